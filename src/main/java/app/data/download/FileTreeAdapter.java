/*
 * Binds FileItem rows into a nested tree. Each row holds its own RecyclerView, driven by another
 * FileTreeAdapter that lists the item's children, so binding recurses one level per row and
 * indents by level. Rows with path type 1 take their name, size and times from a File, and all
 * other rows take a remote name, a size string and a date string. A child adapter is created once
 * per row view, gets the parent's host and forwards actions to the parent's onItemAction, while
 * row and arrow clicks go to ItemClickListener and ActionClickListener.
 */
package app.data.download;

import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.date.DateFormatter;
import app.event3.ActionClickListener;
import app.model.FileItem;
import app.util.DateUtils;
import util.ColorUtils;
import ui.ViewUtils;
import app.picture.ItemClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.selvinix.solitude.R;
import kotlin.text.StringsKt;

public final class FileTreeAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

    /**
     * Copied into each child adapter when that adapter is created, so set it before rows are
     * bound.
     */
    public FileGroup host;

    /**
     * Child adapters read this field only when one of their items acts, so it must be set before
     * that happens.
     */
    public Function2<? super FileGroup, ? super FileItem, Unit> onItemAction;

    public FileTreeAdapter() {
        super(R.layout.item_file, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, FileItem item) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        ImageView imageView = holder.getView(R.id.iv_fold);
        Space space = holder.getView(R.id.space_level);
        ViewGroup.LayoutParams params = space.getLayoutParams();
        // Indents by 20 dp per tree level, so level 2 gives 40 dp and level 0 gives none.
        params.width = ColorUtils.dp(20) * item.getLevel();
        FileTreeAdapter subAdapter;
        // A recycled row view may already hold a child adapter, which is reused; otherwise one is
        // made further down.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof FileTreeAdapter) {
            subAdapter = (FileTreeAdapter) adapter;
        } else {
            subAdapter = null;
        }
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        if(item.getPathType() == 1){
            String title;
            if(item.getFile().isDirectory()){
                ivIcon.setImageResource(R.mipmap.ic_file_folder);
                // Folders show their child count, or 0 when the list is null, e.g. "docs | 3项".
                title = String.format("%s | %s项", item.getFile().getName(), item.getChildList() == null ? 0 : item.getChildList().size());
            }else {
                if(item.getFile().getName().endsWith(".xls")){
                    ivIcon.setImageResource(R.mipmap.ic_file_xls);
                }else {
                    ivIcon.setImageResource(item.getFile().getName().endsWith(".bak")?R.mipmap.ic_file_bak:R.mipmap.ic_file_unknow);
                }
                title = item.getFile().getName();
            }
            String action = "今天";
            // Counts whole days between today and the last change: 0 shows 今天, 3 shows 3天前, and a
            // time in the future gives a negative count.
            int days = DateUtils.toDayStamp(DateUtils.now())-DateUtils.toDayStamp(item.getFile().lastModified());
            if(days!=0){
                action = days + "天前";
            }
            holder.setText(R.id.tv_name, title);
            holder.setText(R.id.tv_desc, String.format("%s · %s · %s", Formatter.formatFileSize(holder.itemView.getContext(), item.getFileSize()), action, DateUtils.format(item.getFile().lastModified(), DateFormatter.INSTANCE.chineseDateTime())));
        }else {
            if(item.getDir().endsWith(".xls")){
                ivIcon.setImageResource(R.mipmap.ic_file_xls);
            }else {
                ivIcon.setImageResource(item.getDir().endsWith(".bak")?R.mipmap.ic_file_bak:R.mipmap.ic_file_unknow);
            }
            String action = "今天";
            long time;
            try {
                String date = item.getDate();
                // Strips the dots and keeps the first 13 digits as epoch millis, so
                // "1700000000.123456" becomes 1700000000123; a shorter string fails the substring
                // and is parsed whole, and any further failure gives 0.
                time = Long.parseLong(StringsKt.replace(date, ".", "", false).substring(0, 13));
            }catch (Exception ignore){
                try {
                    String date = item.getDate();
                    time = Long.parseLong(StringsKt.replace(date, ".", "", false));
                }catch (Exception ignore2){
                    time = 0;
                }
            }
            int days = DateUtils.toDayStamp(DateUtils.now())-DateUtils.toDayStamp(time);
            if(days!=0){
                action = days + "天前";
            }
            holder.setText(R.id.tv_name, item.getRemoteFileName());
            // getSize is parsed here as a decimal byte count.
            holder.setText(R.id.tv_desc, String.format("%s · %s · %s", Formatter.formatFileSize(holder.itemView.getContext(), Long.parseLong(item.getSize())), action, DateUtils.format(time, DateFormatter.INSTANCE.chineseDateTime())));
        }
        if (subAdapter == null) {
            FileTreeAdapter adpt = new FileTreeAdapter();
            recyclerView.setAdapter(adpt);
            adpt.host = host;
            subAdapter = adpt;
            // child items forward their actions to this adapter's handler
            adpt.onItemAction = (host, it)-> {
                onItemAction.invoke(host, it);
                return Unit.INSTANCE;
            };
        }
        // A null child list becomes an empty one, so a reused child adapter drops the previous
        // item's children.
        List<FileItem> children;
        if (item.getChildList() != null) {
            children = item.getChildList();
        } else {
            children = new ArrayList<>();
        }
        subAdapter.setNewInstance(children);

        // The arrow shows only when there are children; when isFold is true the arrow turns 90
        // degrees and the child list is shown.
        ViewUtils.setGone(imageView, children.isEmpty());
        imageView.setRotation(item.isFold() ? 90 : 0);

        ViewUtils.setVisible(recyclerView, item.isFold());

        if (children.isEmpty()) {
            ViewUtils.setVisible(recyclerView, item.isFold());
            imageView.setRotation(!item.isFold() ? 0 : 90);
        }
        // Both listeners are rebuilt on every bind, so they refer to this item and not to a
        // recycled one.
        holder.itemView.setOnClickListener(new ItemClickListener(3, item, this));

        imageView.setOnClickListener(new ActionClickListener(item, imageView, recyclerView, 4));
    }
}
