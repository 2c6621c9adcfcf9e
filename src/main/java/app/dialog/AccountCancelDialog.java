/*
 * Fills in the account-cancellation warning dialog when a DialogBuilder binds its layout. The
 * builder calls invoke with the view holder and itself. The instance writes a fixed title and
 * message plus the caller's button texts, then wires the two buttons. The confirm button gets
 * CheckConfirmClick with the checkbox, onOk and the dialog, and the cancel button gets
 * DismissWithCallbackClick with the dialog and onCancel.
 */
package app.dialog;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;

/**
 * 账号注销风险告知对话框
 */
public final class AccountCancelDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {

    /**
     * @param html 是否按HTML文本处理 _message
     * @param okText 确认按钮文案
     * @param noText 取消按钮文案
     * @param onOk 确认回调
     * @param onCancel 取消回调
     */
    public AccountCancelDialog(boolean html, String okText, String noText, Function0<Unit> onOk, Function0<Unit> onCancel) {
        // Arity 2 matches Function2: invoke receives the holder and the builder.
        super(2);
        // Title and message are fixed here rather than passed in, so callers only choose html
        // mode, button texts and callbacks.
        this.title = "账号注销风险告知";
        this._message = "该操作将会永久删除当前账户，包括会员状态，以及当前账户绑定的相关服务器数据，并且无法再次找回。如您确定要注销，请点击【我确定注销】按钮进行注销";
        this.html = html;
        this.okText = okText;
        this.noText = noText;
        this.onOk = onOk;
        this.onCancel = onCancel;
    }

    public final String title;
    public final String _message;
    public final String okText;
    public final String noText;
    public final Function0<Unit> onOk;
    public final Function0<Unit> onCancel;
    public final boolean html;

    @Override
    public Unit invoke(DialogHolder _this_covert, DialogBuilder dialog) {
        DialogHolder holder = _this_covert;
        DialogBuilder _this = dialog;
        View clRoot = holder.getView(R.id.cl_root);
        CheckBox checkbox = (CheckBox)holder.getView(R.id.checkbox);
        // 居中显示时使用白色圆角背景
        if (_this.gravity == 17) {
            clRoot.setBackgroundResource(R.drawable.shape_white_radius_12);
        }

        holder.setText(R.id.tv_title, this.title);
        boolean html = this.html;
        String message = this._message;
        CharSequence text = message;
        // With html set, the message is parsed by Html.fromHtml into styled text; otherwise the
        // plain string is shown unchanged.
        if (html) {
            Intrinsics.checkNotNullParameter(text, "<this>");
            text = Html.fromHtml(message);
        }

        Intrinsics.checkNotNullExpressionValue(text, "if (html) _message.html() else _message");
        holder.setText(R.id.tv_message, text);
        holder.setText(R.id.tv_ok, this.okText);
        holder.setText(R.id.tv_no, this.noText);
        // The checkbox looked up above goes to the confirm handler with onOk and the dialog, so
        // that handler works on the same checkbox instance this layout shows.
        holder.setOnClick(
                new int[]{R.id.tv_ok},
                new CheckConfirmClick(checkbox, onOk, _this));
        holder.setOnClick(
                new int[]{R.id.tv_no},
                new DismissWithCallbackClick(_this, onCancel));
        return Unit.INSTANCE;
    }
}
