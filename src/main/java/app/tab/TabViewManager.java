/*
 * Keeps a container's child views in step with a list of tab items. Surplus views are recycled
 * into an ObjectPool created with 12, and the pool is drawn on when more views are needed.
 * syncViews drives the whole process. It first matches the view count to the item count, removing
 * views from the end or appending pooled or newly built QMUITabView instances, and then binds item
 * i to view i. Binding requires the manager to be a QMUITabAdapter, the items to be TabItems and
 * the views to be QMUITabViews. Callers fill items before calling syncViews.
 */
package app.tab;

import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import java.util.ArrayList;

import me.selvinix.solitude.R;

import app.pool.ObjectPool;
import app.tabmodel.TabItem;
import app.tabtext.TabTextHelper;

public abstract class TabViewManager<T, V extends View> {
    public final ViewGroup container;
    /**
     * Items in display order; index i is bound to the view at index i of itemViews.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Views currently added to the container, kept in the same order as items once syncViews has
     * run.
     */
    public final ArrayList itemViews = new ArrayList();
    /**
     * Created lazily by recycleViews on the first removal, so syncViews cannot reuse any view
     * until something has been recycled.
     */
    public ObjectPool viewPool;

    public TabViewManager(QMUIBasicTabSegment.c container) {
        this.container = container;
    }

    /**
     * Removes up to i views from the end of itemViews and from the container. It stops when the
     * list runs out, and a value of i that is zero or below removes nothing. For example, with 5
     * views and i = 2, the views at indexes 4 and 3 are removed.
     */
    public final void recycleViews(int i) {
        ArrayList viewList = this.itemViews;
        int size = viewList.size();
        while (size > 0 && i > 0) {
            size--;
            View view = (View) viewList.remove(size);
            if (this.viewPool == null) {
                this.viewPool = new ObjectPool(12);
            }
            // Views tagged TRUE under qmui_view_can_not_cache_tag are removed but not pooled. A
            // missing or false tag lets the view return to the pool.
            Object tag = view.getTag(R.id.qmui_view_can_not_cache_tag);
            boolean cannotCache = true;
            if (tag == null || !((Boolean) tag).booleanValue()) {
                cannotCache = false;
            }
            if (!cannotCache) {
                // Any exception thrown by release is swallowed, so the view is still removed from
                // the container.
                try {
                    this.viewPool.release(view);
                } catch (Exception ignored) {
                }
            }
            this.container.removeView(view);
            i--;
        }
    }

    /**
     * Returns null for an index outside 0 to size-1 instead of throwing.
     */
    public final T getItem(int i) {
        ArrayList itemList = this.items;
        if (itemList == null) {
            return null;
        }
        if (i < 0 || i >= itemList.size()) {
            return null;
        }
        return (T) itemList.get(i);
    }

    public final int getItemCount() {
        ArrayList itemList = this.items;
        if (itemList == null) {
            return 0;
        }
        return itemList.size();
    }

    public final void syncViews() {
        ArrayList itemList = this.items;
        int size = itemList.size();
        ArrayList viewList = this.itemViews;
        int viewCount = viewList.size();
        ViewGroup viewGroup = this.container;
        // For example, 5 views and 3 items recycle the last 2 views. With 2 views and 4 items, 2
        // views are added, each taken from the pool if it has one and otherwise built as a new
        // QMUITabView.
        if (viewCount > size) {
            recycleViews(viewCount - size);
        } else if (viewCount < size) {
            for (int i = 0; i < size - viewCount; i++) {
                ObjectPool pool = this.viewPool;
                View view = pool != null ? (View) pool.acquire() : null;
                if (view == null) {
                    view = new QMUITabView(viewGroup.getContext());
                }
                viewGroup.addView(view);
                viewList.add(view);
            }
        }
        // Once the counts match, every item has a view at the same index. The cast of this to
        // QMUITabAdapter happens only when there is at least one item, and it throws
        // ClassCastException for any other subclass.
        for (int index = 0; index < size; index++) {
            View itemView = (View) viewList.get(index);
            Object obj = itemList.get(index);
            QMUITabAdapter adapter = (QMUITabAdapter) this;
            TabItem tab = (TabItem) obj;
            QMUITabView tabView = (QMUITabView) itemView;
            tabView.getClass();
            float normalSize = tab.normalTextSize;
            float selectedSize = tab.selectedTextSize;
            TabTextHelper textHelper = tabView.b;
            // Sizes are written only when either one differs from the view's current values.
            if (!(textHelper.normalTextSize == normalSize && textHelper.selectedTextSize == selectedSize)) {
                textHelper.normalTextSize = normalSize;
                textHelper.selectedTextSize = selectedSize;
            }
            if (textHelper.normalTypeface != null || textHelper.selectedTypeface != null) {
                textHelper.normalTypeface = null;
                textHelper.selectedTypeface = null;
            }
            int gravity = textHelper.normalGravity;
            // 51 is Android's Gravity.TOP | Gravity.LEFT (48 | 3), applied to both the normal and
            // the selected state.
            if (!(gravity == 51 && textHelper.selectedGravity == 51)) {
                textHelper.normalGravity = 51;
                textHelper.selectedGravity = 51;
            }
            textHelper.setText(tab.text);
            tabView.a = tab;
            tab.getClass();
            tabView.a.getClass();
            tabView.a.getClass();
            tabView.c(tab);
            tabView.requestLayout();
            tabView.setCallback(adapter);
        }
        // The container is invalidated and laid out once, after all views are bound, rather than
        // once per item.
        viewGroup.invalidate();
        viewGroup.requestLayout();
    }
}
