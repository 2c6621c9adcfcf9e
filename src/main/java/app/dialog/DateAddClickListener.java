/*
 * Click handler that adds the duration picked on a TimePickerView2 to a TagAdapter list of (label,
 * millis) pairs. A zero duration, or one already in the list, is refused with a toast carrying the
 * matching message. Any other duration is appended as a new pair.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import app.event3.TagAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.widget.wheelview.TimePickerView2;

public final class DateAddClickListener extends Lambda implements Function1 {
    public final TimePickerView2 picker;
    public final TagAdapter viewModel;

    public DateAddClickListener(TagAdapter viewModel, TimePickerView2 timePickerView) {
        super(1);
        this.viewModel = viewModel;
        this.picker = timePickerView;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 action;
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // EstimateTimeDialog turns the picker's selection into milliseconds. A result of zero is
        // refused before any duplicate check runs.
        long selectedTimeToMillis = EstimateTimeDialog.selectedTimeToMillis(this.picker);
        if (selectedTimeToMillis == 0) {
            action = ZeroSecondsText.INSTANCE;
            ColorUtils.showToast(action);
        } else {
            Iterable iterable = this.viewModel.getData();
            // Collects the Long second half of every pair. collectionSizeOrDefault presizes the
            // list to the data's size, or to 10 when the size is unknown.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(Long.valueOf(((Number) ((Pair) it.next()).getSecond()).longValue()));
            }
            // The primitive is boxed to a Long and Long.equals compares values, so 90000 matches
            // an existing entry of 90000.
            if (arrayList.contains(selectedTimeToMillis)) {
                action = DuplicateTimeText.INSTANCE;
                ColorUtils.showToast(action);
            } else {
                // The label comes from formatDuration with false as its flag. The raw millis are
                // kept beside it, so later duplicate checks compare numbers rather than text.
                this.viewModel.addData(new Pair<>(DateUtils.formatDuration(selectedTimeToMillis, false), Long.valueOf(selectedTimeToMillis)));
            }
        }
        return Unit.INSTANCE;
    }
}
