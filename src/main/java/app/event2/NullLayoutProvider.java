/*
 * Layout selector for EventTypeItem registered as a class. Like EventLayoutProvider, it returns
 * item_event_type3 for every row and ignores its int argument.
 */
package app.event2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullLayoutProvider extends Lambda implements Function2 {

    @Override
    public final Object invoke(Object $this$null, Object obj) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        ((Number) obj).intValue();
        return Integer.valueOf(me.selvinix.solitude.R.layout.item_event_type3);
    }

    public NullLayoutProvider() {
        super(2);
    }
}
