/*
 * Fills a wheel-picker dialog. The wheel scrolls cyclically with five visible rows and shows each
 * item's String.valueOf text. The title goes into tv_title, and tv_ok is wired to a
 * WheelSelectListener that reports the original item at the selected position and then dismisses.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TextWheelView;

public final class WheelDialogBinder extends Lambda implements Function2 {
    public final List<Object> items;
    public final Function1<Object, Unit> onConfirm;
    public final String title;

    public WheelDialogBinder(List<Object> list, String str, Function1<Object, Unit> function1) {
        super(2);
        this.items = list;
        this.title = str;
        this.onConfirm = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialog = (DialogBuilder) obj2;
        TextWheelView textWheelView = (TextWheelView) ParamValidator.findView(dialogHolder, "$this$covert", dialog, "dialog", R.id.text_wheel_view);
        // Cyclic scrolling wraps from the last item back to the first.
        textWheelView.getWheelView().setCyclic(true);
        textWheelView.getWheelView().setVisibleItems(5);
        List list = this.items;
        // Labels are built in item order, so wheel position i maps back to items.get(i).
        // String.valueOf renders a null item as the text "null".
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(String.valueOf(it.next()));
        }
        textWheelView.setData(CollectionsKt.toList(arrayList));
        dialogHolder.setText(R.id.tv_title, this.title);
        // The original list goes to the listener, not the labels, so the callback receives the
        // item object rather than its text.
        dialogHolder.setOnClick(new int[]{R.id.tv_ok}, new WheelSelectListener(dialog, list, this.onConfirm, textWheelView));
        return Unit.INSTANCE;
    }
}
