/*
 * Lazily created singleton that speaks text through Android TextToSpeech. speak creates the engine
 * on its first call. Because setup is asynchronous, that first text waits in a SpeakCallback until
 * TtsInitListener runs it after successful init; later calls speak directly.
 */
package app.manager;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.App;

public final class TextSpeaker {
    public TextToSpeech tts;
    /**
     * Set to true by TtsInitListener on successful init. speak itself does not read it.
     */
    public boolean ready;

    public final class SpeakCallback extends Lambda implements Function0 {
        public final String text;

        public SpeakCallback(String str) {
            super(0);
            this.text = str;
        }

        @Override
        public final Object invoke() {
            TextToSpeech tts = TextSpeaker.this.tts;
            if (tts != null) {
                // Queue mode 0 is QUEUE_FLUSH, so new text cuts off any speech in progress. The
                // utterance id is "solitude".
                tts.speak(this.text, 0, null, "solitude");
            }
            return Unit.INSTANCE;
        }
    }

    public static final class TextSpeakerCompanion {
        public final TextSpeaker getInstance() {
            TextSpeaker textSpeaker = TextSpeaker.instance;
            // Double-checked locking. Because instance is volatile, a thread that skips the lock
            // still sees a fully built object.
            if (textSpeaker == null) {
                synchronized (this) {
                    textSpeaker = TextSpeaker.instance;
                    if (textSpeaker == null) {
                        textSpeaker = new TextSpeaker();
                        TextSpeaker.instance = textSpeaker;
                    }
                }
            }
            return textSpeaker;
        }
    }

    public static final TextSpeakerCompanion Companion;
    public static volatile TextSpeaker instance;

    static {
        TextSpeakerCompanion textSpeakerCompanion = new TextSpeakerCompanion();
        Companion = textSpeakerCompanion;
    }

    public static TextSpeaker getInstance() {
        return Companion.getInstance();
    }

    public final void speak(String str) {
        TextToSpeech textToSpeech = this.tts;
        // Once tts is assigned, later calls take the else branch, even if initialisation has not
        // yet reported back.
        if (textToSpeech == null) {
            Application appContext = App.appContext;
            Application appContext2 = App.DaoProvider.getAppContext();
            this.tts = new TextToSpeech(appContext2, new TtsInitListener(this, new SpeakCallback(str)));
        } else {
            textToSpeech.speak(str, 0, null, "solitude");
        }
    }
}
