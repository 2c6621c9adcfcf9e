/*
 * Layout selector for BackupState when that type is registered through addInterfaceType. It
 * returns item_space_40dp for every row and does not use its int argument.
 */
package app.event2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpaceLayoutProvider extends Lambda implements Function2 {

    @Override
    public final Object invoke(Object $this$addInterfaceType, Object obj) {
        Intrinsics.checkNotNullParameter($this$addInterfaceType, "$this$addInterfaceType");
        ((Number) obj).intValue();
        return Integer.valueOf(me.selvinix.solitude.R.layout.item_space_40dp);
    }

    public SpaceLayoutProvider() {
        super(2);
    }
}
