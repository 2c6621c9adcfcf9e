/*
 * Fills a two-button message dialog with a title, a message, and OK and cancel labels. It then
 * wires each button to dismiss the dialog and run that button's own callback. The message is shown
 * as plain text or, when html is true, parsed as HTML first.
 */
package app.dialog;

import android.text.Html;
import android.view.View;

import launch.ParamValidator;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageDialogBinder extends Lambda implements Function2 {
    public final String title;
    public final boolean html;
    public final String message;
    public final String okText;
    public final String noText;
    public final Function0<Unit> onOk;
    public final Function0<Unit> onNo;

    @Override
    public final Object invoke(Object holder2, Object dialog2) {
        DialogHolder holder = (DialogHolder) holder2;
        DialogBuilder dialog = (DialogBuilder) dialog2;
        View root = ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.cl_root);
        // Only a dialog with gravity 17 gets the white shape with radius-12 corners on its root;
        // any other gravity keeps the layout's own background.
        if (dialog.gravity == 17) {
            root.setBackgroundResource(R.drawable.shape_white_radius_12);
        }
        holder.setText(R.id.tv_title, title);
        // Kept as a CharSequence so that the parsed HTML, a Spanned with its styling, can go to
        // setText in place of the raw string.
        CharSequence text = message;
        if (html) {
            text = Html.fromHtml(message);
        }
        holder.setText(R.id.tv_message, text);
        holder.setText(R.id.tv_ok, okText);
        holder.setText(R.id.tv_no, noText);
        // Either callback may be null, in which case that button only dismisses.
        holder.setOnClick(new int[]{R.id.tv_ok}, new DismissThenCallbackClick(dialog, onOk));
        holder.setOnClick(new int[]{R.id.tv_no}, new DismissThenCallbackClick(dialog, onNo));
        return Unit.INSTANCE;
    }

    public MessageDialogBinder(String title, boolean html, String message, String okText, String noText,
            Function0<Unit> onOk, Function0<Unit> onNo) {
        super(2);
        this.title = title;
        this.html = html;
        this.message = message;
        this.okText = okText;
        this.noText = noText;
        this.onOk = onOk;
        this.onNo = onNo;
    }
}
