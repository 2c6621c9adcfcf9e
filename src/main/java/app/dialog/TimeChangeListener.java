/*
 * Listener for a time picker that rewrites the selected tag in a TagAdapter. It turns the picked
 * hours, minutes and seconds into millis. If no tag already holds that value, it replaces the
 * selected tag at the same position with a new pair of formatted duration and millis, and makes
 * that pair the selection. With no selected tag, nothing changes.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.widget.wheelview.TimePickerView2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.event3.TagAdapter;
import kotlin.jvm.functions.Function4;

public final class TimeChangeListener extends Lambda<Unit> implements Function4<TimePickerView2, Integer, Integer, Integer, Unit> {
    public final TagAdapter owner;

    public TimeChangeListener(TagAdapter tagAdapter) {
        super(4);
        this.owner = tagAdapter;
    }

    @Override // Function4
    public final Unit invoke(TimePickerView2 timePickerView, Integer num, Integer num2, Integer num3) {
        long j10;
        TimePickerView2 timePickerView2 = timePickerView;
        int intValue = num.intValue();
        int intValue2 = num2.intValue();
        int intValue3 = num3.intValue();
        Intrinsics.checkNotNullParameter(timePickerView2, "<anonymous parameter 0>");
        TagAdapter tagAdapter = this.owner;
        Pair<String, Long> pair = tagAdapter.selectedTag;
        if (pair != null) {
            // Example: 1 h 30 min 15 s gives 3,600,000 + 1,800,000 + 15,000 = 5,415,000 ms.
            long j11 = intValue * DateUtils.HOUR_MILLIS;
            long j12 = 1000;
            long j13 = j11 + (intValue2 * DateUtils.MINUTE_MILLIS);
            long j14 = intValue3 * j12;
            long j15 = j13 + j14;
            List<Pair<String, Long>> list = tagAdapter.getData();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Pair<String, Long> pair2 : list) {
                arrayList.add(Long.valueOf(((Number) pair2.getSecond()).longValue()));
            }
            // Only add the picked time when no tag already holds it
            if (!arrayList.contains(Long.valueOf(j13 + j14))) {
                // Pairs are compared by value, so the selected pair is found by its contents.
                int indexOf = tagAdapter.getData().indexOf(pair);
                String formatTime = DateUtils.formatDuration(j15, false);
                j10 = j15;
                // selectedTag is set to the same new pair that goes into the list, so later
                // indexOf lookups of the selection still find it.
                tagAdapter.setData(indexOf, tagAdapter.selectedTag = new Pair<>(formatTime, Long.valueOf(j10)));
            }
        }
        return Unit.INSTANCE;
    }
}
