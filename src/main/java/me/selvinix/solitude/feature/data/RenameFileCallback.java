/*
 * Applies the name typed in DataActivity2's rename dialog. The file is renamed in place within its
 * parent directory, and then the inner and outer lists are both reloaded, because the file may
 * belong to either one.
 */
package me.selvinix.solitude.feature.data;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.FileItem;

public final class RenameFileCallback extends Lambda implements Function1 {
    public final FileItem fileBean;
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke(Object p1) {
        // The generic entry casts to String, so a non-String argument throws ClassCastException.
        this.invoke((String)p1);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The entered text is the whole new name, so renaming /dir/a.bak with "b.bak" gives
        // /dir/b.bak.
        this.fileBean.getFile().renameTo(new File(this.fileBean.getFile().getParent(), it));
        this.activity.loadInnerFiles();
        this.activity.loadOuterFiles();
    }

    public RenameFileCallback(FileItem fileBean, me.selvinix.solitude.feature.data.DataActivity2 activity) {
        super(1);
        this.fileBean = fileBean;
        this.activity = activity;
    }
}
