/*
 * Applies the name typed in DataActivityGoogle's rename dialog. The file is renamed within its own
 * parent directory, and both local lists are then reloaded, since the file may sit in either one.
 */
package me.selvinix.solitude.feature.data;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.FileItem;

public final class RenameFileCallbackGoogle extends Lambda implements Function1 {
    public final FileItem fileBean;
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;

    @Override
    public final Object invoke(Object p1) {
        // The generic entry casts to String, so a non-String argument throws ClassCastException.
        this.invoke((String)p1);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The input becomes the full new name, so "b.bak" turns /dir/a.bak into /dir/b.bak.
        this.fileBean.getFile().renameTo(new File(this.fileBean.getFile().getParent(), it));
        this.activity.loadInnerFiles();
        this.activity.loadOuterFiles();
    }

    public RenameFileCallbackGoogle(FileItem fileBean, me.selvinix.solitude.feature.data.DataActivityGoogle activity) {
        super(1);
        this.fileBean = fileBean;
        this.activity = activity;
    }
}
