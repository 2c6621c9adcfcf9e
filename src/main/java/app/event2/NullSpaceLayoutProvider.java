/*
 * Layout selector for BackupState registered as a class. Every such row gets the item_space_40dp
 * layout; the int argument is unboxed but not used.
 */
package app.event2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullSpaceLayoutProvider extends Lambda implements Function2 {

    @Override
    public final Object invoke(Object $this$null, Object obj) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        ((Number) obj).intValue();
        return Integer.valueOf(me.selvinix.solitude.R.layout.item_space_40dp);
    }

    public NullSpaceLayoutProvider() {
        super(2);
    }
}
