/*
 * Finishes TextSpeaker setup when TextToSpeech reports its init result. On success it marks the
 * speaker ready, applies the stored pitch and speech rate, and then runs the pending callback, so
 * the first queued text is spoken with those settings.
 */
package app.manager;

import android.speech.tts.TextToSpeech;

import common.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TextSpeaker owner;
    public final Function0 onReady;

    public TtsInitListener(TextSpeaker textSpeaker, Function0 function0) {
        this.owner = textSpeaker;
        this.onReady = function0;
    }

    @Override
    public final void onInit(int i) {
        TextSpeaker speaker = this.owner;
        Intrinsics.checkNotNullParameter(speaker, "this$0");
        // Status 0 is TextToSpeech.SUCCESS. For any other status nothing is set and the pending
        // text is never spoken, though owner.tts stays assigned.
        if (i == 0) {
            speaker.ready = true;
            TextToSpeech tts = speaker.tts;
            if (tts != null) {
                // "speak_pitch" and "speak_speech_rate" default to 1.0, the normal value. They are
                // read only here, so a changed setting applies only to an engine created
                // afterwards.
                tts.setPitch(((Number) AppUtils.get(Float.valueOf(1.0f), "speak_pitch")).floatValue());
            }
            TextToSpeech tts2 = speaker.tts;
            if (tts2 != null) {
                tts2.setSpeechRate(((Number) AppUtils.get(Float.valueOf(1.0f), "speak_speech_rate")).floatValue());
            }
            Function0 onReady = this.onReady;
            if (onReady != null) {
                onReady.invoke();
            }
        }
    }
}
