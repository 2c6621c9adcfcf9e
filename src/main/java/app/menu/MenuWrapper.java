/*
 * Caches one wrapper per compat menu item and per compat submenu, so wrapping the same object
 * again returns the same wrapper instance; any other item or submenu passes through unchanged.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import maps.KeyValueMap;

public abstract class MenuWrapper {

    public final Context context;

    /**
     * Created lazily on the first wrap, so both maps stay null until a compat object is seen.
     */
    public KeyValueMap<compat.CompatMenuItem, MenuItem> menuItemWrappers;
    public KeyValueMap<compat.CompatSubMenu, SubMenu> subMenuWrappers;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof compat.CompatMenuItem) {
            compat.CompatMenuItem item = (compat.CompatMenuItem) menuItem;
            if (menuItemWrappers == null) {
                menuItemWrappers = new KeyValueMap<>();
            }
            // Looks up the original item; on a miss it builds a MenuItemWrapper with this context
            // and stores it, so later calls reuse that wrapper.
            MenuItem item2 = menuItemWrappers.getOrDefault(menuItem, null);
            if (item2 == null) {
                item2 = new MenuItemWrapper(context, item);
                menuItemWrappers.put(item, item2);
            }
            menuItem = item2;
        }
        return menuItem;
    }

    /**
     * Follows the same lazy-map and reuse rule as wrapMenuItem, but for submenus with
     * SubMenuWrapper.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof compat.CompatSubMenu) {
            compat.CompatSubMenu subMenu2 = (compat.CompatSubMenu) subMenu;
            if (subMenuWrappers == null) {
                subMenuWrappers = new KeyValueMap<>();
            }
            SubMenu item2 = subMenuWrappers.getOrDefault(subMenu2, null);
            if (item2 == null) {
                item2 = new SubMenuWrapper(context, subMenu2);
                subMenuWrappers.put(subMenu2, item2);
            }
            return item2;
        }
        return subMenu;
    }
}
