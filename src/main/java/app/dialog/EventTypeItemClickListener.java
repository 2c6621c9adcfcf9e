/*
 * Item-click handler for the grid of event types inside the event editor. A click marks the tapped
 * type as selected in the grid adapter. It writes the type's local id and its tag list, joined
 * with commas, into the event held in the shared ObjectRef. It then passes every captured view,
 * holder, adapter and manager to EventEditDialog.showEditor. The class keeps no state beyond the
 * references handed to its constructor.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.event3.EventTypeGrid3Adapter;
import app.ui.BaseActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import app.model.EventTypeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import eventtag.EventTagAdapter;
import app.event2.TaskUtilsKt;
import kotlin.collections.CollectionsKt;

public final class EventTypeItemClickListener implements OnItemClickListener {
    public final EventTypeGrid3Adapter adapterType;
    /**
     * Holder whose element is cast to Event; changes made through it are visible to every other
     * object sharing the same ObjectRef.
     */
    public final ObjectRef event;
    public final DataManager dataManager;
    public final ObjectRef dispatchListener;
    public final BaseActivity context;
    public final SpanTimePicker spanTimePicker;
    public final TextView tvDuration;
    public final LinearLayout llType;
    public final TextView tvType;
    public final RecyclerView rvType;
    public final ImageView ivTypeArrow;
    public final EventTagAdapter adapterTag;
    public final AppCompatAutoCompleteTextView etInput;
    public final TextView tvLimit;
    /**
     * eventIndex and editType are mutable int holders shared with the editor and passed through
     * unchanged to showEditor.
     */
    public final IntRef eventIndex;
    public final IntRef editType;
    public final TimingManager timingManager;
    public final TextView tvAllIndex;
    public final ImageView ivPre;
    public final ImageView ivNext;
    public final TextView tvSplit;
    public final TextView tvMergeNext;
    public final TextView tvMergePre;
    public final View viewTopLine;
    public final ImageView ivDelete;
    public final ImageView ivMore;
    public final View llTiming;
    public final TextView tvOk;
    public final TextView tvAgain;
    public final TextView tvPreEnd;
    public final TextView tvNextStart;
    public final TextView tvTiming;
    public final ObjectRef timingRunnerListener;

    @Override // listeners.OnItemClickListener
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        EventTypeGrid3Adapter eventTypeGrid3Adapter = this.adapterType;
        EventTypeItem item = (EventTypeItem) eventTypeGrid3Adapter.getItem(position);
        // The selection is stored on the adapter itself, and the whole grid is then rebound so
        // every cell reflects the new selected type.
        eventTypeGrid3Adapter.selectedType = item;
        eventTypeGrid3Adapter.notifyDataSetChanged();
        ((Event) this.event.element).setTypeId(item.getLocalId());
        ((Event) this.event.element).setTags(CollectionsKt.joinToString(TaskUtilsKt.getTagList(item), ",", "", "", -1, "...", LocalIdMapper4.INSTANCE));
        // The event is updated before showEditor runs, so the editor receives the new type id and
        // tags. The numeric arguments are passed as given, and the same event object is passed
        // both inside its holder and directly.
        EventEditDialog.showEditor(2, 3, 1, 0, this.viewTopLine, this.llTiming, this.ivTypeArrow, this.ivPre, this.ivNext, this.ivDelete, this.ivMore, this.llType, this.tvDuration, this.tvType, this.tvLimit, this.tvAllIndex, this.tvSplit, this.tvMergeNext, this.tvMergePre, this.tvOk, this.tvAgain, this.tvPreEnd, this.tvNextStart, this.tvTiming, this.etInput, this.rvType, this.context, this.eventIndex, this.editType, this.dispatchListener, this.event, this.timingRunnerListener, (Event) this.event.element, eventTypeGrid3Adapter, this.adapterTag, this.dataManager, this.timingManager, this.spanTimePicker);
    }

    /**
     * The constructor only stores references, in an order different from the field declarations.
     * Callers must pass arguments exactly in this order: two Views, five ImageViews, the
     * LinearLayout, twelve TextViews, the input, the recycler, the activity, two IntRefs, three
     * ObjectRefs, then the adapters and managers. Swapping same-typed views still compiles but
     * wires the wrong widgets.
     */
    public EventTypeItemClickListener(View view, View view2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, RecyclerView recyclerView, BaseActivity baseActivity, IntRef intHolder, IntRef intHolder2, ObjectRef objectRef, ObjectRef objectRef2, ObjectRef objectRef3, EventTypeGrid3Adapter eventTypeGrid3Adapter, EventTagAdapter eventTagAdapter, DataManager dataManager, TimingManager timingManager, SpanTimePicker spanTimePicker) {
        this.viewTopLine = view;
        this.llTiming = view2;
        this.ivTypeArrow = imageView;
        this.ivPre = imageView2;
        this.ivNext = imageView3;
        this.ivDelete = imageView4;
        this.ivMore = imageView5;
        this.llType = linearLayout;
        this.tvDuration = textView;
        this.tvType = textView2;
        this.tvLimit = textView3;
        this.tvAllIndex = textView4;
        this.tvSplit = textView5;
        this.tvMergeNext = textView6;
        this.tvMergePre = textView7;
        this.tvOk = textView8;
        this.tvAgain = textView9;
        this.tvPreEnd = textView10;
        this.tvNextStart = textView11;
        this.tvTiming = textView12;
        this.etInput = appCompatAutoCompleteTextView;
        this.rvType = recyclerView;
        this.context = baseActivity;
        this.eventIndex = intHolder;
        this.editType = intHolder2;
        // The three ObjectRefs map in order to the event, the dispatch listener and the
        // timing-runner listener.
        this.event = objectRef;
        this.dispatchListener = objectRef2;
        this.timingRunnerListener = objectRef3;
        this.adapterType = eventTypeGrid3Adapter;
        this.adapterTag = eventTagAdapter;
        this.dataManager = dataManager;
        this.timingManager = timingManager;
        this.spanTimePicker = spanTimePicker;
    }
}
