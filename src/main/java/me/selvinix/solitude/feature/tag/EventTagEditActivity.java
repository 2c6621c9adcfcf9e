/*
 * Edits one tag through a working copy. initData clones the EventType passed as the "entity"
 * extra, or builds a new one with a fresh local id and creation time. loadData fills the form from
 * that copy, giving a new tag a random color key from DataManager.colorMap, and switches between
 * top-level and child-tag layouts. initListeners wires the archive, parent, level, color, delete
 * and submit views, and collects the finished events carrying this tag for the delete flow.
 * onColorSelected sets colorPicked, after which a parent choice keeps the user's color.
 */
package me.selvinix.solitude.feature.tag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseActivity;
import app.ui.ClickListener;


import util.ColorUtils;
import app.util.DateUtils;

import androidx.core.content.ContextCompat;

import common.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.listener.DeleteClickListener;

import app.manager.DataManager;

import me.selvinix.solitude.R;

import app.model.Event;
import app.model.EventType;

import hooks.ActivityHooks;

import kotlin.random.Random;

import eventtag.EventTagEditClickListener;
import eventtag.EventTagEditClickListener2;


import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import ui.ViewUtils;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class EventTagEditActivity extends BaseActivity implements ActivityHooks {
    // Stand-in for the Kotlin companion object
    public static final int DEFAULT_STATUS;
    /**
     * True only when no EventType arrived in the intent. loadData then hides the delete and
     * archive views and shows the add title.
     */
    public boolean isNew;
    /**
     * The working copy set once by initData; read it through getEventTag, which throws while it is
     * still unset.
     */
    public EventType eventTag;
    /**
     * Set once the user picks a color. From then on, ParentSelectedCallback stops copying the
     * parent's color onto this tag.
     */
    public boolean colorPicked;
    public final LinkedHashMap viewCache;
    /**
     * Source of colorMap, folderMap and finishedEvents, which are read below.
     */
    public final DataManager dataManager = DataManager.holder.getInstance();

    static {
        DEFAULT_STATUS = 0;
    }

    @Override
    public final void initData() {
        EventType eventType;
        // A missing extra gives null. A parcelable of another type is also treated as missing, so
        // the screen creates a new tag.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("entity");
        if (!(parcelableExtra instanceof EventType)) {
            parcelableExtra = null;
        }
        EventType eventType2 = (EventType) parcelableExtra;
        if (eventType2 == null) {
            this.isNew = true;
            EventType eventType3 = new EventType();
            eventType3.setLocalId(AppUtils.newLocalId());
            eventType3.setCreateTime(DateUtils.now());
            eventType = eventType3;
        } else {
            // Edits go to a clone rather than to the instance read from the intent.
            eventType = eventType2.clone();
            Intrinsics.checkNotNullExpressionValue(eventType, "data.clone()");
        }
        this.eventTag = eventType;
    }

    @Override
    public final void initListeners() {
        ((ImageView) findCachedViewById(R.id.iv_archived)).setOnClickListener(new EventTagEditClickListener2(this, 0));
        ((TextView) findCachedViewById(R.id.tv_parent)).setOnClickListener(new EventTagEditClickListener(this, 0));
        ((TextView) findCachedViewById(R.id.tv_tag_level_1)).setOnClickListener(new ClickListener(19, this));
        ((TextView) findCachedViewById(R.id.tv_tag_level_2)).setOnClickListener(new EventTagEditClickListener2(this, 1));
        ((TextView) findCachedViewById(R.id.tv_color)).setOnClickListener(new EventTagEditClickListener(this, 1));
        // Events whose tag list holds this tag's localId are collected once, when listeners are
        // set, and the list goes to the delete flow so those events can be reassigned.
        ArrayList list = this.dataManager.finishedEvents;
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : list) {
            String tags = ((Event) obj).getTags();
            // A null tags string is treated as empty, so the split below runs without throwing.
            if (tags == null) {
                tags = "";
            }
            String localId = getEventTag().getLocalId();
            Intrinsics.checkNotNullExpressionValue(localId, "eventTag.localId");
            // Tags are a comma-separated list compared entry by entry. With local id "ab", the
            // string "x,ab" matches but "x,abc" does not.
            if (StringsKt.split(tags, new String[]{","}, false, 0).contains(localId)) {
                arrayList.add(obj);
            }
        }
        ((TextView) findCachedViewById(R.id.tv_delete)).setOnClickListener(new DeleteClickListener(9, arrayList, this));
        ((TextView) findCachedViewById(R.id.tv_submit)).setOnClickListener(new EventTagEditClickListener2(this, 2));
    }

    @Override
    public final void loadData() {
        boolean isNew = this.isNew;
        DataManager dataManager = this.dataManager;
        // A new tag starts as top level with a random colorMap key stored as its colorArgb.
        // colorMap.random throws NoSuchElementException if the map is empty.
        if (isNew) {
            EventType eventType = getEventTag();
            Set<String> set = dataManager.colorMap.keySet();
            Intrinsics.checkNotNullExpressionValue(set, "dataManager.colorMap.keys");
            eventType.setColorArgb((String) CollectionsKt.random(set, Random.Default));
            updateLevelSelection(true);
            updateColorView();
            TextView view = (TextView) findCachedViewById(R.id.tv_delete);
            Intrinsics.checkNotNullExpressionValue(view, "tv_delete");
            ViewUtils.setGone(view, true);
            ((TextView) findCachedViewById(R.id.tv_title)).setText("添加标签");
        } else {
            String localParentId = getEventTag().getLocalParentId();
            // An existing tag with a null or empty parent id is shown as top level. Otherwise the
            // child layout shows, and if folderMap holds the parent, the parent chip takes its
            // color and "#name" text. An unknown parent leaves the chip as the layout defines it.
            if (localParentId == null || localParentId.length() == 0) {
                updateLevelSelection(true);
            } else {
                updateLevelSelection(false);
                EventType parent = dataManager.folderMap.get(getEventTag().getLocalParentId());
                if (parent != null) {
                    ((TextView) findCachedViewById(R.id.tv_parent)).getBackground()
                            .setTint(ColorUtils.parseColor(parent.getColorArgb()));
                    ((TextView) findCachedViewById(R.id.tv_parent)).setText("#" + parent.getName());
                }
            }
            ((EditText) findCachedViewById(R.id.et_title)).setText(getEventTag().getName());
            ((EditText) findCachedViewById(R.id.et_remark)).setText(getEventTag().getRemark());
            ((TextView) findCachedViewById(R.id.tv_title)).setText("修改标签");
            updateColorView();
        }
        // The archive toggle is shown only for existing tags, and its tint then reflects the
        // current status.
        ImageView view = (ImageView) findCachedViewById(R.id.iv_archived);
        Intrinsics.checkNotNullExpressionValue(view, "iv_archived");
        ViewUtils.setGone(view, this.isNew);
        updateArchiveIcon();
    }

    /**
     * Shows the color's display name from colorMap, or empty text if the key is unknown, and tints
     * the color chip with the parsed colorArgb. It is called after each change to the tag's color.
     */
    public final void updateColorView() {
        TextView view = (TextView) findCachedViewById(R.id.tv_color);
        String s = this.dataManager.colorMap.get(getEventTag().getColorArgb());
        view.setText(s == null ? "" : s);
        ((TextView) findCachedViewById(R.id.tv_color)).getBackground().setTint(ColorUtils.parseColor(getEventTag().getColorArgb()));
    }

    /**
     * Status 0 tints the archive icon with gray_c, and any other status uses base_color. The
     * icon's drawable is tinted in place.
     */
    public final void updateArchiveIcon() {
        Drawable drawable;
        int colorRes;
        if (getEventTag().getStatus() == 0) {
            drawable = ((ImageView) findCachedViewById(R.id.iv_archived)).getDrawable();
            Intrinsics.checkNotNullExpressionValue(drawable, "iv_archived.drawable");
            Handler handler = ColorUtils.mainHandler;
            colorRes = R.color.gray_c;
        } else {
            drawable = ((ImageView) findCachedViewById(R.id.iv_archived)).getDrawable();
            Intrinsics.checkNotNullExpressionValue(drawable, "iv_archived.drawable");
            Handler handler = ColorUtils.mainHandler;
            colorRes = R.color.base_color;
        }
        ColorUtils.tint(ContextCompat.getColor(this, colorRes), drawable);
    }

    public EventTagEditActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onDialogDismissed() {
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        this.colorPicked = true;
        EventType eventType = getEventTag();
        // Stores the picked ARGB int as eight upper-case hex digits. Opaque red, the int -65536,
        // becomes "FFFF0000", because %X prints a negative Integer as its unsigned bits. The
        // dialog id is not used.
        String s = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
        Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
        eventType.setColorArgb(s);
        updateColorView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_tag_edit;
    }

    public final View findCachedViewById(int i) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException if initData has not yet set the tag. The
     * following throw is never reached.
     */
    public final EventType getEventTag() {
        EventType eventType = this.eventTag;
        if (eventType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventTag");
            throw null;
        }
        return eventType;
    }

    /**
     * True means top level: the parent row is hidden, the level-1 chip is selected and level-2 is
     * deselected. False does the reverse. The delayed transition on the root layout animates the
     * change.
     */
    public final void updateLevelSelection(boolean z) {
        TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedViewById(R.id.root), new AutoTransition());
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_parent);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_parent");
        ViewUtils.setGone(linearLayout, z);
        ((TextView) findCachedViewById(R.id.tv_tag_level_1)).setSelected(z);
        ((TextView) findCachedViewById(R.id.tv_tag_level_2)).setSelected(!z);
    }

    public static final class Launcher {
        /**
         * Sends the EventType as the "entity" parcelable extra and starts EventTagEditActivity2.
         */
        public static void start(EventTagActivity eventTagActivity, EventType eventType) {
            Intrinsics.checkNotNullParameter(eventTagActivity, "context");
            Intent intent = new Intent(eventTagActivity, EventTagEditActivity2.class);
            intent.putExtra("entity", eventType);
            eventTagActivity.startActivity(intent);
        }
    }
}
