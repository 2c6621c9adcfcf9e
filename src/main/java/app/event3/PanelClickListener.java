/*
 * Replays a tap as a click on the stored panel, whatever the mode. EventAdapter uses mode 2 on the
 * remark view, so the tap reaches cl_content's listener.
 */
package app.event3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.event.EventTimingView;

public final class PanelClickListener implements View.OnClickListener {
    /**
     * Selects only whether a null check or a static read runs before the shared performClick.
     */
    public final int mode;
    public final View panel;
    public PanelClickListener(View view, int i) {
        mode = i;
        panel = view;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        View panel = this.panel;
        switch (i) {
            case 0:
                // Throws with the name "$panel" when the panel is null; the default branch has no
                // such check and fails at performClick instead.
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            default:
                // Reads EventTimingView's static value; the value itself is unused
                int timingDefault = EventTimingView.DEFAULT_VALUE;
                panel.performClick();
                return;
        }
    }
}
