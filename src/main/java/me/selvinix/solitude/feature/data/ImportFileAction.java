/*
 * Download callback that FileMenuActionGoogle passes for action id 9. It receives the downloaded
 * File and imports it through SyncManager.importData, and ImportToastAction shows the success
 * toast when the import completes.
 */
package me.selvinix.solitude.feature.data;

import app.manager.SyncManager;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportFileAction extends Lambda implements Function1 {
    public static final me.selvinix.solitude.feature.data.ImportFileAction INSTANCE;

    @Override
    public final Object invoke(Object p1) {
        // The generic entry casts its argument to File, so an argument of another type throws
        // ClassCastException.
        return this.invoke((File)p1);
    }

    public final Unit invoke(File it) {
        // A null file fails this check before any import starts.
        Intrinsics.checkNotNullParameter(it, "it");
        SyncManager.importData(it, me.selvinix.solitude.feature.data.ImportToastAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public ImportFileAction() {
        super(1);
    }

    static {
        me.selvinix.solitude.feature.data.ImportFileAction instance = new me.selvinix.solitude.feature.data.ImportFileAction();
        INSTANCE = instance;
    }
}
