/*
 * Shared Function0 singleton that builds a new IconListActivity.IconAdapter on each invoke.
 * IconListActivity uses it as the initializer of its lazy adapter.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class IconAdapterFactory extends Lambda implements Function0 {
    public static final IconAdapterFactory INSTANCE = new IconAdapterFactory();

    public IconAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new IconListActivity.IconAdapter();
    }
}
