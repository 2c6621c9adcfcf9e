/*
 * Fills a dialog for choosing an estimated duration, either from a time picker or from a list of
 * saved preset durations. invoke loads the presets from the "estimate_time" setting, stored as
 * comma-separated milliseconds, into a TagAdapter. It resets the picker to 00:00:00 and attaches
 * the add, edit, tag, cancel and OK handlers, all sharing that one adapter. saveEstimateTimes
 * writes the presets back in the same format each time edit mode is left.
 */
package app.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import app.event3.TagAdapter;
import launch.ParamValidator;
import kotlin.collections.CollectionsKt;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import util.ColorUtils;
import app.util.DateUtils;

public final class EstimateTimeDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
    public final Function1<Long, Unit> onSave;

    public EstimateTimeDialog(Function1<? super Long, Unit> function1) {
        super(2);
        this.onSave = (Function1<Long, Unit>) function1;
    }

    /**
     * Converts the picker's hour, minute and second triple to milliseconds; for example 1, 30, 15
     * gives 1×HOUR_MILLIS + 30×MINUTE_MILLIS + 15×1000.
     */
    public static final long selectedTimeToMillis(TimePickerView2 timePickerView) {
        Triple selectedTime = timePickerView.getSelectedTime();
        return (((Number) selectedTime.getFirst()).intValue() * DateUtils.HOUR_MILLIS) + (((Number) selectedTime.getSecond()).intValue() * DateUtils.MINUTE_MILLIS) + (((Number) selectedTime.getThird()).intValue() * 1000L);
    }

    /**
     * Takes each tag's second value, its duration, and joins them with commas, with no prefix,
     * suffix or limit (for example 1800000,3600000). The result is stored under "estimate_time",
     * the same format invoke parses. An empty list stores an empty string.
     */
    public static final void saveEstimateTimes(TagAdapter tagAdapter) {
        Iterable data = tagAdapter.getData();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Pair pair2 : (Iterable<Pair>) data) {
            arrayList.add(Long.valueOf(((Number) pair2.getSecond()).longValue()));
        }
        AppUtils.put(CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null), "estimate_time");
    }

    /**
     * Flips the adapter's delete mode and clears any selected tag. Entering the mode tints the
     * button red and changes its label. Leaving it restores the base colour and label and persists
     * the presets, so changes made in edit mode are stored only on exit. Every row is then rebound
     * against the new mode.
     */
    public static final void toggleEditMode(TagAdapter tagAdapter, TextView textView) {
        boolean z = !tagAdapter.deleteMode;
        tagAdapter.deleteMode = z;
        tagAdapter.selectedTag = null;
        if (z) {
            textView.getBackground().setTint(ColorUtils.getColor(me.selvinix.solitude.R.color.red_ff6868));
            textView.setText("完成");
        } else {
            textView.getBackground().setTint(ColorUtils.getColor(me.selvinix.solitude.R.color.base_color));
            textView.setText("编辑");
            saveEstimateTimes(tagAdapter);
        }
        tagAdapter.notifyDataSetChanged();
    }

    @Override // Function2
    public Unit invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {
        DialogHolder dialogHolder2 = dialogHolder;
        DialogBuilder dialogBuilder2 = dialogBuilder;
        RecyclerView recyclerView = (RecyclerView) ParamValidator.findView(dialogHolder2, "$this$covert", dialogBuilder2, "dialog", me.selvinix.solitude.R.id.recycler_view);
        TimePickerView2 timePickerView = (TimePickerView2) dialogHolder2.getView(me.selvinix.solitude.R.id.time_picker);
        TextView textView = (TextView) dialogHolder2.getView(me.selvinix.solitude.R.id.tv_edit);
        TagAdapter tagAdapter = new TagAdapter();
        recyclerView.setAdapter(tagAdapter);
        // The default is an empty string, which split turns into one empty token; the filter below
        // drops it, leaving an empty preset list.
        String string = (String) AppUtils.get("", "estimate_time");
        Iterable<String> parts = StringsKt.split(string, new String[]{","}, false, 0);
        ArrayList tokens = new ArrayList();
        for (String str : parts) {
            // Empty pieces, from an empty setting or doubled commas, are skipped so parseLong
            // never sees them; a non-numeric piece would still throw NumberFormatException.
            if (str.length() > 0) {
                tokens.add(str);
            }
        }
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tokens, 10));
        for (Object obj : tokens) {
            // Each token becomes a pair of display text and millisecond value; trimming lets
            // "1800000, 3600000" parse despite the space.
            String s = DateUtils.formatDuration(Long.parseLong(StringsKt.trim(((String) obj)).toString()), false);
            Long l = Long.parseLong(StringsKt.trim(((String) obj)).toString());
            arrayList.add(new Pair<>(s, l));
        }
        // toMutableList hands the adapter a new mutable list built from the parsed pairs.
        tagAdapter.setList(CollectionsKt.toMutableList(arrayList));
        Calendar calendar = Calendar.getInstance();
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so the picker starts
        // at 00:00:00, a zero duration.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        timePickerView.applyCalendar(calendar);
        dialogHolder2.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_add}, new DateAddClickListener(tagAdapter, timePickerView));
        // A tap on the edit button and a long press on a tag label both toggle the same edit mode.
        textView.setOnClickListener(v -> toggleEditMode(tagAdapter, textView));
        timePickerView.setSelectedListener(new TimeChangeListener(tagAdapter));
        tagAdapter.addChildClickViewIds(me.selvinix.solitude.R.id.tv, me.selvinix.solitude.R.id.view_delete, me.selvinix.solitude.R.id.view_right);
        Function1<Long, Unit> function1 = this.onSave;
        tagAdapter.setOnItemChildClickListener(new EstimateTagClick(tagAdapter, function1, dialogBuilder2, timePickerView));
        tagAdapter.addChildLongClickViewIds(me.selvinix.solitude.R.id.tv);
        // Returning true marks the long press as consumed.
        tagAdapter.setOnItemChildLongClickListener((adapter, view, position) -> { toggleEditMode(tagAdapter, textView); return true; });
        dialogHolder2.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_no}, new DismissClickListener(dialogBuilder2));
        // Only the OK handler receives onSave together with the picker and adapter; cancel gets
        // just the builder.
        dialogHolder2.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_ok}, new TimePickerConfirmClick(function1, dialogBuilder2, timePickerView, tagAdapter));
        return Unit.INSTANCE;
    }
}
