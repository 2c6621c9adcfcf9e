/*
 * Builds an .xls path in the activity's inner directory from a formatted timestamp and passes it
 * to SyncManager.export together with an OnExported callback. The coroutine object keeps only the
 * activity, and every invoke runs the body on a fresh instance made by create. The callback holds
 * the same activity, so it can show the success toast and refresh that activity's inner file list.
 */
package me.selvinix.solitude.feature.data;

import app.date.DateFormatter;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.manager.DataManager;
import app.manager.SyncManager;

import util.ColorUtils;
import app.util.DateUtils;

/**
 * Exports the archive to an .xls file named after the current time, then reloads the file list.
 */
@DebugMetadata(c = "me.selvinix.solitude.feature.data.DataActivityGoogle$initListener$2$1$2", f = "DataActivityGoogle.kt", l = {}, m = "invokeSuspend")
public final class ArchiveExportContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataActivityGoogle activity;

    public ArchiveExportContinuation(DataActivityGoogle activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ArchiveExportContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a new instance through create and runs its body directly with Unit, so each
        // invoke starts from fresh coroutine state.
        return ((ArchiveExportContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DataActivityGoogle dataActivityGoogle = this.activity;
        File innerDir = dataActivityGoogle.getInnerDir();
        String pattern = DateUtils.curTime();
        // The pattern from DateUtils.curTime is filled with exactly one argument, the compact
        // date-time; Arrays.copyOf only hands that one-element array on as the varargs.
        String time = String.format(pattern, Arrays.copyOf(new Object[]{DateFormatter.INSTANCE.compactDateTime()}, 1));
        // The prefix and extension are fixed, so two exports that format to the same time string
        // produce the same path.
        File file = new File(innerDir, "存档-" + time + ".xls");
        DataManager dataManager = SyncManager.syncState;
        // The export gets the target file and a callback bound to the same activity.
        SyncManager.export(file, new OnExported(dataActivityGoogle));
        return Unit.INSTANCE;
    }

    /** Runs once the export is done: shows the success message and reloads the file list. */
    public static final class OnExported extends Lambda implements Function0 {
        public final DataActivityGoogle activity;

        public OnExported(DataActivityGoogle activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ColorUtils.showToast(ArchiveSuccessText.INSTANCE);
            this.activity.loadInnerFiles();
            return Unit.INSTANCE;
        }
    }
}
