/*
 * Zero-argument callback that opens the system Usage Access settings screen from the held
 * FastActivity. Each invoke starts that screen again and returns Unit, so Kotlin callers can use
 * it as a plain function.
 */
package me.selvinix.solitude.feature.fast;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class UsageAccessSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final FastActivity activity;

    public UsageAccessSettingsAction(FastActivity fastActivity) {
        super(0);
        this.activity = fastActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
