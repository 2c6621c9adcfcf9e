/*
 * Each tag is a pair of a label and a duration in milliseconds held by TagAdapter. The listener
 * branches on the tapped child view id first and on the adapter's deleteMode second. It then
 * either changes selectedTag and redraws, fills the picker, or passes the duration to onSave.
 */
package app.dialog;

import android.view.View;

import java.util.Calendar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.dialog2.DialogBuilder;
import app.event3.TagAdapter;
import app.util.DateUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

/**
 * Child clicks of the preset durations. Outside edit mode a tag is picked and the dialog closes;
 * in edit mode a tag is selected for editing with the picker, and the delete mark removes it.
 */
public final class EstimateTagClick implements OnItemChildClickListener {
    public final TagAdapter adapter;
    public final Function1<Long, Unit> onSave;
    public final DialogBuilder dialog;
    public final TimePickerView2 picker;

    public EstimateTagClick(TagAdapter adapter, Function1<Long, Unit> onSave, DialogBuilder dialog, TimePickerView2 picker) {
        this.adapter = adapter;
        this.onSave = onSave;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Pair<String, Long> item = this.adapter.getItem(position);
        int id = view.getId();
        // Clearing the selection before removal keeps selectedTag from pointing at a tag that is
        // no longer in the list.
        if (id == R.id.view_delete) {
            if (item.equals(this.adapter.selectedTag)) {
                this.adapter.selectedTag = null;
            }
            this.adapter.removeAt(position);
        } else if (id == R.id.view_right) {
            // The right-hand view drops any selection and redraws, so no tag shows as selected.
            this.adapter.selectedTag = null;
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter.deleteMode) {
            this.adapter.selectedTag = item;
            // The duration is split into clock fields. If HOUR_MILLIS and MINUTE_MILLIS are an
            // hour and a minute in ms, 5,400,000 ms gives hour 1, minute 30, second 0.
            long millis = item.getSecond();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, (int) (millis / DateUtils.HOUR_MILLIS));
            calendar.set(Calendar.MINUTE, (int) (millis % DateUtils.HOUR_MILLIS / DateUtils.MINUTE_MILLIS));
            calendar.set(Calendar.SECOND, (int) (millis % DateUtils.MINUTE_MILLIS / 1000));
            // Only the time fields are set; the date part of the calendar stays today's.
            this.picker.applyCalendar(calendar);
            this.adapter.notifyDataSetChanged();
        } else {
            // A tap outside edit mode reports the tag's duration and closes the dialog.
            this.onSave.invoke(item.getSecond());
            DialogBuilder.dismiss(this.dialog);
        }
    }
}
