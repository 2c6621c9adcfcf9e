/*
 * A two-argument Kotlin function that ignores its item and position and always returns the
 * item_cycle_every layout resource id.
 */
package plan.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

public final class CycleEveryLayoutFirst extends Lambda<Integer> implements Function2<Object, Integer, Integer> {

    @Override
    public Integer invoke(Object item, Integer position) {
        return R.layout.item_cycle_every;
    }

    public CycleEveryLayoutFirst() {
        super(2);
    }
}
