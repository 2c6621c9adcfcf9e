/*
 * Robolectric tests that drive the wheel pickers of the task editor and check that the chosen
 * value reaches the editor's task, its label or the picker's listener. openDurationPicker taps the
 * duration row of a freshly built TaskEditActivity and fetches the TimePickerView2 from the decor
 * view, where the dialog is laid. settle then pumps the main looper in 50 ms steps and draws a
 * frame after each step, so the wheels' scroll animations run to the end and report their final
 * rows. Each test sets a wheel row, or taps one, then calls settle before it reads any result.
 */
package me.selvinix.solitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DateUtils;
import kotlin.Unit;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import me.selvinix.solitude.widget.wheelview.WheelView;

/** A picker's value, set by code or by a tap on the wheel, reaches the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private static TimePickerView2 openDurationPicker(TaskEditActivity activity) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_time_duration).performClick();
        // Idling runs the work the click posted, so the dialog is attached before the picker is
        // looked up.
        ShadowLooper.idleMainLooper();
        // DialogBuilder lays its dialogs over the activity's decor view.
        return activity.getWindow().getDecorView().findViewById(R.id.time_picker);
    }

    /** Runs the frames of the wheels' scroll: Robolectric has no surface, so each frame is drawn into a bitmap. */
    private static void settle(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes Bitmap.createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms give the scroll one second of looper time to come to rest.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            view.draw(canvas);
        }
    }

    @Test
    public void durationPickedOnTheWheelsReachesTheTask() {
        TaskEditActivity activity = Robolectric.buildActivity(TaskEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskEditActivity.class)).setup().get();
        TimePickerView2 picker = openDurationPicker(activity);
        // Hour row 1 and minute row 30 read as 1 h 30 min, so the task should span 90 minutes.
        picker.wheelHour.setSelectedItemPosition(1, 0, true);
        picker.wheelMinute.setSelectedItemPosition(30, 0, true);
        // The wheels must stop scrolling before OK is pressed, or the picker would still report
        // its old rows.
        settle(picker);
        ((View) picker.getParent()).findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing OK dismisses the dialog, which detaches the picker from the window.
        assertFalse(picker.isAttachedToWindow());
        // The duration is end minus start: 90 × MINUTE_MILLIS.
        assertEquals(90 * DateUtils.MINUTE_MILLIS, activity.getTask().getEndTime() - activity.getTask().getStartTime());
        assertEquals(DateUtils.formatDuration(90 * DateUtils.MINUTE_MILLIS, false),
                ((TextView) activity.findViewById(R.id.tv_time_duration)).getText().toString());
    }

    @Test
    public void dateKeepsTheMonthPickedAfterADayWasClamped() {
        TaskEditActivity activity = Robolectric.buildActivity(TaskEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskEditActivity.class)).setup().get();
        // The picker is built on its own instead of through the editor; measuring and laying it
        // out at 900 × 400 gives its wheels a size, which settle needs for its bitmap.
        DatePickerView picker = new DatePickerView(activity);
        picker.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 900, 400);
        List<String> reported = new ArrayList<>();
        // Each report is kept as year-month-day, with a month that starts at 1, as the expected
        // "2025-2-28" shows.
        picker.selectedListener = (view, year, month, day, date) -> {
            reported.add(year + "-" + month + "-" + day);
            return Unit.INSTANCE;
        };
        Calendar january31 = Calendar.getInstance();
        january31.set(2025, Calendar.JANUARY, 31);
        picker.applyCalendar(january31);
        // Month row 1 is February; 2025 has only 28 days in February, so day 31 is cut to 28.
        picker.wheelMonth.setSelectedItemPosition(1, 0, true);
        settle(picker);
        assertEquals("2025-2-28", reported.get(reported.size() - 1));
        // March has 31 days, but the expected day stays 28: the clamped day is kept rather than
        // the 31 first applied.
        picker.wheelMonth.setSelectedItemPosition(2, 0, true);
        settle(picker);
        assertEquals("2025-3-28", reported.get(reported.size() - 1));
    }

    @Test
    public void aTapOnAnotherRowScrollsItToTheMiddle() {
        TaskEditActivity activity = Robolectric.buildActivity(TaskEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskEditActivity.class)).setup().get();
        TimePickerView2 picker = openDurationPicker(activity);
        WheelView<String> minutes = picker.wheelMinute;
        int before = minutes.getCurrentPosition();
        // The picker shows three rows: a tap on the lower one brings it to the middle.
        float y = minutes.getHeight() * 5 / 6f;
        long now = SystemClock.uptimeMillis();
        // Down and up fall on the same point 50 ms apart with no move in between, so the wheel
        // sees a tap and not a fling.
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, minutes.getWidth() / 2f, y, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, minutes.getWidth() / 2f, y, 0));
        settle(picker);
        // The modulo wraps the next row after 59 back to 0, so the expected row also holds when
        // the wheel starts on the last minute.
        assertEquals((before + 1) % 60, minutes.getCurrentPosition());
        // The picked time's second component carries the minute, so it must match the wheel's new
        // row.
        assertEquals(Integer.valueOf((before + 1) % 60), picker.getSelectedTime().getSecond());
    }
}
