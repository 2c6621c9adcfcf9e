/*
 * Like the other round-type variants, a two-argument Kotlin function ignoring both inputs and
 * returning the item_round_type layout id.
 */
package plan.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

public final class RoundTypeLayoutFourth extends Lambda<Integer> implements Function2<Object, Integer, Integer> {

    @Override
    public Integer invoke(Object item, Integer position) {
        return R.layout.item_round_type;
    }

    public RoundTypeLayoutFourth() {
        super(2);
    }
}
