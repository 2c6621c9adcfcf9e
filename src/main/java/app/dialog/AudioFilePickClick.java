/*
 * Handles the index chosen from a two-item list. Index 0 calls SoundTypeDialog.selectSoundType
 * with the stored result callback and the dialog. Index 1 opens a system chooser for MPEG audio
 * content and closes the dialog. Any other index does nothing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioFilePickClick extends Lambda implements Function1 {
    public final Activity activity;
    public final DialogBuilder dialog;
    public final Function1<Integer, Unit> onResult;

    public AudioFilePickClick(Activity activity, DialogBuilder dialog, Function1<? super Integer, Unit> onResult) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
        this.onResult = (Function1<Integer, Unit>) onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast to Number throws ClassCastException for any other argument type.
        int intValue = ((Number) obj).intValue();
        DialogBuilder dialogBuilder = this.dialog;
        if (intValue != 0) {
            if (intValue == 1) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.GET_CONTENT");
                intent.setType("audio/mpeg");
                // The picked file comes back to this activity's onActivityResult under request
                // code 100, so the activity has to check that code. The dialog is dismissed only
                // after the chooser has been launched.
                this.activity.startActivityForResult(Intent.createChooser(intent, "选择音频文件"), 100);
                DialogBuilder.dismiss(dialogBuilder);
            }
        } else {
            SoundTypeDialog.selectSoundType(this.onResult, dialogBuilder, 4);
        }
        return Unit.INSTANCE;
    }
}
