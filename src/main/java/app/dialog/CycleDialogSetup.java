/*
 * Builds the body of a cycle-picking dialog. It chooses a list of cycle day stamps, shows them as
 * formatted dates on a non-cyclic wheel with five visible rows, scrolls to selectedCycle and wires
 * the OK button. For a plan whose repeat rule has no limit, the stamps are generated around today.
 * Otherwise they come from the plan's own cycle stamp set. The same stamp list goes to
 * WheelIntSelectListener, so wheel positions map one-to-one to stamps, and the two lists must keep
 * the same order.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import app.util.DateUtils;
import kotlin.Unit;
import app.model.Plan;
import app.model.RepeatRule;
import kotlin.collections.CollectionsKt;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda called with the dialog holder and the builder. The plan, the preselected
 * stamp and the selection callback are captured at construction.
 */
public final class CycleDialogSetup extends Lambda implements Function2 {
    public final Plan plan;
    public final int selectedCycle;
    public final Function1<Integer, Unit> onSelected;

    public CycleDialogSetup(Plan plan, int i10, Function1<Integer, Unit> callback) {
        super(2);
        this.plan = plan;
        this.selectedCycle = i10;
        this.onSelected = callback;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialogBuilder = (DialogBuilder) obj2;
        Intrinsics.checkNotNullParameter(dialogHolder, "$this$covert");
        Intrinsics.checkNotNullParameter(dialogBuilder, "dialog");
        Plan plan = this.plan;
        RepeatRule repeatRule = AppUtils.getRepeatRule(plan);
        List list;
        if (repeatRule != null && repeatRule.isNoLimit()) {
            // Unlimited plans offer 2000 cycles centred on the current one
            ArrayList arrayList = new ArrayList();
            list = arrayList;
            // The window starts 1000 before the current day stamp and runs 2000 steps, so
            // the current stamp sits at index 1000.
            int second = DateUtils.toDayStamp(DateUtils.now()) - 1000;
            for (int i10 = 0; i10 < 2000; i10++) {
                arrayList.add(Integer.valueOf(second + i10));
            }
        } else {
            Set<Integer> cycleStampSet = plan.getCycleStampSet();
            Intrinsics.checkNotNullExpressionValue(cycleStampSet, "plan.cycleStampSet");
            // The wheel order is the set's iteration order, and a wheel position is read as an
            // index into this list.
            list = CollectionsKt.toList(cycleStampSet);
        }
        // Each stamp is turned into millis and then into a date string, one string per stamp at
        // the same index.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList2.add(DateUtils.formatDate(DateUtils.toMillis(((Number) it2.next()).intValue())));
        }
        List arrayList3 = CollectionsKt.toMutableList(arrayList2);
        TextWheelView textWheelView = (TextWheelView) dialogHolder.getView(R.id.text_wheel_view);
        textWheelView.getWheelView().setCyclic(false);
        textWheelView.getWheelView().setVisibleItems(5);
        textWheelView.setData(arrayList3);
        // indexOf returns -1 when selectedCycle is not in the list, for example when it lies
        // outside the 2000-stamp window. Math.max turns that into 0, so the wheel opens on the
        // first entry.
        textWheelView.scrollToPosition(Math.max(0, list.indexOf(Integer.valueOf(this.selectedCycle))), false);
        dialogHolder.setText(R.id.tv_title, "选择周期");
        // The listener gets the raw stamp list rather than the strings, so it can report the stamp
        // at the chosen position.
        dialogHolder.setOnClick(new int[]{R.id.tv_ok}, new WheelIntSelectListener(dialogBuilder, list, this.onSelected, textWheelView));
        return Unit.INSTANCE;
    }
}
