/*
 * Turns automatic backup on by calling SyncManager.autoBackup(true) each time it is invoked. It
 * holds no state, so the static block builds one shared INSTANCE; SetFlagTrueAction makes the same
 * call.
 */
package me.selvinix.solitude.feature.data;

import app.manager.SyncManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableOptionAction extends Lambda<Unit> implements Function0<Unit> {
    public static final me.selvinix.solitude.feature.data.EnableOptionAction INSTANCE;

    public EnableOptionAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        SyncManager.autoBackup(true);
        return Unit.INSTANCE;
    }

    static {
        me.selvinix.solitude.feature.data.EnableOptionAction instance = new me.selvinix.solitude.feature.data.EnableOptionAction();
        INSTANCE = instance;
    }
}
