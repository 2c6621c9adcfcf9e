/*
 * Centers the dialog with an 18 margin and leaves animations as the builder has them. It is
 * stateless, so the shared INSTANCE serves every caller.
 */
package app.dialog;

import android.view.Gravity;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GravityConfig extends Lambda implements Function1 {
    public static final GravityConfig INSTANCE = new GravityConfig();

    @Override
    public final Object invoke(Object o) {
        DialogBuilder config = (DialogBuilder) o;
        config.gravity = Gravity.CENTER;
        config.margin = 18.0F;
        return Unit.INSTANCE;
    }

    public GravityConfig() {
        super(1);
    }
}
