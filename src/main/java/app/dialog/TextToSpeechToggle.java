package app.dialog;

import android.speech.tts.TextToSpeech;

/**
 * If speech is playing, stops it; otherwise reports result 6. The dialog is dismissed either way.
 */
public final class TextToSpeechToggle extends aa.LambdaBase 
        implements z9.Function1 {

    public final z9.Function1<Integer, app.error.Unit> onResult;

    public final s6.DialogBuilder dialog;

    public TextToSpeechToggle(z9.Function1<? super Integer, app.error.Unit> onResult, s6.DialogBuilder dialog) {
        super(1);
        this.onResult = (z9.Function1<Integer, app.error.Unit>) onResult;
        this.dialog = dialog;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        boolean isSpeaking = false;
        app.manager.TextSpeaker.TextSpeakerCompanion companion = app.manager.TextSpeaker.companion;
        TextToSpeech tts = companion.getInstance().tts;
        if (tts != null && tts.isSpeaking()) {
            isSpeaking = true;
        }

        if (isSpeaking) {
            // The tts instance is read again here, so a null at this point means there is nothing
            // to stop.
            tts = companion.getInstance().tts;
            if (tts != null) {
                tts.stop();
            }
        } else {
            this.onResult.invoke(6);
        }
        s6.DialogBuilder.dismiss(this.dialog);
        return app.error.Unit.INSTANCE;
    }
}
