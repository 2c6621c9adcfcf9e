/*
 * Binds a message dialog: it finds the message view, highlights parts of its text and wires the
 * two buttons. The text is read from the view, rewritten through AppUtils.highlightText using the
 * base colour and this activity, and set back, so the wording comes from the layout. The OK button
 * runs UserAgreementClick and the No button runs ExitAppClick, and both hold the same
 * DialogBuilder.
 */
package app.dialog;

import android.app.Activity;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function2;
import util.ColorUtils;
import me.selvinix.solitude.R;
import kotlin.jvm.internal.Lambda;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import common.AppUtils;
import launch.ParamValidator;

public final class MessageDialogSetup extends Lambda implements Function2 {
    public final Activity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder holder = (DialogHolder) obj;
        DialogBuilder dialog = (DialogBuilder) obj2;
        QMUISpanTouchFixTextView messageView = (QMUISpanTouchFixTextView) ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.tv_message);
        messageView.setSelected(true);
        // The movement instance is created lazily and then shared by all dialogs.
        // Without this movement method, taps on spans in the message would not be handled.
        messageView.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());
        // The original text is taken from the view itself, so the highlighting works on the
        // layout's wording rather than on a string passed in.
        String message = messageView.getText().toString();
        int color = ColorUtils.getColor(R.color.base_color);
        Activity activity = this.activity;
        messageView.setText(AppUtils.highlightText(color, activity, message));
        // Both handlers get the same dialog instance, so either button acts on this dialog.
        holder.setOnClick(new int[]{R.id.tv_ok}, new UserAgreementClick(dialog));
        holder.setOnClick(new int[]{R.id.tv_no}, new ExitAppClick(dialog));
        return Unit.INSTANCE;
    }

    public MessageDialogSetup(Activity activity) {
        super(2);
        this.activity = activity;
    }
}
