/*
 * Click callback that stops the shared TextSpeaker engine if it is speaking, and otherwise reports
 * 6 to onResult; in both cases the dialog is dismissed afterwards.
 */
package app.dialog;

import android.speech.tts.TextToSpeech;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextToSpeechToggle extends Lambda 
        implements Function1 {

    public final Function1<Integer, Unit> onResult;

    public final app.dialog2.DialogBuilder dialog;

    public TextToSpeechToggle(Function1<? super Integer, Unit> onResult, app.dialog2.DialogBuilder dialog) {
        super(1);
        this.onResult = (Function1<Integer, Unit>) onResult;
        this.dialog = dialog;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        // A missing engine counts as not speaking, so with tts null the click reports 6 instead of
        // stopping anything.
        boolean isSpeaking = false;
        app.manager.TextSpeaker.TextSpeakerCompanion companion = app.manager.TextSpeaker.Companion;
        TextToSpeech tts = companion.getInstance().tts;
        if (tts != null && tts.isSpeaking()) {
            isSpeaking = true;
        }

        if (isSpeaking) {
            // The engine is read again from the singleton and null-checked once more before stop
            // is called.
            tts = companion.getInstance().tts;
            if (tts != null) {
                tts.stop();
            }
        } else {
            this.onResult.invoke(6);
        }
        app.dialog2.DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
