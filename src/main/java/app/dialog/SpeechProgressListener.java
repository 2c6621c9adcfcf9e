/*
 * Keeps a dialog's speak label in step with text-to-speech playback. When an utterance starts or
 * finishes, the label is recomputed from whether the shared TextSpeaker engine is speaking at that
 * moment.
 */
package app.dialog;

import android.speech.tts.UtteranceProgressListener;

import app.dialog2.DialogHolder;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final DialogHolder holder;

    public SpeechProgressListener(DialogHolder holder) {
        this.holder = holder;
    }

    /** The label reads "停止语音播报" only while the shared tts is speaking. */
    public static void refreshSpeakText(DialogHolder holder) {
        // A null engine counts as not speaking, so the start label is shown.
        android.speech.tts.TextToSpeech tts = app.manager.TextSpeaker.getInstance().tts;
        holder.setText(me.selvinix.solitude.R.id.tv_speak, tts != null && tts.isSpeaking() ? "停止语音播报" : "开始语音播报");
    }

    @Override
    public final void onDone(String utteranceId) {
        refreshSpeakText(this.holder);
    }

    @Override
    public final void onError(String utteranceId) {
    }

    @Override
    public final void onStart(String utteranceId) {
        refreshSpeakText(this.holder);
    }
}
