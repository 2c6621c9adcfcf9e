/*
 * Click handler that null-checks the clicked view and then calls MarketLauncher.openMarket. It
 * holds no state, so one shared INSTANCE can serve any number of views.
 */
package me.selvinix.solitude.feature.setting;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.log.MarketLauncher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RateAppClickListener extends Lambda implements Function1 {
    public static final RateAppClickListener INSTANCE = new RateAppClickListener();

    public RateAppClickListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        MarketLauncher.openMarket();
        return Unit.INSTANCE;
    }
}
