/*
 * Switches automatic backup on through SyncManager.autoBackup(true) each time it is invoked, the
 * same call EnableOptionAction makes. It has no state, and the static block builds one shared
 * INSTANCE.
 */
package me.selvinix.solitude.feature.data;

import app.manager.SyncManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetFlagTrueAction extends Lambda<Unit> implements Function0<Unit> {
    public static final me.selvinix.solitude.feature.data.SetFlagTrueAction INSTANCE;

    @Override
    public final Unit invoke() {
        SyncManager.autoBackup(true);
        return Unit.INSTANCE;
    }

    public SetFlagTrueAction() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.SetFlagTrueAction instance = new me.selvinix.solitude.feature.data.SetFlagTrueAction();
        INSTANCE = instance;
    }
}
