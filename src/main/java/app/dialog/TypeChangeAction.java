/*
 * Callback for choosing a repeat type by index. It shows the matching title, stores the mapped
 * type code on the shared RepeatRule, and clears any selected dates. It then rebuilds the date
 * grid and the summary text through RepeatDialog. The clear comes before the rebuild, so dates
 * picked under the old type are not carried into the new grid or counted in the text.
 */
package app.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.RepeatRule;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.task.listeners.RepeatDateAdapter;

public final class TypeChangeAction extends Lambda implements Function1 {
    /**
     * Indexed by the picked value, so it needs an entry for every index the caller can send.
     */
    public final List<String> titles;
    public final TextView titleView;
    public final ObjectRef<RepeatRule> typeHolder;
    public final RepeatDateAdapter pageStore;
    public final RecyclerView recyclerView;
    public final GridLayoutManager gridLayout;
    public final List<String> firstGroup;
    public final List<String> secondGroup;
    public final List<String> thirdGroup;
    public final TextView countView;

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        String title = titles.get(intValue);
        titleView.setText(title);
        // Index to type code: 0 gives 1, 1 gives 2, 2 gives 3, and any other index, for example 3,
        // gives 5.
        typeHolder.element.setType(intValue != 0 ? intValue != 1 ? intValue != 2 ? 5 : 3 : 2 : 1);
        pageStore.getSelectedPositions().clear();
        // The same three string groups go to both RepeatDialog calls, so the grid and the text use
        // the same labels.
        RepeatDialog.updateRepeatType(recyclerView, this.typeHolder, this.pageStore, gridLayout, firstGroup, secondGroup, thirdGroup);
        TextView countView = this.countView;
        ObjectRef<RepeatRule> typeHolder = this.typeHolder;
        RepeatDateAdapter pageStore = this.pageStore;
        // The summary text is written after the grid is rebuilt and reflects the selection that
        // was just cleared.
        RepeatDialog.bindRepeatText(countView, firstGroup, secondGroup, thirdGroup, typeHolder, pageStore);
        return Unit.INSTANCE;
    }

    public TypeChangeAction(List<String> titles, TextView titleView, ObjectRef<RepeatRule> typeHolder, RepeatDateAdapter pageStore, RecyclerView recyclerView, GridLayoutManager gridLayout, List<String> firstGroup, List<String> secondGroup, List<String> thirdGroup, TextView countView) {
        super(1);
        this.titles = titles;
        this.titleView = titleView;
        this.typeHolder = typeHolder;
        this.pageStore = pageStore;
        this.recyclerView = recyclerView;
        this.gridLayout = gridLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.countView = countView;
    }
}
