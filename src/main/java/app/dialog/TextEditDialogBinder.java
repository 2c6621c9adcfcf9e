/*
 * Binds a note-editing dialog. It shows the title, loads the note text with the cursor at the end,
 * and shows a length counter against the configured maximum. The send row appears only when
 * config_flomo_switch is on. A ContentLengthWatcher is attached with the save icon and the
 * counter. The save icon, cancel button and confirm button each get a handler built from the same
 * input, note, activity or dialog. saveContent writes the edited text back and deletes the note
 * when the text is empty.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.BaseActivity;
import click.ImageSaveClick;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import dialog.SendClickListener;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.SummaryDBHelper;
import app.model.Note;
import kotlin.Unit;
import common.AppUtils;
import ui.ViewUtils;
import util.ColorUtils;
import kotlin.jvm.functions.Function2;

public final class TextEditDialogBinder extends Lambda implements Function2 {
    public final String title;
    public final Note note;
    public final BaseActivity callback;
    public TextEditDialogBinder(BaseActivity baseActivity, String title, Note note) {
        super(2);
        this.title = title;
        this.note = note;
        this.callback = baseActivity;
    }

    /**
     * Empty text deletes the note instead of saving it. Otherwise the text is written into the
     * note object before saving, so the caller's note changes too.
     */
    public static final void saveContent(EditText editText, Note note) {
        String content = editText.getText().toString();
        if (content.length() == 0) {
            SummaryDBHelper.INSTANCE.delete(note, true);
            return;
        }
        note.setContent(content);
        SummaryDBHelper.INSTANCE.save(note, true);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialogBuilder = (DialogBuilder) obj2;
        Intrinsics.checkNotNullParameter(dialogHolder, "$this$covert");
        Intrinsics.checkNotNullParameter(dialogBuilder, "dialog");
        dialogHolder.setText(R.id.tv_title, this.title);
        final EditText editText = (EditText) dialogHolder.getView(R.id.et_input);
        dialogHolder.lastView = editText;
        final ImageView imageView = (ImageView) dialogHolder.getView(R.id.iv_save);
        TextView textView = (TextView) dialogHolder.getView(R.id.tv_limit);
        View sendView = dialogHolder.getView(R.id.ll_flomo_send);
        // The flag defaults to false when unset; XOR with true negates it, so the send row is
        // hidden unless the setting is on.
        boolean hideSend = ((Boolean) AppUtils.get(Boolean.FALSE, "config_flomo_switch")).booleanValue() ^ true;
        ViewUtils.setGone(sendView, hideSend);
        BaseActivity baseActivity = this.callback;
        sendView.setOnClickListener(new SendClickListener(6, baseActivity, editText));
        Note note = this.note;
        editText.setText(note.getContent());
        String content = note.getContent();
        // A null content puts the cursor at 0, and the counter below shows "0".
        editText.setSelection(content != null ? content.length() : 0);
        StringBuilder sb = new StringBuilder();
        String content2 = note.getContent();
        // Example: content "hello" gives "5/" followed by the max_length_summary_content integer.
        sb.append(content2 != null ? Integer.valueOf(content2.length()) : "0");
        sb.append('/');
        sb.append(ColorUtils.getInteger(R.integer.max_length_summary_content));
        textView.setText(sb.toString());
        editText.addTextChangedListener(new ContentLengthWatcher(imageView, textView));
        imageView.setOnClickListener(new ImageSaveClick(imageView, editText, note, 7));
        dialogHolder.setOnClick(new int[]{R.id.tv_no}, new CancelEditClick(imageView, baseActivity, dialogBuilder));
        dialogHolder.setOnClick(new int[]{R.id.tv_ok}, new ConfirmInputListener(dialogBuilder, editText, note));
        return Unit.INSTANCE;
    }
}
