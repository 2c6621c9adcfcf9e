package dialog;

import android.view.View;
import android.widget.EditText;

import app.dialog.EventDialogKt;
import app.ui.BaseActivity;

/**
 * Send row of a text dialog: sends the text typed so far to flomo.
 */
public final class SendClickListener implements View.OnClickListener {
    private final int kind;
    private final BaseActivity activity;
    private final EditText editText;

    public SendClickListener(int kind, BaseActivity activity, EditText editText) {
        this.kind = kind;
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Reads the field when clicked, not when the listener was built, so everything typed up to
        // the click is sent.
        EventDialogKt.sendFlomo(activity, editText.getText().toString());
    }
}
