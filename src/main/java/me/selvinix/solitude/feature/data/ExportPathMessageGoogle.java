/*
 * Builds the export-done toast text for DataActivityGoogle by appending the outer directory's
 * absolute path to a fixed prefix. The directory is read when invoke runs, so the text shows the
 * path that is current when the toast is displayed.
 */
package me.selvinix.solitude.feature.data;

import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExportPathMessageGoogle extends Lambda implements Function0 {
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder();
        StringBuilder prefix = builder.append("已成功导出至");
        File externalPath = this.activity.outerDir;
        // outerDir is late-initialised; reading it before assignment throws instead of
        // returning null.
        if (externalPath == null) {
            Intrinsics.throwUninitializedPropertyAccessException("externalPath");
        }

        String absolutePath = externalPath.getAbsolutePath();
        // Unlike ExportPathMessage, the raw absolute path is appended with no brackets and no root
        // substitution; for an outer directory of /a/b the text is the prefix followed by /a/b.
        StringBuilder result = prefix.append(absolutePath);
        return result.toString();
    }

    public ExportPathMessageGoogle(me.selvinix.solitude.feature.data.DataActivityGoogle activity) {
        super(0);
        this.activity = activity;
    }
}
