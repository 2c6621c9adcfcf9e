package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list adapter for the timeline line page: one text row per item.
 */
public final class FilterHelper extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final Context context;

    public FilterHelper(Context context) {
        super(android.R.layout.simple_list_item_1, new ArrayList<>());
        this.context = context;
    }

    /** Shows the given items in place of the current ones. */
    public final void setItems(List<?> items) {
        // A null list is passed on as null; any other list is copied, so later changes to the
        // caller's list do not reach the adapter.
        setList(items == null ? null : new ArrayList<Object>(items));
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // String.valueOf shows a null item as the text "null" and never throws.
        holder.setText(android.R.id.text1, String.valueOf(item));
    }
}
