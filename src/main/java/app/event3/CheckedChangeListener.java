/*
 * Routes checkbox changes to one of two owners chosen by mode. In mode 0 it keeps a
 * ChoiceAdapter's selectedItems list in step with the box. Otherwise it stores the state on a
 * navigation tab item and calls that tab adapter's onDragFinished callback. The two fields swap
 * roles between modes, so callers must pass owner and item in the order the mode expects.
 */
package app.event3;

import android.widget.CompoundButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.setting.CustomNavBarActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0 toggles an item of a ChoiceAdapter, any other value updates a navigation tab item
    public final int mode;
    /**
     * Holds the ChoiceAdapter in mode 0 and the NavTabItem in any other mode.
     */
    public final Object first;
    /**
     * Holds the item string in mode 0 and the NavTabAdapter in any other mode.
     */
    public final Object second;
    public CheckedChangeListener(int i, Object obj, Object obj2) {
        mode = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = mode;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 0:
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(choiceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str, "$item");
                List<String> list = choiceAdapter.selectedItems;
                // A true state appends the item, so a repeated true call for the same item adds a
                // duplicate. Remove drops only the first match and does nothing if the item is
                // absent.
                if (z) {
                    list.add(str);
                    return;
                } else {
                    list.remove(str);
                    return;
                }
            default:
                CustomNavBarActivity.NavTabItem navTabItem = (CustomNavBarActivity.NavTabItem) obj2;
                CustomNavBarActivity.NavTabAdapter navTabAdapter = (CustomNavBarActivity.NavTabAdapter) obj;
                Intrinsics.checkNotNullParameter(navTabItem, "$item");
                Intrinsics.checkNotNullParameter(navTabAdapter, "this$0");
                navTabItem.checked = z;
                // The callback is optional; when it is null the checked flag is still stored but
                // nothing else happens.
                Function0<Unit> function0 = navTabAdapter.onDragFinished;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
