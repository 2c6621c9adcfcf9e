/*
 * Centers the dialog with a 30 margin, wider than the 18 used by GravityConfig. Enter and exit
 * animations are left as the builder has them.
 */
package app.dialog;

import android.view.Gravity;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CenterLargeConfig extends Lambda implements Function1 {
    public static final CenterLargeConfig INSTANCE = new CenterLargeConfig();

    @Override
    public final Object invoke(Object o) {
        DialogBuilder config = (DialogBuilder) o;
        config.gravity = Gravity.CENTER;
        config.margin = 30.0F;
        return Unit.INSTANCE;
    }

    public CenterLargeConfig() {
        super(1);
    }
}
