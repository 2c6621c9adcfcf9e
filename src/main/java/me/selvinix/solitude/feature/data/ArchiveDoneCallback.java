/*
 * Runs once a backup export finishes. It first shows the archive-success toast, then reloads
 * DataActivity2's inner file list so the new backup file appears there; CreateBackupCoroutine
 * hands it to ExportDbJob as that job's completion callback.
 */
package me.selvinix.solitude.feature.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class ArchiveDoneCallback extends Lambda implements Function0 {
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke() {
        ColorUtils.showToast(ArchiveSuccessMessage.INSTANCE);
        // Only the inner list is reloaded, because the backup file is written to the archive
        // directory and not to the outer one.
        this.activity.loadInnerFiles();
        return Unit.INSTANCE;
    }

    public ArchiveDoneCallback(me.selvinix.solitude.feature.data.DataActivity2 activity) {
        super(0);
        this.activity = activity;
    }
}
