/*
 * Shows a list of strings, each with a checkbox whose state mirrors whether the string is in
 * selectedItems. When the user toggles a box, a mode 0 CheckedChangeListener updates that list.
 */
package app.event3;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.click2.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;

public final class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChoiceAdapter() {
        super((int) R.layout.item_simple_choice, (List) null);
    }

    /**
     * Shared with CheckedChangeListener, which adds and removes strings here; convert reads it to
     * decide each box's state.
     */
    public List<String> selectedItems = new ArrayList();

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, String str) {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "item");
        baseViewHolder.setText(R.id.tv, str2);
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.check_box);
        // The old listener of a recycled view is cleared before the checked state is set, so
        // it does not get this change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(this.selectedItems.contains(str2));
        baseViewHolder.getView(R.id.root).setOnClickListener(new ClickDispatcher(6, checkBox));
        // Attached only after setChecked, so the state set during binding never adds to or removes
        // from selectedItems.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(0, this, str2));
    }
}
