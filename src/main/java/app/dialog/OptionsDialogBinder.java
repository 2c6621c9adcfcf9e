package app.dialog;

import android.view.View;

import app.common.CommonCalls;
import app.error.Unit;
import app.function.Function1;
import app.function.Function2;
import app.popup.DialogBuilder;
import app.popup.DialogClickListener;
import app.popup.DialogHolder;
import app.runtime.LambdaBase;

import me.selvinix.solitude.R;

/**
 * Connects four option views to the callback. Each click reports its own option, and the dialog
 * closes through the listeners.
 */
public final class OptionsDialogBinder extends LambdaBase implements Function2 {
    public final Function1<Integer, Unit> callback;

    public OptionsDialogBinder(Function1<? super Integer, Unit> function1) {
        super(2);
        this.callback = (Function1<Integer, Unit>) function1;
    }

    /**
     * The callback runs before the dismiss, so it still sees the dialog open.
     */
    public static final void invokeAndDismiss(Function1<? super Integer, Unit> function1, DialogBuilder dialog, int i) {
        function1.invoke(i);
        DialogBuilder.dismiss(dialog);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialog = (DialogBuilder) obj2;
        View view = CommonCalls.findView(dialogHolder, "$this$covert", dialog, "dialog", R.id.tv_1);
        Function1<Integer, Unit> function1 = this.callback;
        view.setOnClickListener(new DurationOptionClickListener(function1, dialog, 0));
        dialogHolder.getView(R.id.tv_2).setOnClickListener(new DialogTapListener(function1, dialog, 1));
        dialogHolder.getView(R.id.tv_3).setOnClickListener(new DialogClickListener(7, function1, dialog));
        dialogHolder.getView(R.id.tv_4).setOnClickListener(new DurationOptionClickListener(function1, dialog, 1));
        return Unit.INSTANCE;
    }
}
