package me.selvinix.solitude.feature.data;

import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Builds the export-done message from the activity's outer dir at call time, so it reflects the
 * path current when the toast is shown.
 */
public final class ExportPathMessage extends Lambda implements Function0 {
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder();
        StringBuilder prefix = builder.append("已成功导出至【");
        File externalPath = this.activity.getOuterDir();
        // outerDir is a late-initialised property; reading it before assignment throws instead of
        // returning null.
        if (externalPath == null) {
            Intrinsics.throwUninitializedPropertyAccessException("externalPath");
        }

        String absolutePath = externalPath.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "externalPath.absolutePath");
        // Swaps the shared-storage root for a user-facing label, e.g. "/storage/emulated/0/x"
        // becomes "文件管理APP根目录/x".
        builder = prefix.append(StringsKt.replace(absolutePath, "/storage/emulated/0", "文件管理APP根目录", false));
        StringBuilder result = builder.append("】目录下");
        return result.toString();
    }

    public ExportPathMessage(me.selvinix.solitude.feature.data.DataActivity2 activity) {
        super(0);
        this.activity = activity;
    }
}
