package click;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.dialog.TextEditDialogBinder;
import app.model.Note;
import ui.ViewUtils;

/**
 * Save icon of the note edit dialog: saves the text into the note and hides the icon, which shows
 * only while there are unsaved edits.
 */
public final class ImageSaveClick implements View.OnClickListener {
    private final ImageView saveIcon;
    private final EditText editText;
    private final Note note;
    private final int kind;

    public ImageSaveClick(ImageView saveIcon, EditText editText, Note note, int kind) {
        this.saveIcon = saveIcon;
        this.editText = editText;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The save comes first. If saveContent throws, the icon stays visible and the edits still
        // show as unsaved.
        TextEditDialogBinder.saveContent(editText, note);
        ViewUtils.setGone(saveIcon);
    }
}
