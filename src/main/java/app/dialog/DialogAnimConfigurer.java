/*
 * Shared config block for DialogBuilder that writes gravity, an 18.0f margin and the slide enter
 * and exit animations straight into the builder it receives.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogAnimConfigurer extends Lambda implements Function1 {
    /**
     * The block holds no state, so one shared instance serves every caller.
     */
    public static final DialogAnimConfigurer INSTANCE = new DialogAnimConfigurer();

    public DialogAnimConfigurer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        // The builder must be non-null; its fields are overwritten on every call.
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.gravity = 17;
        dialogBuilder.margin = 18.0f;
        dialogBuilder.enterAnim = R.anim.slide_enter;
        dialogBuilder.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
