/*
 * Click listener for the quick event editor. Action 0 inserts "remark:" at the cursor. Any other
 * action parses the editor text into events and checks their times and types. It then opens a
 * preview dialog whose confirm step runs CopyDayEventsAction, and paints tv_hint green. Any
 * exception thrown while parsing stops the run before a dialog appears: tv_hint turns red with the
 * message, and the same message is shown as a toast. Nothing is saved here; saving happens only
 * through the preview's confirm step.
 */
package app.event;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.DialogStyleConfigurator;
import app.dialog.GenerateListDialog;
import app.model.Event;
import app.model.EventTypeItem;

import common.AppUtils;
import util.ColorUtils;
import app.dialog2.DialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.FastEventEditActivity;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class FastEventSubmitClickListener implements View.OnClickListener {
    public final FastEventEditActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FastEventEditActivity activity = this.activity;
        switch (action) {
            case 0: {
                int flag = FastEventEditActivity.DEFAULT_FLAG;
                // 7 is the length of "remark:", in the same way that the other insert buttons pass
                // their header length.
                activity.insertAtCursor(7, "remark:");
                return;
            }
            default: {
                int flag = FastEventEditActivity.DEFAULT_FLAG;
                String input = ((EditText) activity.findViewById(R.id.et_content)).getText().toString();
                try {
                    // one block per event, blocks separated by "---", lines trimmed and blank ones dropped
                    Iterable blockTexts = StringsKt.split(input, new String[]{"---"}, false, 0);
                    // collectionSizeOrDefault uses 10 as the capacity hint when the split result
                    // is not a Collection.
                    ArrayList blocks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(blockTexts, 10));
                    for (String blockText : (Iterable<String>) blockTexts) {
                        Iterable lineTexts = StringsKt.split(blockText, new String[]{"\n"}, false, 0);
                        ArrayList trimmedLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineTexts, 10));
                        for (String lineText : (Iterable<String>) lineTexts) {
                            trimmedLines.add(StringsKt.trim(lineText).toString());
                        }
                        ArrayList lines = new ArrayList<>();
                        for (Object line : trimmedLines) {
                            // Emptiness is tested after trimming, so lines made only of whitespace
                            // are dropped as well.
                            if (((String) line).length() != 0) {
                                lines.add(line);
                            }
                        }
                        blocks.add(lines);
                    }
                    ArrayList events = new ArrayList<>();
                    // Builds a map from type title to localId out of DataManager's eventTypeMap.
                    // If two types share a title, toMap keeps the pair that comes last in
                    // iteration order.
                    Map<String, ? extends EventTypeItem> types = app.manager.DataManager.holder.getInstance().eventTypeMap;
                    ArrayList titleToId = new ArrayList<>(types.size());
                    for (Map.Entry entry : types.entrySet()) {
                        String title = ((EventTypeItem) entry.getValue()).getTitle();
                        String localId = ((EventTypeItem) entry.getValue()).getLocalId();
                        titleToId.add(new Pair(title, localId));
                    }
                    Map reference = MapsKt.toMap(titleToId);
                    // Blocks left empty, such as those after a trailing "---" or made of blank
                    // lines only, are skipped instead of becoming empty events.
                    ArrayList nonEmptyBlocks = new ArrayList<>();
                    for (Object block : blocks) {
                        if (!((List) block).isEmpty()) {
                            nonEmptyBlocks.add(block);
                        }
                    }
                    Iterator iterator = nonEmptyBlocks.iterator();
                    while (iterator.hasNext()) {
                        Iterable eventLines = (List) iterator.next();
                        Event event = new Event();
                        // Every parsed block gets a new local id, even if a later line throws and
                        // discards the whole batch.
                        event.setLocalId(AppUtils.newLocalId());
                        for (String it : (Iterable<String>) eventLines) {
                            // Header matching is case-sensitive. The text after the header goes to
                            // activity.parseTime, together with the full line for its messages.
                            if (StringsKt.startsWith(it, "start:", false)) {
                                String value = it.substring(6);
                                event.setStartTime(activity.parseTime(value, it));
                                // Consecutive events are chained here. Only events from earlier
                                // blocks are in the list, because the current one is added after
                                // its lines are read. If the previous event has no end (0L), it
                                // takes this start as its end. Otherwise this start may equal the
                                // previous end but not come before it. For example, a previous end
                                // of 10:00 with a start of 9:30 throws, while a start of 10:00
                                // passes.
                                if (events.size() > 0) {
                                    Event lastEventInList = (Event) CollectionsKt.last(events);
                                    if (lastEventInList.getEndTime() == 0L) {
                                        lastEventInList.setEndTime(event.getStartTime());
                                    } else if (event.getStartTime() < lastEventInList.getEndTime()) {
                                        throw new Exception("【" + it + "】起始时间不能小于上一个的结束时间");
                                    }
                                }
                            } else if (it.startsWith("remark:")) {
                                // The remark is the rest of the line, and a later "remark:" line
                                // in the same block overwrites an earlier one.
                                String value = it.substring(7);
                                event.setRemark(value);
                            } else if (it.startsWith("end:")) {
                                String value = it.substring(4);
                                event.setEndTime(activity.parseTime(value, it));
                                // An end equal to the start is accepted. Only an end strictly
                                // earlier than the start throws.
                                if (event.getEndTime() < event.getStartTime()) {
                                    throw new Exception("【" + it + "】结束时间不能小于起始时间");
                                }
                            } else if (it.startsWith("type:")) {
                                String value = it.substring(5);
                                // The title must match a type title exactly. An unknown title
                                // gives null, which the check below turns into an exception.
                                event.setTypeId((String) reference.get(value));
                                String typeId = event.getTypeId();
                                if (typeId == null || typeId.length() == 0) {
                                    throw new Exception("【" + it + "】分类不存在");
                                }
                            } else if (!it.startsWith("tag:")) {
                                throw new Exception("【" + it + "】未识别出头部");
                            }
                        }
                        events.add(event);
                    }
                    if (events.isEmpty()) {
                        throw new Exception("未检测到数据");
                    }
                    // Only the last event needs an explicit end, because every earlier open end is
                    // filled in from the next block's start.
                    if (((Event) CollectionsKt.last(events)).getEndTime() == 0L) {
                        throw new Exception("最后一条数据必须填写end:");
                    }
                    // The preview gets the full parsed list. CopyDayEventsAction is bound to the
                    // activity as the confirm action.
                    CopyDayEventsAction onConfirm = new CopyDayEventsAction(activity);
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    dialogBuilder.config(new DialogStyleConfigurator(activity));
                    dialogBuilder.covert(R.layout.dialog_generate_preview, new GenerateListDialog(activity, events, onConfirm));
                    dialogBuilder.show();
                    ((TextView) activity.findViewById(R.id.tv_hint)).getBackground().setTint(ColorUtils.getColor(R.color.green_2245b97c));
                    ((TextView) activity.findViewById(R.id.tv_hint)).setTextColor(ColorUtils.getColor(R.color.green_45B97C));
                    ((TextView) activity.findViewById(R.id.tv_hint)).setText("通过");
                    return;
                } catch (Exception e) {
                    ((TextView) activity.findViewById(R.id.tv_hint)).getBackground().setTint(ColorUtils.getColor(R.color.red_22ff6868));
                    ((TextView) activity.findViewById(R.id.tv_hint)).setTextColor(ColorUtils.getColor(R.color.red_ff6868));
                    ((TextView) activity.findViewById(R.id.tv_hint)).setText(e.getMessage());
                    // ExceptionMessageProvider wraps the exception so the toast shows the same
                    // text that tv_hint shows.
                    ColorUtils.showToast(new ExceptionMessageProvider(e));
                }
                return;
            }
        }
    }

    public FastEventSubmitClickListener(FastEventEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
