/*
 * Replays a tap as a click on the stored panel in every mode; EventAdapter uses mode 1 on the time
 * area. Only the null check differs between modes.
 */
package app.event3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.event.EventTimingView;

public final class PanelRootClickListener implements View.OnClickListener {
    public final int mode;
    public final View panel;
    public PanelRootClickListener(View view, int i) {
        mode = i;
        panel = view;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        View panel = this.panel;
        switch (i) {
            case 0:
                // Modes 0 and 1 report a null panel as "$panel".
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 2:
                // Reads EventTimingView's static value; the value itself is unused
                int timingDefault = EventTimingView.DEFAULT_VALUE;
                panel.performClick();
                return;
            default:
                // Any mode above 2 reports a null panel as "$clRoot" but otherwise forwards the
                // tap like the other modes.
                Intrinsics.checkNotNullParameter(panel, "$clRoot");
                panel.performClick();
                return;
        }
    }
}
