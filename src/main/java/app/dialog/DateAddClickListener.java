package app.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.collection.IterableUtilsKt;
import app.error.Pair2;
import app.error.Unit;
import app.event3.TagAdapter;
import app.function.Function0;
import app.function.Function1;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import app.util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.widget.wheelview.TimePickerView;

/**
 * Adds the time currently selected on the picker as a new item, unless it is zero or already
 * listed.
 */
public final class DateAddClickListener extends LambdaBase implements Function1 {
    public final TimePickerView picker;
    public final TagAdapter viewModel;

    public DateAddClickListener(TagAdapter viewModel, TimePickerView timePickerView) {
        super(1);
        this.viewModel = viewModel;
        this.picker = timePickerView;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 action;
        Intrinsics.checkNotNullParameter((View) obj, "it");
        long selectedTimeToMillis = EstimateTimeDialog.selectedTimeToMillis(this.picker);
        // A selected time of zero is rejected with a toast and no item is added.
        if (selectedTimeToMillis == 0) {
            action = ZeroSecondsText.INSTANCE;
            ColorUtils.showToast(action);
        } else {
            Iterable iterable = this.viewModel.items;
            ArrayList arrayList = new ArrayList(IterableUtilsKt.collectionSizeOrDefault(iterable));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                // Collects the millisecond values of the existing items so duplicates can be
                // detected.
                arrayList.add(Long.valueOf(((Number) ((Pair2) it.next()).second).longValue()));
            }
            if (arrayList.contains(selectedTimeToMillis)) {
                action = DuplicateTimeText.INSTANCE;
                ColorUtils.showToast(action);
            } else {
                // The list is prepared before the new item is added.
                EstimateTimeDialog.prepareList(this.viewModel);
                this.viewModel.addItem(new Pair2<>(DateUtils.formatTime(selectedTimeToMillis, false), Long.valueOf(selectedTimeToMillis)));
            }
        }
        return Unit.INSTANCE;
    }
}
