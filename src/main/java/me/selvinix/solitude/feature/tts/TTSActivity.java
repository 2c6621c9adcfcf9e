/*
 * Runs a settings screen for spoken announcements. It fills three text fields and two sliders from
 * stored preferences. While the user drags a slider, it writes the new pitch or speech rate
 * straight into the shared TextSpeaker engine so a test can be heard at once. The pitch and
 * speechRate fields are the state shared by the slider listeners, the two update...View methods
 * and the engine. When the screen is destroyed, the engine is set back to the stored values, and
 * every view is fetched through findCachedView, which remembers each view found by id.
 */
package me.selvinix.solitude.feature.tts;

import ui.event.ClickHandler;
import app.ui.BaseActivity;
import app.click.ClickDispatcher;
import common.AppUtils;
import app.date.SoftKeyboardAdjuster;
import app.manager.TextSpeaker;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

public final class TTSActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Maps a view id, boxed as Integer, to the View found for it; findCachedView fills it lazily
     * and entries are kept for the activity's lifetime.
     */
    public final LinkedHashMap viewCache;
    /**
     * Current speech rate, starting from the value read under speak_speech_rate with 1.0F passed
     * as the default; its slider shows it as progress times ten.
     */
    public float speechRate;
    /**
     * Current pitch, read the same way under speak_pitch and shown on its slider as progress times
     * ten.
     */
    public float pitch;

    static {
        DEFAULT_VALUE = 0;
    }

    public TTSActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        Float defaultValue = 1.0F;
        // The stored value comes back as an Object, so it is cast to Number before taking
        // floatValue.
        speechRate = ((Number) AppUtils.get(defaultValue, "speak_speech_rate")).floatValue();
        pitch = ((Number) AppUtils.get(defaultValue, "speak_pitch")).floatValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tts;
    }

    @Override
    public final void setupViews() {
        // Hands the root container and the test field to a SoftKeyboardAdjuster built on this
        // activity.
        SoftKeyboardAdjuster adjuster = new SoftKeyboardAdjuster(this);
        adjuster.contentView = (ConstraintLayout) this.findCachedView(R.id.cl_container);
        adjuster.bindFocusViews((EditText) this.findCachedView(R.id.et_test), (EditText) this.findCachedView(R.id.et_test));
    }

    @Override
    public final void loadData() {
        EditText etStart = (EditText) this.findCachedView(R.id.et_text_start);
        // Each field gets the text read under its key, with the literal passed to AppUtils.get as
        // the default.
        etStart.setText((CharSequence) AppUtils.get("播报开始", "speak_text_start"));
        EditText etEnd = (EditText) this.findCachedView(R.id.et_text_end);
        etEnd.setText((CharSequence) AppUtils.get("播报结束", "speak_text_end"));
        EditText etTest = (EditText) this.findCachedView(R.id.et_test);
        etTest.setText((CharSequence) AppUtils.get("这是播报测试文本，希望时间日志能给你带来很nice的体验哦", "speak_text_test"));
        // Both labels and sliders are drawn from the values loaded in the constructor.
        this.updatePitchView();
        this.updateSpeechRateView();
    }

    @Override
    public final void bindListeners() {
        ((AppCompatSeekBar) this.findCachedView(R.id.seek_bar_pitch))
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in updatePitchView fires this callback again with fromUser false;
                // this check keeps that echo from reaching the engine a second time.
                if (fromUser) {
                    TTSActivity activity = TTSActivity.this;
                    // Progress counts tenths, so progress 15 gives pitch 1.5 and progress 0 gives
                    // 0.0.
                    activity.pitch = progress / 10.0F;
                    TextToSpeech tts = TextSpeaker.getInstance().tts;
                    // The engine may not exist yet; the field and label are still updated so the
                    // value is kept.
                    if (tts != null) {
                        tts.setPitch(activity.pitch);
                    }
                    activity.updatePitchView();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((AppCompatSeekBar) this.findCachedView(R.id.seek_bar_speech_rate))
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    TTSActivity activity = TTSActivity.this;
                    // Same tenths mapping as pitch: progress 8 gives a rate of 0.8.
                    activity.speechRate = progress / 10.0F;
                    TextToSpeech tts = TextSpeaker.getInstance().tts;
                    if (tts != null) {
                        tts.setSpeechRate(activity.speechRate);
                    }
                    activity.updateSpeechRateView();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((Button) this.findCachedView(R.id.btn_test)).setOnClickListener(new ClickHandler(this, 1));
        ((TextView) this.findCachedView(R.id.tv_reset)).setOnClickListener(new ClickDispatcher(25, this));
        ((TextView) this.findCachedView(R.id.tv_submit)).setOnClickListener(new app.click2.ClickDispatcher(29, this));
    }

    /**
     * Shows pitch as text and moves the slider to pitch times ten, truncated to int, so 1.25 would
     * land on progress 12.
     */
    public final void updatePitchView() {
        ((TextView) this.findCachedView(R.id.tv_pitch)).setText(String.valueOf(this.pitch));
        ((AppCompatSeekBar) this.findCachedView(R.id.seek_bar_pitch)).setProgress((int) (this.pitch * 10));
    }

    /**
     * Same display rule as updatePitchView, applied to speech rate and its slider.
     */
    public final void updateSpeechRateView() {
        ((TextView) this.findCachedView(R.id.tv_speech_rate)).setText(String.valueOf(this.speechRate));
        ((AppCompatSeekBar) this.findCachedView(R.id.seek_bar_speech_rate)).setProgress((int) (this.speechRate * 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Slider drags changed the shared engine directly, so here its rate and pitch are set back
        // to whatever is stored under the two keys. Changes that were not stored therefore do not
        // outlive this screen.
        TextSpeaker.TextSpeakerCompanion companion = TextSpeaker.Companion;
        TextToSpeech tts = companion.getInstance().tts;
        Float defaultValue = 1.0F;
        if (tts != null) {
            tts.setSpeechRate(((Number) AppUtils.get(defaultValue, "speak_speech_rate")).floatValue());
        }
        TextToSpeech ttsAfter = companion.getInstance().tts;
        if (ttsAfter != null) {
            ttsAfter.setPitch(((Number) AppUtils.get(defaultValue, "speak_pitch")).floatValue());
        }
    }

    /**
     * Plain alias that delegates to findCachedView.
     */
    public final View findCachedViewById(int id) {
        return findCachedView(id);
    }

    /**
     * Returns the cached View for id, or calls findViewById and caches the result only when a view
     * is found. An id that is not found returns null and is searched again on every call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
