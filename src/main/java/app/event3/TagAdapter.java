/*
 * Binds name-and-number pairs as tags, showing each pair's first value as text. In delete mode
 * every tag shows its delete view, and the tag equal to selectedTag also shows view_right and is
 * drawn selected. Outside delete mode no tag is marked, whatever selectedTag holds.
 */
package app.event3;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;

public final class TagAdapter extends BaseQuickAdapter<Pair<String, Long>, BaseViewHolder> {
    public boolean deleteMode;
    public Pair<String, Long> selectedTag;

    public TagAdapter() {
        super((int) R.layout.item_tag, (List) null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Pair<String, Long> pair) {
        Pair<String, Long> tag = pair;
        Intrinsics.checkNotNullParameter(tag, "item");
        // Pair equality compares both the name and the number, so a tag with the same name but a
        // different number is not marked.
        boolean z = this.deleteMode && Intrinsics.areEqual(this.selectedTag, tag);
        baseViewHolder.setVisible(R.id.view_delete, this.deleteMode).setVisible(R.id.view_right, z).setText(R.id.tv, (CharSequence) tag.getFirst());
        ((TextView) baseViewHolder.getView(R.id.tv)).setSelected(z);
    }
}
