/*
 * Content binder for a message dialog that fills the body, title and OK label from its stored
 * strings, labels a checkbox and wires the cancel and OK buttons. Both button listeners receive
 * the same checkbox, cancel text, callback and dialog, so the checkbox state and the user's choice
 * reach a single callback. The boolean each button reports is decided by CheckBoxFalseListener and
 * CheckBoxTrueListener.
 */
package app.dialog;

import android.text.Html;
import android.widget.CheckBox;

import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MessageDialogContent 
        extends Lambda implements Function2 {

    public final boolean isHtml;

    public final String content;

    public final String title;

    public final String okText;

    public final String checkBoxText;

    public final String cancelText;

    public final Function1<Boolean, Unit> callback;

    public MessageDialogContent(boolean isHtml, String content, String title, String okText, String checkBoxText, String cancelText, Function1<? super Boolean, Unit> callback) {
        super(2);
        this.isHtml = isHtml;
        this.content = content;
        this.title = title;
        this.okText = okText;
        this.checkBoxText = checkBoxText;
        this.cancelText = cancelText;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override // Function2
    public final Object invoke(Object holderArg, Object dialogArg) {
        app.dialog2.DialogHolder holder = (app.dialog2.DialogHolder) holderArg;
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) dialogArg;
        // When isHtml is true the content is parsed with Html.fromHtml, so tags render as styled
        // text; otherwise the raw string is shown, markup characters included.
        CharSequence text = this.isHtml ? Html.fromHtml(this.content) : this.content;
        holder.setText(R.id.tv, text);
        holder.setText(R.id.tv_title, this.title);
        holder.setText(R.id.tv_ok, this.okText);

        final CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
        checkbox.setText(this.checkBoxText);
        String cancel = this.cancelText;
        final Function1<Boolean, Unit> callback = this.callback;
        // tv_no and tv_ok get separate listener objects built from identical arguments; only the
        // listener class differs between them.
        holder.setOnClick(new int[]{R.id.tv_no},
                new CheckBoxFalseListener(checkbox, cancel, callback, dialog));
        holder.setOnClick(new int[]{R.id.tv_ok},
                new CheckBoxTrueListener(checkbox, cancel, callback, dialog));
        return Unit.INSTANCE;
    }
}
