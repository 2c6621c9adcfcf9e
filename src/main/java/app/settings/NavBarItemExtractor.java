/*
 * Function object, shared through a single instance, that maps a CustomNavBarActivity.NavTabItem
 * to its type field. The argument is cast first, so any other object type throws
 * ClassCastException. A null argument passes the cast and then fails the not-null check with
 * NullPointerException.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.feature.setting.CustomNavBarActivity;

public final class NavBarItemExtractor extends Lambda implements Function1 {

    public static final NavBarItemExtractor INSTANCE;

    @Override
    public Object invoke(Object value) {
        CustomNavBarActivity.NavTabItem item = (CustomNavBarActivity.NavTabItem) value;
        Intrinsics.checkNotNullParameter(item, "it");
        return item.type;
    }

    static {
        // The instance is created once, when the class loads, so every use of INSTANCE shares the
        // same object.
        NavBarItemExtractor instance = new NavBarItemExtractor();
        INSTANCE = instance;
    }

    public NavBarItemExtractor() {
        super(1);
    }
}
