package dialog;

import android.app.Activity;
import android.view.View;

import app.dialog2.DialogBuilder;
import me.selvinix.solitude.feature.color.ColorSystemEditActivity;

/**
 * Footer row of the palette dialog ("add"): opens the editor for a new custom palette (index -1)
 * and closes the dialog. kind is the variant the footer was built with (5 for the palette list).
 */
public final class FooterClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final DialogBuilder dialog;

    /**
     * dialog must be the dialog that holds this footer, because a click closes it right after the
     * editor starts.
     */
    public FooterClickListener(int kind, Activity activity, DialogBuilder dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ColorSystemEditActivity.Companion.start(activity, -1);
        dialog.dismiss();
    }
}
