/*
 * Confirm handler for the wheel dialog. It turns the selected wheel row into an offset relative to
 * the last item, passes it to onConfirm, then dismisses.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.TextWheelView;

public final class ChoiceConfirmClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onConfirm;
    public final TextWheelView wheelView;
    public final List<String> items;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object o) {
        View v = (View) o;
        // 最后一项为 0，越往前偏移越小
        Integer offset = wheelView.getSelectedPosition() + 1 - items.size();
        onConfirm.invoke(offset);
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }

    public ChoiceConfirmClick(DialogBuilder dialog, List items, Function1 onConfirm, TextWheelView wheelView) {
        super(1);
        this.onConfirm = onConfirm;
        this.wheelView = wheelView;
        this.items = items;
        this.dialog = dialog;
    }
}
