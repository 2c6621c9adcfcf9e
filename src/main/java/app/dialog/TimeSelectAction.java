/*
 * Tab click handler for a time dialog: it marks the clicked view selected and the other tab
 * unselected, then asks TimingDialogInitializer.updateDateWheel to refresh the wheel from the item
 * list, the time picker and the stored long value.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.Unit;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.jvm.functions.Function1;

public final class TimeSelectAction extends Lambda implements Function1 {
    public final TextView tabView;
    /**
     * Held as a LongRef rather than a long, so the value other code stores in it before a click is
     * the one passed on.
     */
    public final LongRef state;
    public final TextWheelView wheelView;
    public final List<String> items;
    public final TimePickerView2 timePickerView;

    public TimeSelectAction(TextView textView, LongRef longHolder, TextWheelView textWheelView, ArrayList arrayList, TimePickerView2 timePickerView) {
        super(1);
        this.tabView = textView;
        this.state = longHolder;
        this.wheelView = textWheelView;
        this.items = arrayList;
        this.timePickerView = timePickerView;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        Intrinsics.checkNotNullParameter(v, "it");
        // The selection changes before the wheel refresh, so the tab states are already switched
        // even if updateDateWheel throws.
        v.setSelected(true);
        this.tabView.setSelected(false);
        long val = this.state.element;
        List<String> list = this.items;
        TimePickerView2 picker = this.timePickerView;
        TimingDialogInitializer.updateDateWheel(this.wheelView, list, picker, val);
        return Unit.INSTANCE;
    }
}
