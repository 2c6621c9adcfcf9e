package o6;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Passes a click on view to onClick, dropping clicks that follow the last accepted one within
 * 500 ms. lastClick is the time of the last accepted click (0 for none yet).
 */
public final class ThrottleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500L;
    public long lastClick;
    public final View view;
    public final Function1<? super View, ?> onClick;

    public ThrottleClickListener(long lastClick, View view, Function1<? super View, ?> onClick) {
        this.lastClick = lastClick;
        this.view = view;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View v) {
        // elapsedRealtime keeps counting regardless of wall-clock changes, so setting the clock
        // cannot open or close the window.
        long now = SystemClock.elapsedRealtime();
        // With a click accepted at 1000 ms, one at 1400 is dropped and one at 1500 passes; dropped
        // clicks do not restart the window.
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        // The stored view is passed, not the clicked v.
        onClick.invoke(view);
    }
}
