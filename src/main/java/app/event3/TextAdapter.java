/*
 * Minimal list adapter that puts each string into the tv view of the item_simple_text layout.
 */
package app.event3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;

public final class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, String str) {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "item");
        baseViewHolder.setText(R.id.tv, str2);
    }

    public TextAdapter() {
        // Passes a null list, so the adapter starts with no rows until data is set.
        super((int) R.layout.item_simple_text, (List) null);
    }
}
