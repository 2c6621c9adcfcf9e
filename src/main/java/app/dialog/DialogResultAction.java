/*
 * Two-argument callback that hands the chosen FileItem to a listener and then dismisses the
 * captured dialog builder.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.FileItem;

public final class DialogResultAction extends Lambda implements Function2
{
    public final Function1<FileItem, Unit> listener;
    public final DialogBuilder $dialog;
    
    public DialogResultAction(final Function1<? super FileItem, Unit> listener, final DialogBuilder dialog) {
        super(2);
        this.listener = (Function1<FileItem, Unit>)listener;
        this.$dialog = dialog;
    }
    
    @Override
    public final Object invoke(final Object group, final Object it) {
        final FileItem item = (FileItem)it;
        Intrinsics.checkNotNullParameter(item, "it");
        // The listener runs before the dismiss, so the dialog is still open while it runs. If the
        // listener throws, the dismiss is skipped.
        this.listener.invoke(item);
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
