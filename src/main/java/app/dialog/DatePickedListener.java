/*
 * Date-picker callback that shows the picked date in either the start or the end TextView and
 * records a matching timestamp string in a two-element array shared with the caller. The array is
 * filled in place, so whoever holds it sees the latest range: index 0 holds the start and index 1
 * holds the end.
 */
package app.dialog;

import android.widget.TextView;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.util.DateUtils;
import kotlin.jvm.internal.Lambda;

public final class DatePickedListener extends Lambda<Unit> implements Function4<Integer, Integer, Integer, Boolean, Unit> {
    public final TextView startView;
    /**
     * Must have at least two slots; slot 0 gets the start stamp and slot 1 the end stamp.
     */
    public final String[] resultHolder;
    public final TextView endView;

    @Override
    public final Unit invoke(Integer year, Integer month, Integer day, Boolean isStart) {
        int intValue = ((Number) year).intValue();
        int intValue2 = ((Number) month).intValue();
        int intValue3 = day.intValue();
        boolean booleanValue = (Boolean) isStart;
        // The display form joins year, month and day with slashes, and month and day pass through
        // DateUtils.padZero first.
        StringBuilder sb = new StringBuilder();
        sb.append(intValue);
        sb.append("/");
        sb.append(DateUtils.padZero(intValue2));
        sb.append("/");
        sb.append(DateUtils.padZero(intValue3));
        String dateText = sb.toString();
        String[] range = this.resultHolder;
        // isStart decides which view and which slot change; the other side is left as it was.
        if (booleanValue) {
            startView.setText(dateText);
            StringBuilder startStamp = new StringBuilder();
            startStamp.append(intValue);
            startStamp.append(DateUtils.padZero(intValue2));
            startStamp.append(DateUtils.padZero(intValue3));
            // The time part 000000 places the start stamp at the beginning of the picked day.
            startStamp.append("000000");
            range[0] = startStamp.toString();
        } else {
            endView.setText(dateText);
            StringBuilder endStamp = new StringBuilder();
            endStamp.append(intValue);
            endStamp.append(DateUtils.padZero(intValue2));
            endStamp.append(DateUtils.padZero(intValue3));
            // The time part 235959 places the end stamp at the last second of the day, so a range
            // between the two stamps includes the whole end day.
            endStamp.append("235959");
            range[1] = endStamp.toString();
        }
        return Unit.INSTANCE;
    }

    public DatePickedListener(TextView startView, String[] resultHolder, TextView endView) {
        super(4);
        this.startView = startView;
        this.resultHolder = resultHolder;
        this.endView = endView;
    }
}
