package app.dialog;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.widget.wheelview.TimePickerView;

import aa.Intrinsics;
import aa.Lambda;
import o6.DateUtils;
import app.error.Pair;
import app.error.Unit;
import q9.CollectionsKt__IterablesKt;
import app.event3.TagAdapter;
import z9.Function4;

/**
 * Changes the time of the selected tag when the picker changes, unless another tag already holds
 * that time.
 */
public final class TimeChangeListener extends Lambda<Unit> implements Function4<TimePickerView, Integer, Integer, Integer, Unit> {
    public final TagAdapter owner;

    public TimeChangeListener(TagAdapter tagAdapter) {
        super(4);
        this.owner = tagAdapter;
    }

    @Override // z9.Function4
    public final Unit invoke(TimePickerView timePickerView, Integer num, Integer num2, Integer num3) {
        long j10;
        TimePickerView timePickerView2 = timePickerView;
        int intValue = num.intValue();
        int intValue2 = num2.intValue();
        int intValue3 = num3.intValue();
        Intrinsics.checkNotNullParameter(timePickerView2, "<anonymous parameter 0>");
        TagAdapter tagAdapter = this.owner;
        Pair<String, Long> pair = tagAdapter.selectedTag;
        // If no tag is selected, the picker change is ignored.
        if (pair != null) {
            long j11 = intValue * DateUtils.HOUR_MILLIS;
            long j12 = 1000;
            long j13 = j11 + (intValue2 * DateUtils.MINUTE_MILLIS);
            long j14 = intValue3 * j12;
            // Example: 1h 2m 3s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
            long j15 = j13 + j14;
            List<Pair<String, Long>> list = tagAdapter.tags;
            ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list));
            for (Pair<String, Long> pair2 : list) {
                arrayList.add(Long.valueOf(((Number) pair2.second).longValue()));
            }
            // Only add the picked time when no tag already holds it
            if (!arrayList.contains(Long.valueOf(j13 + j14))) {
                int indexOf = tagAdapter.tags.indexOf(pair);
                String formatTime = DateUtils.formatTime(j15, false);
                j10 = j15;
                // The selected tag is replaced, so selectedTag must be reassigned to keep later
                // indexOf lookups working.
                tagAdapter.setItem(indexOf, tagAdapter.selectedTag = new Pair<>(formatTime, Long.valueOf(j10)));
            }
        }
        return Unit.INSTANCE;
    }
}
