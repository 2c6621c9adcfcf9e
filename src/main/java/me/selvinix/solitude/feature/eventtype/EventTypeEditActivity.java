/*
 * Screen for creating or editing one category held as an EventTypeItem. handleIntent picks the
 * entity: a parcelled item under "entity" is cloned, otherwise a fresh item gets a new local id
 * and creation time. bindListeners wires the controls to click listeners, and loadData fills the
 * views from the entity. Callbacks such as ParentPicker and ChildrenUpdater read and write
 * eventType, selectedTags, colorChanged and tagAdapter. Views are looked up through a per-activity
 * cache, and every method that reads the entity needs handleIntent to have run first.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Intrinsics;

import app.picture.ItemClickListener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import app.click.ClickDispatcher;

import eventtag.EventTagAdapter;

import app.event2.TaskUtilsKt;

import util.ColorUtils;
import app.util.DateUtils;

import hooks.ActivityHooks;

import app.eventtype.click.EventTypeEditClickListener;
import app.eventtype.click.EventTypeSaveClickListener;

import app.manager.DataManager;

import me.selvinix.solitude.R;

import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;

import common.AppUtils;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.random.Random;

public final class EventTypeEditActivity extends BaseActivity implements ActivityHooks {
    public static final int defaultFlag = 0;
    /**
     * Entity under edit. It stays null until handleIntent sets it and is read through
     * getEventType.
     */
    public EventTypeItem eventType;
    /**
     * True only for an entity created in handleIntent. loadData uses it to choose between the new
     * and edit layouts.
     */
    public boolean isNewEntity;
    public final DataManager dataManager;
    /**
     * Set once the user picks a color in onColorSelected. ParentPicker then stops copying the
     * parent's color onto this category.
     */
    public boolean colorChanged;
    /**
     * Tags shown in tagAdapter. It starts as the empty list and is replaced in loadData for an
     * existing entity, or by ChildrenUpdater.
     */
    public List<? extends EventType> selectedTags;
    public final EventTagAdapter tagAdapter;
    /**
     * Maps view ids to views already found, filled by findCachedView.
     */
    public final LinkedHashMap viewCache;

    public EventTypeEditActivity() {
        dataManager = DataManager.holder.getInstance();
        selectedTags = EmptyList.INSTANCE;
        tagAdapter = new EventTagAdapter((List) null);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_type_edit;
    }

    @Override
    public final void onDialogDismissed() {
    }

    @Override
    public final void handleIntent() {
        Parcelable extra = getIntent().getParcelableExtra("entity");
        EventTypeItem data = extra instanceof EventTypeItem ? (EventTypeItem) extra : null;
        EventTypeItem entity;
        if (data == null) {
            // This flag later hides the delete and archive controls and picks a random color in
            // loadData.
            isNewEntity = true;
            entity = new EventTypeItem();
            entity.setLocalId(AppUtils.newLocalId());
            entity.setCreateTime(DateUtils.now());
        } else {
            // Edits go to the object returned by data.clone(), not to the received item.
            entity = data.clone();
        }
        eventType = entity;
    }

    @Override
    public final void initViews() {
        ((RecyclerView) findCachedView(R.id.rv_tags)).setAdapter(tagAdapter);
    }

    @Override
    public final void bindListeners() {
        ((ImageView) findCachedView(R.id.iv_archived)).setOnClickListener(new EventTypeEditClickListener(this, 0));
        ((TextView) findCachedView(R.id.tv_parent)).setOnClickListener(new EventTypeSaveClickListener(this, 0));
        ((TextView) findCachedView(R.id.tv_tag_level_1)).setOnClickListener(new ClickDispatcher(15, this));
        ((TextView) findCachedView(R.id.tv_tag_level_2)).setOnClickListener(new EventTypeEditClickListener(this, 1));
        ((TextView) findCachedView(R.id.tv_color)).setOnClickListener(new EventTypeSaveClickListener(this, 1));
        // Only events in dataManager.finishedEvents whose type id equals this category's local id
        // are collected. This happens once, when listeners are bound, so the delete listener works
        // on that snapshot.
        ArrayList allEvents = dataManager.finishedEvents;
        ArrayList events = new ArrayList<>();
        for (Object item : allEvents) {
            if (Intrinsics.areEqual(((Event) item).getTypeId(), getEventType().getLocalId())) {
                events.add(item);
            }
        }
        ((TextView) findCachedView(R.id.tv_delete)).setOnClickListener(new ItemClickListener(6, events, this));
        ((ImageView) findCachedView(R.id.tv_tag_edit)).setOnClickListener(new EventTypeEditClickListener(this, 2));
        ((TextView) findCachedView(R.id.tv_submit)).setOnClickListener(new EventTypeSaveClickListener(this, 2));
    }

    @Override
    public final void loadData() {
        if (isNewEntity) {
            // CollectionsKt.random throws NoSuchElementException if colorMap has no keys.
            Set<String> colors = dataManager.colorMap.keySet();
            // new categories start with a random color from the palette
            getEventType().setColorArgb((String) CollectionsKt.random(colors, Random.Default));
            // Passing true hides ll_parent and marks tv_tag_level_1 selected, so a new category
            // starts at level 1.
            setParentSectionVisible(true);
            updateColorView();
            TextView deleteView = (TextView) findCachedView(R.id.tv_delete);
            ViewUtils.setGone(deleteView, true);
            ((TextView) findCachedView(R.id.tv_title)).setText("\u6dfb\u52a0\u5206\u7c7b");
        } else {
            String localParentId = getEventType().getLocalParentId();
            // A null or empty parent id keeps the level-1 layout. Any other id switches to level 2
            // and shows the parent's first character tinted with the parent's color.
            if (localParentId == null || localParentId.length() == 0) {
                setParentSectionVisible(true);
            } else {
                setParentSectionVisible(false);
                EventTypeItem parent = dataManager.eventTypeMap.get(getEventType().getLocalParentId());
                // If the parent id is not a key of eventTypeMap, the parent chip keeps its layout
                // defaults.
                if (parent != null) {
                    ((TextView) findCachedView(R.id.tv_parent)).getBackground()
                            .setTint(ColorUtils.parseColor(parent.getColorArgb()));
                    ((TextView) findCachedView(R.id.tv_parent)).setText(TaskUtilsKt.getFirstChar(parent));
                }
            }
            selectedTags = TaskUtilsKt.getTagList(getEventType());
            String tagLog = "tagIds:" + getEventType().getTagIds() + " -- " + selectedTags.size();
            // The adapter gets its own mutable copy of the tags read from the entity.
            ArrayList tags = (ArrayList) CollectionsKt.toMutableList(selectedTags);
            tagAdapter.setNewInstance(tags);
            ((EditText) findCachedView(R.id.et_title)).setText(getEventType().getTitle());
            ((EditText) findCachedView(R.id.et_remark)).setText(getEventType().getRemark());
            ((TextView) findCachedView(R.id.tv_title)).setText("\u4fee\u6539\u5206\u7c7b");
            updateColorView();
        }

        ImageView archivedView = (ImageView) findCachedView(R.id.iv_archived);
        // The archive toggle is gone for a new entity and visible for an existing one.
        ViewUtils.setGone(archivedView, isNewEntity);
        updateArchiveIcon();
    }

    /**
     * Shows the palette name for the current ARGB string and tints the color chip with it. A color
     * missing from colorMap shows empty text but is still used for the tint.
     */
    public final void updateColorView() {
        TextView colorView = (TextView) findCachedView(R.id.tv_color);
        String colorName = dataManager.colorMap.get(getEventType().getColorArgb());
        colorView.setText(colorName == null ? "" : colorName);
        ((TextView) findCachedView(R.id.tv_color)).getBackground()
                .setTint(ColorUtils.parseColor(getEventType().getColorArgb()));
    }

    public final void updateArchiveIcon() {
        Drawable drawable;
        int colorRes;
        // Status 0 tints the archive icon with gray_c and any other status with base_color. Both
        // branches tint the same ImageView drawable.
        if (getEventType().getStatus() == 0) {
            drawable = ((ImageView) findCachedView(R.id.iv_archived)).getDrawable();
            colorRes = R.color.gray_c;
        } else {
            drawable = ((ImageView) findCachedView(R.id.iv_archived)).getDrawable();
            colorRes = R.color.base_color;
        }
        ColorUtils.tint(androidx.core.content.ContextCompat.getColor(this, colorRes), drawable);
    }

    @Override
    public final void onColorSelected(int position, int color) {
        // Marking the color as user-chosen keeps ParentPicker from replacing it with the parent's
        // color.
        colorChanged = true;
        EventTypeItem item = getEventType();
        // %08X writes the int as eight upper-case hex digits in two's complement. For example,
        // 0xFF2196F3, a negative int, becomes "FF2196F3", and 0x0000FF00 keeps its leading zeros
        // as "0000FF00".
        String argb = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
        item.setColorArgb(argb);
        updateColorView();
    }

    /**
     * Returns the view for id and caches each hit in viewCache. A view that is not found returns
     * null and is not cached, so each later call searches again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final EventTypeItem getEventType() {
        EventTypeItem eventType = this.eventType;
        // Reading the entity before handleIntent has run throws instead of returning null.
        if (eventType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventType");
            throw null;
        }
        return eventType;
    }

    /**
     * The argument goes straight to ViewUtils.setGone: true hides ll_parent and selects
     * tv_tag_level_1, while false shows it and selects tv_tag_level_2.
     */
    public final void setParentSectionVisible(boolean condition) {
        // beginDelayedTransition must run before the visibility and selection changes so the
        // AutoTransition on root can animate them.
        androidx.transition.TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedView(R.id.root), new androidx.transition.AutoTransition());
        LinearLayout parentLayout = (LinearLayout) findCachedView(R.id.ll_parent);
        ViewUtils.setGone(parentLayout, condition);
        ((TextView) findCachedView(R.id.tv_tag_level_1)).setSelected(condition);
        ((TextView) findCachedView(R.id.tv_tag_level_2)).setSelected(!condition);
    }

    public static final class EventTypeLauncher {
        /**
         * Starts EventTypeEditActivity2 with the item parcelled under "entity", the same key
         * handleIntent reads.
         */
        public static void start(BaseActivity context, EventTypeItem item) {
            Intent intent = new Intent(context, EventTypeEditActivity2.class);
            intent.putExtra("entity", (Parcelable) item);
            context.startActivity(intent);
        }
    }
}
