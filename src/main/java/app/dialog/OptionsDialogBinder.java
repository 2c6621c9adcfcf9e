/*
 * Binds four option views of a dialog to one Integer callback. tv_1 and tv_4 get
 * DurationOptionClickListener with 0 and 1, tv_2 gets DialogTapListener with 1, and tv_3 gets a
 * lambda that reports 2 and then dismisses.
 */
package app.dialog;

import android.view.View;

import launch.ParamValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;

public final class OptionsDialogBinder extends Lambda implements Function2 {
    public final Function1<Integer, Unit> callback;

    public OptionsDialogBinder(Function1<? super Integer, Unit> function1) {
        super(2);
        this.callback = (Function1<Integer, Unit>) function1;
    }

    /**
     * Reports before dismissing. With i = 2 the callback receives 2 while the dialog is still
     * showing, and only then does the dialog close.
     */
    public static final void invokeAndDismiss(Function1<? super Integer, Unit> function1, DialogBuilder dialog, int i) {
        function1.invoke(i);
        DialogBuilder.dismiss(dialog);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder dialogHolder = (DialogHolder) obj;
        DialogBuilder dialog = (DialogBuilder) obj2;
        // ParamValidator.findView is given the holder and the dialog together with their Kotlin
        // parameter names, and it returns the tv_1 view.
        View view = ParamValidator.findView(dialogHolder, "$this$covert", dialog, "dialog", R.id.tv_1);
        Function1<Integer, Unit> function1 = this.callback;
        view.setOnClickListener(new DurationOptionClickListener(function1, dialog, 0));
        dialogHolder.getView(R.id.tv_2).setOnClickListener(new DialogTapListener(function1, dialog, 1));
        dialogHolder.getView(R.id.tv_3).setOnClickListener(v -> invokeAndDismiss(function1, dialog, 2));
        // tv_2 and tv_4 are both given the value 1, but each through a different listener class.
        dialogHolder.getView(R.id.tv_4).setOnClickListener(new DurationOptionClickListener(function1, dialog, 1));
        return Unit.INSTANCE;
    }
}
