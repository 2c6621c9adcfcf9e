/*
 * Content binder for a warning shown when generated data overlaps existing events. It puts a
 * message with the count of affected items into tv_hint and wires two option panels through touch
 * listeners. Both options share one BooleanRef and the same onSelect callback; the first uses
 * OneShotZeroAction, which also receives the dialog, and the second uses OnceCallback, which does
 * not.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class OverlapWarningContent extends Lambda
        implements Function2 {

    public final List<app.model.Event> overlapItems;

    public final Function1<Integer, Unit> onSelect;

    public OverlapWarningContent(List overlapItems, Function1<Integer, Unit> onSelect) {
        super(2);
        this.overlapItems = overlapItems;
        this.onSelect = onSelect;
    }

    @Override // Function2
    public final Object invoke(Object holderArg, Object dialogArg) {
        app.dialog2.DialogHolder holder = (app.dialog2.DialogHolder) holderArg;
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) dialogArg;
        // The message gives the number of affected items and explains that fully covered events
        // are deleted while partly covered ones get their start or end moved to the boundary; an
        // empty list shows 0.
        String string = "生成的数据和已有数据的时间有重叠，将有" + this.overlapItems.size() + "条数据受到影响，请选择以哪种方式进行覆盖\n(注：完全覆盖的事件将会被删除，覆盖一半的事件的起始或结束时间会被修改为临界时间)";
        holder.setText(R.id.tv_hint, string);

        View firstOption = holder.getView(R.id.cl_1);
        View secondOption = holder.getView(R.id.cl_2);
        // Shared flag so that only one of the two options is handled
        BooleanRef booleanRef = new BooleanRef();
        Function1<Integer, Unit> listener = this.onSelect;
        // Each option gets its own TouchClickListener bound to its own view, both created with 0L
        // as the first argument.
        View.OnTouchListener firstTouch = new TouchClickListener(0L, firstOption,
                new OneShotZeroAction(booleanRef, listener, dialog));
        firstOption.setOnTouchListener(firstTouch);
        View.OnTouchListener secondTouch = new TouchClickListener(0L, secondOption,
                new OnceCallback(booleanRef, listener));
        secondOption.setOnTouchListener(secondTouch);
        return Unit.INSTANCE;
    }
}
