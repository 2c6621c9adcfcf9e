/*
 * Listener for a switch. Each check change first stores the new state under
 * "config_hide_duration_second", then has DurationFormatDialog.applyDurationHints refresh the
 * seven captured labels. Because of that order, the refresh always runs after the setting already
 * holds the new state.
 */
package app.dialog;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import common.AppUtils;

public final class TextVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;

    public TextVisibilityListener(TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.fourthLabel = textView4;
        this.fifthLabel = textView5;
        this.sixthLabel = textView6;
        this.seventhLabel = textView7;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        TextView textView = this.firstLabel;
        TextView textView2 = this.secondLabel;
        TextView textView3 = this.thirdLabel;
        TextView textView4 = this.fourthLabel;
        TextView textView5 = this.fifthLabel;
        TextView textView6 = this.sixthLabel;
        TextView textView7 = this.seventhLabel;
        // Each captured label is checked for null before use. The messages name them tv1 to tv7,
        // in constructor order.
        Intrinsics.checkNotNullParameter(textView, "$tv1");
        Intrinsics.checkNotNullParameter(textView2, "$tv2");
        Intrinsics.checkNotNullParameter(textView3, "$tv3");
        Intrinsics.checkNotNullParameter(textView4, "$tv4");
        Intrinsics.checkNotNullParameter(textView5, "$tv5");
        Intrinsics.checkNotNullParameter(textView6, "$tv6");
        Intrinsics.checkNotNullParameter(textView7, "$tv7");
        // Stores true when the switch becomes checked and false when it becomes unchecked.
        AppUtils.put(z10, "config_hide_duration_second");
        DurationFormatDialog.applyDurationHints(textView, textView2, textView3, textView4, textView5, textView6, textView7);
    }
}
