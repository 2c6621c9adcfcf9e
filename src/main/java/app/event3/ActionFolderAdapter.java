/*
 * Binds each Category row of a folder list: header texts, a tinted color bar, and a nested
 * RecyclerView that lists the folder's TaskBean actions through an ActionChainAdapter. The nested
 * adapter, its footer hint and, when expandable is true, an ItemTouchHelper drag setup are built
 * only the first time a given RecyclerView is bound. Later binds of a recycled holder reuse them
 * and only reattach listeners and data for the current Category. After a drag, ActionSortListener
 * saves the moved action's new sort value.
 */
package app.event3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;
import app.log.DragSortCallback;
import app.callbacks.MultiCallback;
import app.longpress.LongClickHandler;
import util.ColorUtils;
import app.util.DateUtils;
import o6.ThrottleClickListener;
import kotlin.Unit;
import app.model.Category;
import app.model.TaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;

/**
 * 行为文件夹列表适配器
 */
public final class ActionFolderAdapter extends BaseQuickAdapter<Category, BaseViewHolder>
{
	// 是否启用子行为的拖动排序及添加提示
	public boolean expandable = true;
	
	public Function1<? super TaskBean, Unit> onActionClick;
	
	public Function1<? super BaseViewHolder, Unit> onHolderClick;
	
	/**
	 * Activity used as the context for inflating the footer hint view of each nested list.
	 */
	public final Activity activity;

	public ActionFolderAdapter(Activity context)
	{
		// Every row uses item_action_folder2, and the adapter starts with null as its initial
		// data.
		super(R.layout.item_action_folder2, null);
		this.activity = context;
	}

	@Override
	public final void convert(BaseViewHolder holder, Category item)
	{
		RecyclerView recyclerView = holder.getView(R.id.recycler_view);
		View viewColor = holder.getView(R.id.view_type_color);
		ImageView ivFold = ((ImageView)holder.getView(R.id.iv_fold));

		// The remark view is hidden when the remark is null or empty. The count text is the action
		// list size followed by 个, so 3 actions show "3个" and a null list shows "0个".
		holder.setText(R.id.tv_title, item.getTitle())
				.setText(R.id.tv_remark, item.getRemark())
				.setGone(R.id.tv_remark,
						item.getRemark() == null || item.getRemark().length() == 0)
				.setText(R.id.tv_is_cycle, item.getIsCycle() ? "循环": "一次性")
				.setText(R.id.tv_estimate_time, DateUtils.formatDuration(item.getEstimateTime(), false))
				.setText(R.id.tv_count, new StringBuilder().append(item.getActionList() != null ? item.getActionList().size() : 0)
						.append('个').toString());

		// The folder's color string is parsed by ColorUtils and applied as a tint to the color
		// bar's existing background.
		viewColor.getBackground()
				.setTint(ColorUtils.parseColor(item.getColorArgb()));
		
		// 子项适配器
		ObjectRef<ActionChainAdapter> adapterRef = new ObjectRef<>();
		// Reuse the nested adapter if this recycled RecyclerView already holds an
		// ActionChainAdapter; anything else, including no adapter, leads to building a new one
		// below.
		RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
		adapterRef.element = (oldAdapter instanceof ActionChainAdapter) ? (ActionChainAdapter)oldAdapter : null;
		
		// Setup in this block runs once per nested RecyclerView, so the footer, drag helper and
		// hint text stay with that list across rebinds to different folders.
		if(((ActionChainAdapter)adapterRef.element) == null)
		{
			adapterRef.element = new ActionChainAdapter();
			recyclerView.setAdapter(((ActionChainAdapter)adapterRef.element));
			
			View viewHintAdd = LayoutInflater.from(this.activity).inflate(R.layout.item_hint, recyclerView, false);
			
			((ActionChainAdapter)adapterRef.element).addFooterView(viewHintAdd);
			// The hint text and drag-start hook are set only if expandable is true when the nested
			// adapter is first created; changing expandable later does not affect an adapter that
			// already exists.
			if(expandable) // 启用拖动排序
			{
				// Movement flags 15 combine UP, DOWN, LEFT and RIGHT, so rows can be dragged in
				// any direction and swiping is off.
				ItemTouchHelper itemHelper = new ItemTouchHelper(
						new DragSortCallback(
								(ActionChainAdapter)adapterRef.element, 
								ItemTouchHelper.Callback.makeMovementFlags(15, 0), 
								new ActionSortListener(adapterRef)));
				itemHelper.attachToRecyclerView(recyclerView);

				((TextView)viewHintAdd.findViewById(R.id.tv)).setText("添加行为");
				
				((ActionChainAdapter)adapterRef.element).onHolderAction = new ItemTouchStarter(itemHelper);
			}
		}
		{
			((ActionChainAdapter)adapterRef.element).setOnItemClickListener(new MultiCallback(3, adapterRef, this));
			
			// The item click and footer listeners are reattached on every bind, outside the
			// creation block, because the reused nested adapter and footer must refer to the
			// Category bound now, not the one they were built for.
			View actionView = ((ActionChainAdapter)adapterRef.element).getFooterLayout();
			
			ItemSelectClickListener listener = new ItemSelectClickListener(this, item);
			// When getFooterLayout returns null, no footer click listener is attached.
			if(actionView != null)
				actionView.setOnClickListener(new ThrottleClickListener(0L, actionView, listener));
		}
		
		// A null action list is replaced with a new empty list, so the nested adapter always
		// receives a non-null list.
		List<TaskBean> actionList = (item.getActionList() == null) ? (new ArrayList<TaskBean>()) : item.getActionList();
			
		((ActionChainAdapter)adapterRef.element).setNewInstance(actionList);
		
		// The fold arrow rotation and child list visibility are updated on every bind so a
		// recycled holder reflects this folder's fold state.
		{
			ivFold.setRotation(item.isFold() ? 90 : 0);
			recyclerView.setVisibility(item.isFold() ? View.VISIBLE : View.GONE);
		}
		
		// The long press and fold arrow listeners are also rebound on every bind, so they capture
		// this holder and this Category.
		holder.itemView.setOnLongClickListener(new LongClickHandler(1, this, holder));
		
		ivFold.setOnClickListener(new ActionClickListener(item, ivFold, recyclerView, 0));
	}

}
