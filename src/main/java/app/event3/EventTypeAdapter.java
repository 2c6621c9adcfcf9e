/*
 * Binds event type rows as a tree. Each row shows its title, remark, tags and either a color bar
 * or a checkbox, and hosts a nested EventTypeAdapter for its children. A row equal to
 * selectedItem, or whose status differs from the adapter's status, is collapsed to zero height.
 * Nested adapters are built once per RecyclerView and share this adapter's checkedItems list. They
 * get drag sorting through ItemSortLambda and DragStartLambda, and pass item clicks up through
 * ItemSelectLambda.
 */
package app.event3;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.log.DragSortCallback;
import ui.ViewUtils;
import eventtag.EventTagAdapter;
import app.callbacks.MultiCallback;
import util.ColorUtils;
import kotlin.Unit;
import app.model.EventTypeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.event2.TaskUtilsKt;
import s6.ModeClickListener;
import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;
import kotlin.collections.CollectionsKt;

public final class EventTypeAdapter extends BaseQuickAdapter<EventTypeItem, BaseViewHolder>
{
	// 当前选中项
	public EventTypeItem selectedItem;
	
	// 激活或废弃 模式
	public int status;
	
	// 多选模式
	public boolean selectMode = false;
	
	/**
	 * Checked rows in multi-select mode. ItemCheckListener adds and removes items here, and nested
	 * adapters are given this same list object.
	 */
	public List<EventTypeItem> checkedItems = new ArrayList<>();
	
	// 平铺模式：不缩进、不显示折叠
	public boolean flatMode = false;
	
	/**
	 * Nested adapters' ItemSelectLambda reads this when a click happens, so one value set here
	 * also serves clicks on child rows.
	 */
	public Function1<? super EventTypeItem, Unit> onItemClick;
	
	/**
	 * In nested adapters this holds a DragStartLambda that starts a drag on the holder it is
	 * given.
	 */
	public Function1<? super BaseViewHolder, Unit> onHolderRefresh;
	
	public EventTypeAdapter()
	{
		super(R.layout.item_event_type2, null);
	}
	
	@Override
	public final void convert(BaseViewHolder holder, EventTypeItem item)
	{
		LinearLayout panel = ((LinearLayout)holder.getView(R.id.panel));

		// lp and panel.getLayoutParams() are the same object. The height must be set back to
		// WRAP_CONTENT on every visible bind because a recycled holder may have been collapsed
		// before.
		ViewGroup.LayoutParams lp = ((ViewGroup.LayoutParams)panel.getLayoutParams());
		
		// 选中项本身及状态不符的项不显示
		if(Intrinsics.areEqual(item, selectedItem) || status != item.getStatus())
		{
			(panel.getLayoutParams()).height = 0;
			// Returning here skips binding the rest of the row; its views keep their earlier
			// contents but take no height.
			return;
		}
		(lp).height = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		RecyclerView recyclerView = ((RecyclerView)holder.getView(R.id.recycler_view));
		ImageView ivFold = ((ImageView)holder.getView(R.id.iv_fold));
		Space spaceLevel = ((Space)holder.getView(R.id.space_level));
		View viewColor = holder.getView(R.id.view_type_color);
		
		
		holder.setText(R.id.tv_title, item.getTitle())
		.setText(R.id.tv_remark, item.getRemark())
		.setGone(R.id.tv_remark, item.getRemark() == null || item.getRemark().length() == 0)
		.setVisible(R.id.view_type_color, selectMode == false)
		.setVisible(R.id.checkbox, selectMode == true)
		;
		RecyclerView recyclerViewTag = ((RecyclerView)holder.getView(R.id.rv_tags));

		// Tag适配器
		Collection tags = null;
		{
			tags = TaskUtilsKt.getTagList(item);
			// An EventTagAdapter already on the tag list is reused; otherwise a new one with
			// item_event_tag2 is created. The tag list is hidden when empty, and its data and
			// click listener are refreshed for this item on every bind.
			RecyclerView.Adapter oldTagAdapter = recyclerViewTag.getAdapter();
			EventTagAdapter tagAdapter = (oldTagAdapter instanceof EventTagAdapter == true) ? (EventTagAdapter) oldTagAdapter : null; 
			if(tagAdapter == null)
			{
				tagAdapter = new EventTagAdapter(R.layout.item_event_tag2);
				recyclerViewTag.setAdapter(tagAdapter);
			}
			
			{
				ViewUtils.setGone(recyclerViewTag, tags.isEmpty());
				tagAdapter.setNewInstance(CollectionsKt.toMutableList(tags));
				tagAdapter.setOnItemClickListener(new MultiCallback(4, this, item));
			}
		}
		
		// 多选框或颜色标识
		if(selectMode)
		{
			AppCompatCheckBox checkBox = ((AppCompatCheckBox)holder.getView(R.id.checkbox));
			// The old listener is removed before setChecked. Otherwise, restoring the checked
			// state of a recycled box would fire a listener that adds or removes a different item
			// from checkedItems.
			checkBox .setOnCheckedChangeListener(null);
			checkBox .setChecked(checkedItems.contains(item));
			
			// CompoundButton.getButtonDrawable exists only from API 23, so on older versions the
			// checkbox button is not tinted.
			if( Build.VERSION.SDK_INT >= 23)
			{
				Drawable checkButton = checkBox.getButtonDrawable();
				if(checkButton != null)
					checkButton.setTint(ColorUtils.parseColor(item.getColorArgb()));
			}
			
			checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, item));
		}
		else 
		{
			viewColor.getBackground().setTint(ColorUtils.parseColor(item.getColorArgb()));
		}

		// 层级缩进
		if (flatMode == false && status != 1)
		{
			// Indent is 20dp per level, so level 2 gives dp(40); flat mode or status 1 sets it to
			// 0.
			spaceLevel.getLayoutParams().width = (ColorUtils.dp(20) * item.getLevel());
		}
		else
			spaceLevel.getLayoutParams().width = 0;
		
		// 子项适配器
		ObjectRef<EventTypeAdapter> adapterRef = new ObjectRef<>();
		{
			// Reuse a child adapter already attached to this RecyclerView; the setup inside the if
			// runs once per nested list.
			RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
			adapterRef.element = (oldAdapter instanceof EventTypeAdapter == true) ? ((EventTypeAdapter)oldAdapter) : null;
			
			if(adapterRef.element == null )
			{
				// checkedItems is set when the child adapter is created and stays shared because
				// it is the same list; selectedItem and selectMode are copied on every bind.
				adapterRef.element = new EventTypeAdapter();
				
				adapterRef.element.checkedItems = this.checkedItems;
				
				recyclerView.setAdapter(((adapterRef.element)));
				
				// When a dragged child is dropped, ItemSortLambda saves a new sort value for it.
				ItemTouchHelper itemHelper = new ItemTouchHelper(new DragSortCallback(adapterRef.element, new ItemSortLambda(adapterRef)));
				itemHelper.attachToRecyclerView(recyclerView);
				
				(adapterRef.element).onHolderRefresh = new DragStartLambda(itemHelper);
				
				// Clicks a child adapter reports through its onItemClick go on to this adapter's
				// onItemClick, so the calls chain up through every nested level.
				adapterRef.element.onItemClick = new ItemSelectLambda(this);
				
			}
			
			adapterRef.element.selectedItem = this.selectedItem;
			adapterRef.element.selectMode = this.selectMode;
		}
		
		{
			List<EventTypeItem> data;
			// Children are filtered to this adapter's status. For example, with status 0 and
			// children of status 0, 1, 0, the nested list gets two rows; a null child list gives
			// an empty one.
			List<EventTypeItem> children = item.getChildList();
			if( children != null )
			{
				ArrayList<EventTypeItem> sameStatus = new ArrayList<>();
				for (EventTypeItem eti : children)
				{
					if (eti.getStatus() == this.status)
						sameStatus.add(eti);
				}
				data = CollectionsKt.toMutableList(sameStatus);
			}
			else
			{ 
				data = new ArrayList<EventTypeItem>();
			}
			
			(adapterRef.element).setNewInstance(data);
			
			// The fold arrow is made invisible when there are no matching children, when status is
			// 1, or in flat mode.
			ViewUtils.setInvisible(ivFold, data.isEmpty() || this.status == 1 || this.flatMode == true);
			if(data.isEmpty())
			{
				ViewUtils.setGone(recyclerView, item.isFold());
			}
			
			// A folded item shows the arrow rotated 90 degrees, and the nested list is gone when
			// the item is folded or in flat mode.
			ivFold.setRotation(item.isFold() == true ? 90 : 0);
			ViewUtils.setGone(recyclerView, item.isFold() == true || this.flatMode == true);
		}
	
		// The long click, row click and fold click listeners are rebound on every bind so they
		// refer to this item and this holder.
		holder.itemView.setOnLongClickListener(new ItemActionLongClick(this, holder, 1));
		
		holder.itemView.setOnClickListener(new ModeClickListener(4, this, item));
		
		ivFold.setOnClickListener(new ActionClickListener(item, ivFold, recyclerView, 2));
		
	}
}
