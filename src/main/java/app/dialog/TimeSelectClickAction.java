/*
 * Click callback for one of two selectable views. It marks the clicked view selected, clears the
 * selection on the other view, and rebuilds the wheel through
 * TimingDialogInitializer.updateDateWheel. The rebuild uses the item list, the picker and the time
 * currently in the shared LongRef.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

public final class TimeSelectClickAction extends Lambda implements Function1
{
    public final TextView $tvOther;
    public final List<String> items;
    public final TextWheelView wheelView;
    public final TimePickerView2 timePicker;
    /**
     * Shared holder whose element is read at click time. The wheel is rebuilt from the latest
     * stored time, not from the value at construction.
     */
    public final Ref.LongRef timeHolder;
    
    public TimeSelectClickAction(final TextView tvOther, final Ref.LongRef timeHolder, final TextWheelView wheelView, final ArrayList items, final TimePickerView2 timePicker) {
        super(1);
        this.$tvOther = tvOther;
        this.timeHolder = timeHolder;
        this.wheelView = wheelView;
        this.items = items;
        this.timePicker = timePicker;
    }
    
    @Override
    public final Object invoke(final Object this_apply) {
        final View it = (View)this_apply;
        Intrinsics.checkNotNullParameter(it, "it");
        // The selected state is set on both views before the rebuild, so the tab state is already
        // updated when updateDateWheel runs.
        it.setSelected(true);
        this.$tvOther.setSelected(false);
        TimingDialogInitializer.updateDateWheel(this.wheelView, this.items, this.timePicker, this.timeHolder.element);
        return Unit.INSTANCE;
    }
}
