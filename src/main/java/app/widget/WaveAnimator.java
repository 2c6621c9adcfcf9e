/*
 * Starts a WaveView animation set that plays an endless wave shift, a one-second eased change of
 * water level and an endlessly reversing amplitude swing together. The level's start point comes
 * from a static per-key cache, so each new instance for a key continues from that key's last
 * target.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Pair;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.HashMap;

import me.selvinix.solitude.widget.WaveView;

public final class WaveAnimator {
    /**
     * Shared across all instances; maps each key to a Pair holding the start and the target of
     * that key's last level animation.
     */
    public static final HashMap levelCache = new HashMap();
    public AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView, String str, float f) {
        Pair pair;
        HashMap hashMap = levelCache;
        // The level animates from the last target stored for this key to the new one
        Pair pair2 = (Pair) hashMap.get(str);
        if (pair2 == null) {
            pair = new Pair(Float.valueOf(0.0f), Float.valueOf(0.0f));
        } else {
            pair = pair2;
        }
        // Example: the first call for a key with f = 0.5 stores (0, 0.5) and animates 0 → 0.5; a
        // later call with f = 0.8 stores (0.5, 0.8) and animates 0.5 → 0.8.
        Pair pair3 = new Pair(pair.second, Float.valueOf(f));
        hashMap.put(str, pair3);
        float floatValue = ((Float) pair3.first).floatValue();
        float floatValue2 = ((Float) pair3.second).floatValue();
        ArrayList<Animator> arrayList = new ArrayList<>();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0f, 1.0f);
        ofFloat.setRepeatCount(-1);
        ofFloat.setDuration(1000L);
        ofFloat.setInterpolator(new LinearInterpolator());
        arrayList.add(ofFloat);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", floatValue, floatValue2);
        ofFloat2.setDuration(1000L);
        ofFloat2.setInterpolator(new DecelerateInterpolator());
        arrayList.add(ofFloat2);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 1.0E-4f, 0.03f);
        ofFloat3.setRepeatCount(-1);
        // Repeat mode 2 is REVERSE, so the amplitude rises to 0.03 over five seconds and falls
        // back, forever.
        ofFloat3.setRepeatMode(2);
        ofFloat3.setDuration(5000L);
        ofFloat3.setInterpolator(new LinearInterpolator());
        arrayList.add(ofFloat3);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // Kept in a field because two of the animators repeat without end, so the set runs until
        // it is cancelled.
        this.animatorSet = animatorSet2;
        animatorSet2.playTogether(arrayList);
        waveView.setShowWave(true);
        AnimatorSet animatorSet3 = this.animatorSet;
        if (animatorSet3 != null) {
            animatorSet3.start();
        }
    }
}
