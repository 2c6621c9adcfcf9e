/*
 * Click listener that carries one of two unrelated actions, chosen by the constructor that built
 * it and recorded in kind. Kind 0 switches a filter editor to the exclude side: it selects the
 * exclude view, sets the filter type to 1 and has AnalysisTimeFilterDialog refresh the span,
 * duration and type views. Kind 1 hands VipChecker.check the activity and a CreateTypeAction built
 * from the text field, data manager, event, completion callback and dialog. Both kinds reuse the
 * same generic fields with different meanings, so each branch casts them back.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;

/**
 * 内部状态字典：
 *  - 分支 0：
 *    - primary        tvInclude  (TextView)
 *    - textView       tvExclude  (TextView)
 *    - payload1       filter (EventFilter) 被修改
 *    - payload2       llFilterSpan (View)
 *    - payload3       llFilterDuration (View)
 *    - extra          tvFilterType (TextView)
 *  - 分支 1：
 *    - primary        activity (Activity) 上下文
 *    - textView       editText (EditText)
 *    - extra          dataManager (DataManager)
 *    - payload1       event (Event?)
 *    - payload2       onDone (Function0)
 *    - payload3       builder (DialogBuilder)
 */
public final class MultiTypeClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors: 0 by the filter constructor, 1 by the type-creation one; any
     * value other than 0 runs the default branch.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both a TextView and an activity implement it, so one
     * field can hold either.
     */
    public final KeyEvent.Callback primary;
    public final TextView textView;
    /**
     * Declared Cloneable so it can hold either an EventFilter or an Event, which means both model
     * types must implement Cloneable.
     */
    public final Cloneable payload1;
    public final Object payload2;
    public final Object payload3;
    public final Object extra;

    public MultiTypeClickListener(
            TextView tvInclude,
            TextView tvExclude,
            app.model.EventFilter filter,
            View llFilterSpan,
            View llFilterDuration,
            TextView tvFilterType) {
        this.kind = 0;
        primary = tvInclude;
        this.textView = tvExclude;
        payload1 = filter;
        payload2 = llFilterSpan;
        payload3 = llFilterDuration;
        extra = tvFilterType;
    }

    public MultiTypeClickListener(
            app.ui.BaseActivity activity,
            EditText editText,
            app.manager.DataManager dataManager,
            app.model.Event event,
            Function0 onDone,
            app.dialog2.DialogBuilder builder) {
        this.kind = 1;
        primary = activity;
        this.textView = editText;
        extra = dataManager;
        payload1 = event;
        payload2 = onDone;
        payload3 = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch casts the shared fields back to the types its constructor stored; a new kind
        // would need its own case, because every non-zero kind falls into default.
        switch (kind) {
            case 0: {
                TextView tvInclude = (TextView) primary;
                TextView tvExclude = this.textView;
                app.model.EventFilter filter = (app.model.EventFilter) payload1;
                View llFilterSpan = (View) payload2;
                View llFilterDuration = (View) payload3;
                TextView tvFilterType = (TextView) extra;
                // The include view is deselected and the exclude view selected, and the filter
                // type is set before bindFilterType so the views are refreshed from the updated
                // type.
                tvInclude.setSelected(false);
                tvExclude.setSelected(true);
                filter.setType(1);
                AnalysisTimeFilterDialog.bindFilterType(filter, llFilterSpan, llFilterDuration,
                        tvFilterType);
                break;
            }
            default: {
                app.ui.BaseActivity activity = (app.ui.BaseActivity) primary;
                EditText editText = (EditText) this.textView;
                app.manager.DataManager dataManager = (app.manager.DataManager) extra;
                app.model.Event event = (app.model.Event) payload1;
                Function0 onDone = (Function0) payload2;
                app.dialog2.DialogBuilder builder = (app.dialog2.DialogBuilder) payload3;
                // This branch does no work of its own; creating the type is left to
                // CreateTypeAction, which VipChecker.check receives with the activity.
                vip.VipChecker.check(activity, new TypeActionDialogSetup.CreateTypeAction(editText, dataManager, event, onDone, builder));
                break;
            }
        }
    }
}
