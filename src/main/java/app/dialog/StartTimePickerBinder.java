/*
 * Binds the start-time editing dialog. It fills a date wheel with 200 consecutive day labels whose
 * range holds the start time, sets the title, scrolls the wheel to the start day, loads the start
 * time into the time picker, and wires the back and confirm buttons. The sorted key list goes to
 * TimeConfirmListener along with the wheel, whose positions line up with those keys; onSave is
 * handed on to it.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.date.DateFormatter;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.util.DateUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StartTimePickerBinder extends Lambda implements Function2 {
    public final long startTime;
    public final String title;
    public final Function1<Long, Unit> onSave;

    public StartTimePickerBinder(long startTime, Function1<Long, Unit> onSave) {
        super(2);
        this.startTime = startTime;
        this.title = "修改开始时间";
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialogBuilder = (DialogBuilder) obj2;
        Intrinsics.checkNotNullParameter(dialogHolder, "$this$covert");
        Intrinsics.checkNotNullParameter(dialogBuilder, "dialog");
        TextWheelView textWheelView = (TextWheelView) dialogHolder.getView(R.id.date_picker);
        TimePickerView2 timePickerView = (TimePickerView2) dialogHolder.getView(R.id.time_picker);
        HashMap hashMap = new HashMap();
        // Begins at the current moment and is moved only when startTime falls outside the default
        // window.
        Calendar instance = Calendar.getInstance();
        long time = this.startTime;
        // The list normally ends today. If startTime is too old for a 200-day window ending today,
        // or in the future, it ends 100 days after startTime, so the window holds startTime.
        if ((199 * DateUtils.DAY_MILLIS) + time < System.currentTimeMillis() || time > System.currentTimeMillis()) {
            // Example: for a start time 300 days ago, the latest day is 200 days ago and the
            // earliest 399 days ago, so the start day sits 100 days in from the latest.
            instance.setTimeInMillis((100 * DateUtils.DAY_MILLIS) + time);
        }
        // 200 days back from the initial day, keyed by their millis
        for (int i = 0; i < 200; i++) {
            // Every key keeps the time of day of the initial moment, so consecutive keys are
            // exactly DAY_MILLIS apart.
            Long key = Long.valueOf(instance.getTimeInMillis());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String dateText = DateUtils.format(instance.getTimeInMillis(), DateFormatter.getFormat(dateFormatter, "MM/dd"));
            Intrinsics.checkNotNullExpressionValue(dateText, "initCalendar.timeInMilli…TimeUtil.getMMddFormat())");
            // A HashMap keeps no order, which is why the keys are sorted below before the labels
            // are built.
            hashMap.put(key, dateText);
            instance.setTimeInMillis(instance.getTimeInMillis() - DateUtils.DAY_MILLIS);
        }
        Set keySet = hashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "dateMap.keys");
        // CollectionsKt.sorted turns the keys into a sorted list, and the labels below are built in that list's order,
        // so the label at each position matches the key at the same position.
        List dateKeys = CollectionsKt.sorted(keySet);
        // collectionSizeOrDefault only presizes the list; here it is 200.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(dateKeys, 10));
        Iterator it = dateKeys.iterator();
        while (it.hasNext()) {
            Object dateValue = hashMap.get(Long.valueOf(((Number) it.next()).longValue()));
            // Each key came from this map, so the lookup always finds a label.
            Intrinsics.checkNotNull(dateValue);
            arrayList.add((String) dateValue);
        }
        // This mutable copy becomes the wheel's data, so wheel position i shows the label for
        // dateKeys.get(i).
        ArrayList dateList = (ArrayList) CollectionsKt.toMutableList(arrayList);
        textWheelView.setData(dateList);
        dialogHolder.setText(R.id.tv_title, this.title);
        DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
        // The start day is located by its MM/dd label. 200 consecutive days hold no repeated
        // label, so the match is the start day.
        textWheelView.scrollToPosition(dateList.indexOf(DateUtils.format(time, DateFormatter.getFormat(dateFormatter2, "MM/dd"))), false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The time picker gets the full start time, so its hour and minute come from startTime,
        // whatever day the wheel shows.
        timePickerView.applyCalendar(calendar);
        dialogHolder.setOnClick(new int[]{R.id.iv_back}, new DismissDialogClick(dialogBuilder));
        // The confirm handler receives dateKeys, whose order matches the wheel labels, together
        // with the time picker, the save callback and the dialog.
        dialogHolder.setOnClick(new int[]{R.id.tv_ok}, new TimeConfirmListener(timePickerView, this.onSave, dialogBuilder, dateKeys, textWheelView));
        return Unit.INSTANCE;
    }
}
