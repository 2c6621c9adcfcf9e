/*
 * Handles a click on a tag in the event editor. The clicked tag is removed from the tag adapter's
 * data, the remaining tags are rejoined into the held event's comma-separated tag string, focus
 * leaves the text input, and EventEditDialog.showEditor redraws the editor. The listener holds
 * every view, adapter and manager that showEditor needs and forwards them unchanged. The Ref
 * holders for the event, index, edit type and listeners are shared with the code that built this
 * listener, so any change either side makes to their element is seen by the other.
 */
package app.dialog;

import app.model.Event;
import kotlin.collections.CollectionsKt;

/**
 * 标签列表项点击监听器
 */
public final class EventItemListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    
    /**
     * The event sits in an ObjectRef, so if another holder assigns a different event, the next
     * click updates that one.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<Event> eventHolder;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView etInput;
    /**
     * IntRef cells are read through element at call time, not copied when the listener is built.
     */
    public final kotlin.jvm.internal.Ref.IntRef eventIndex;
    public final android.view.View viewTopLine;
    public final android.view.View llTiming;
    public final android.widget.ImageView ivTypeArrow;
    public final android.widget.ImageView ivPre;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivDelete;
    public final android.widget.ImageView ivMore;
    public final android.widget.LinearLayout llType;
    public final android.widget.TextView tvDuration;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvLimit;
    public final android.widget.TextView tvAllIndex;
    public final android.widget.TextView tvSplit;
    public final android.widget.TextView tvMergeNext;
    public final android.widget.TextView tvMergePre;
    public final android.widget.TextView tvOk;
    public final android.widget.TextView tvAgain;
    public final android.widget.TextView tvPreEnd;
    public final android.widget.TextView tvNextStart;
    public final android.widget.TextView tvTiming;
    public final androidx.recyclerview.widget.RecyclerView rvType;
    public final kotlin.jvm.internal.Ref.IntRef editType;
    public final app.manager.TimingManager timingManager;
    /**
     * Raw ObjectRef whose element type is not declared here; it is forwarded to showEditor
     * untouched, as is dispatchListener.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef timingRunnerListener;
    public final app.event3.EventTypeGrid3Adapter adapterType;
    public final eventtag.EventTagAdapter tagAdapter;
    public final app.manager.DataManager dataManager;
    public final me.selvinix.solitude.widget.datepicker.SpanTimePicker spanTimePicker;
    public final kotlin.jvm.internal.Ref.ObjectRef dispatchListener;
    public final app.ui.BaseActivity context;
    
    /**
     * Parameter order differs from field order, so callers must follow the order listed in this
     * signature.
     */
    public EventItemListener(
        android.view.View viewTopLine,
        android.view.View llTiming,
        android.widget.ImageView ivTypeArrow,
        android.widget.ImageView ivPre,
        android.widget.ImageView ivNext,
        android.widget.ImageView ivDelete,
        android.widget.ImageView ivMore,
        android.widget.LinearLayout llType,
        android.widget.TextView tvDuration,
        android.widget.TextView tvType,
        android.widget.TextView tvLimit,
        android.widget.TextView tvAllIndex,
        android.widget.TextView tvSplit,
        android.widget.TextView tvMergeNext,
        android.widget.TextView tvMergePre,
        android.widget.TextView tvOk,
        android.widget.TextView tvAgain,
        android.widget.TextView tvPreEnd,
        android.widget.TextView tvNextStart,
        android.widget.TextView tvTiming,
        androidx.appcompat.widget.AppCompatAutoCompleteTextView etInput,
        androidx.recyclerview.widget.RecyclerView rvType,
        app.ui.BaseActivity context,
        kotlin.jvm.internal.Ref.IntRef eventIndex,
        kotlin.jvm.internal.Ref.IntRef editType,
        kotlin.jvm.internal.Ref.ObjectRef<Event> eventHolder,
        kotlin.jvm.internal.Ref.ObjectRef dispatchListener,
        kotlin.jvm.internal.Ref.ObjectRef timingRunnerListener,
        app.event3.EventTypeGrid3Adapter adapterType,
        eventtag.EventTagAdapter tagAdapter,
        app.manager.DataManager dataManager,
        app.manager.TimingManager timingManager,
        me.selvinix.solitude.widget.datepicker.SpanTimePicker spanTimePicker
    ) {
        this.eventHolder = eventHolder;
        this.etInput = etInput;
        this.eventIndex = eventIndex;
        this.viewTopLine = viewTopLine;
        this.llTiming = llTiming;
        this.ivTypeArrow = ivTypeArrow;
        this.ivPre = ivPre;
        this.ivNext = ivNext;
        this.ivDelete = ivDelete;
        this.ivMore = ivMore;
        this.llType = llType;
        this.tvDuration = tvDuration;
        this.tvType = tvType;
        this.tvLimit = tvLimit;
        this.tvAllIndex = tvAllIndex;
        this.tvSplit = tvSplit;
        this.tvMergeNext = tvMergeNext;
        this.tvMergePre = tvMergePre;
        this.tvOk = tvOk;
        this.tvAgain = tvAgain;
        this.tvPreEnd = tvPreEnd;
        this.tvNextStart = tvNextStart;
        this.tvTiming = tvTiming;
        this.rvType = rvType;
        this.editType = editType;
        this.timingManager = timingManager;
        this.timingRunnerListener = timingRunnerListener;
        this.adapterType = adapterType;
        this.tagAdapter = tagAdapter;
        this.dataManager = dataManager;
        this.spanTimePicker = spanTimePicker;
        this.dispatchListener = dispatchListener;
        this.context = context;
    }
    
    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        // The adapter argument is ignored and tagAdapter is used directly; position must lie in
        // 0..size-1 or remove throws IndexOutOfBoundsException.
        tagAdapter.getData().remove(position);
        // joinToString uses "," as separator, empty prefix and postfix, and limit -1, so "..." is
        // never added, and maps each tag through LocalIdExtractor. Example: with three tags and a
        // click on position 1, the first and third remain, giving "x,z" where x and z are the
        // extractor's strings; removing the last tag gives "".
        eventHolder.element.setTags(CollectionsKt.joinToString(tagAdapter.getData(), ",", "", "", -1, "...", LocalIdExtractor.INSTANCE));
        // Focus is cleared before showEditor runs, so the redraw starts with etInput unfocused.
        etInput.clearFocus();
        // The four leading ints are fixed for this click path; eventHolder.element is read at call
        // time, so it is the event whose tags were just rewritten.
        EventEditDialog.showEditor(
            2, 3, 1, 0,
            viewTopLine, llTiming, ivTypeArrow,
            ivPre, ivNext, ivDelete,
            ivMore, llType, tvDuration,
            tvType, tvLimit, tvAllIndex,
            tvSplit, tvMergeNext, tvMergePre,
            tvOk, tvAgain, tvPreEnd,
            tvNextStart, tvTiming, etInput,
            rvType, context,
            eventIndex, editType,
            dispatchListener, eventHolder,
            timingRunnerListener,
            eventHolder.element,
            adapterType, tagAdapter,
            dataManager, timingManager,
            spanTimePicker
        );
    }
}
