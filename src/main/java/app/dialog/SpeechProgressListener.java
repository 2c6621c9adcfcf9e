package app.dialog;

import android.speech.tts.UtteranceProgressListener;

import dialog.DialogHolder;

/**
 * Refreshes the speak text when an utterance starts and when it finishes; errors leave the text as
 * it is.
 */
public final class SpeechProgressListener extends UtteranceProgressListener {
    public final DialogHolder holder;

    public SpeechProgressListener(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDone(String utteranceId) {
        SpeechDialog.refreshSpeakText(this.holder);
    }

    @Override
    public final void onError(String utteranceId) {
    }

    @Override
    public final void onStart(String utteranceId) {
        SpeechDialog.refreshSpeakText(this.holder);
    }
}
