package me.selvinix.solitude.feature.eventtype;

import aa.j_2;

/**
 * Lazy factory that creates the icon list adapter.
 */
public final class IconAdapterFactory extends j_2 implements z9.a_2 {
    public static final IconAdapterFactory INSTANCE = new IconAdapterFactory();

    public IconAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new IconListActivity.IconAdapter();
    }
}
