package app.dialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import aa.Intrinsics;
import aa.Lambda;
import dialog.DialogBuilder;
import dialog.DialogHolder;
import app.date.DateFormatter;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView;
import app.error.Unit;
import q9.f_2;
import q9.k_2;
import util.DateUtils;
import z9.Function1;
import z9.Function2;

/**
 * Binds the start-time edit dialog: a wheel of 200 dates plus a time picker, both starting at
 * startTime.
 */
public final class StartTimePickerBinder extends Lambda implements Function2 {
    public final long startTime;
    public final String title;
    public final Function1<Long, Unit> onSave;

    public StartTimePickerBinder(long startTime, Function1 onSave) {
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
        TextWheelView textWheelView = (TextWheelView) dialogHolder.findView(R.id.date_picker);
        TimePickerView timePickerView = (TimePickerView) dialogHolder.findView(R.id.time_picker);
        HashMap hashMap = new HashMap();
        Calendar instance = Calendar.getInstance();
        long time = this.startTime;
        // If startTime is more than 100 days ago, the list starts 100 days ahead of today. A
        // 200-day window going back from there then still reaches back to dates near startTime.
        if ((100 * DateUtils.ONE_DAY) + time < System.currentTimeMillis()) {
            instance.setTimeInMillis((100 * DateUtils.ONE_DAY) + instance.getTimeInMillis());
        }
        // 200 days back from the initial day, keyed by their millis
        for (int i = 0; i < 200; i++) {
            Long key = Long.valueOf(instance.getTimeInMillis());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String dateText = DateUtils.formatTime(instance.getTimeInMillis(), DateFormatter.getFormat(dateFormatter, "MM/dd"));
            Intrinsics.checkNotNullExpressionValue(dateText, "initCalendar.timeInMilli…TimeUtil.getMMddFormat())");
            hashMap.put(key, dateText);
            instance.setTimeInMillis(instance.getTimeInMillis() - DateUtils.ONE_DAY);
        }
        Set keySet = hashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "dateMap.keys");
        // k_2.s0 turns the keys into a list, and the labels below are built in that list's order,
        // so the label at each position matches the key at the same position.
        List dateKeys = k_2.s0(keySet);
        ArrayList arrayList = new ArrayList(f_2.g0(dateKeys));
        Iterator it = dateKeys.iterator();
        while (it.hasNext()) {
            Object dateValue = hashMap.get(Long.valueOf(((Number) it.next()).longValue()));
            // Every key came from hashMap, so the lookup cannot miss.
            Intrinsics.checkNotNull(dateValue);
            arrayList.add((String) dateValue);
        }
        ArrayList dateList = k_2.y0(arrayList);
        textWheelView.setData(dateList);
        dialogHolder.setText(R.id.tv_title, this.title);
        DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
        // If startTime's label is not in the list, indexOf returns -1 and that value is passed to
        // scrollToPosition.
        textWheelView.scrollToPosition(dateList.indexOf(DateUtils.formatTime(time, DateFormatter.getFormat(dateFormatter2, "MM/dd"))), false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        timePickerView.applyCalendar(calendar);
        dialogHolder.onClick(new int[]{R.id.iv_back}, new DismissOnBackClick(dialogBuilder));
        // dateKeys is passed so the confirm step can turn the wheel's selected position back into
        // a date in millis.
        dialogHolder.onClick(new int[]{R.id.tv_ok}, new TimeConfirmListener(timePickerView, this.onSave, dialogBuilder, dateKeys, textWheelView));
        return Unit.INSTANCE;
    }
}
