/*
 * Helpers over the EventTypeItem tree and its display. Walks go down through each item's child
 * list and up through parent ids: parents are looked up in DataManager's eventTypeMap, and their
 * existence is checked in EventTypeDBHelper. Flattening reads DataManager's root list, and tag ids
 * resolve through its folderMap. The label helpers choose a background color and text; the text
 * color follows the config_type_text_color setting and falls back on luminance when the setting is
 * neither 0 nor 1.
 */
package app.event2;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventTypeDBHelper;

import app.manager.DataManager;
import app.model.EventType;
import app.model.EventTypeItem;

import common.AppUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.log.Logger2;
import util.ColorUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TaskUtilsKt {
    /**
     * A null item gives the gray color with a fixed placeholder title; any other item gives its
     * own color and title.
     */
    public static final Pair<Integer, String> getColorLabel(EventTypeItem $this$colorLabel) {
        if ($this$colorLabel == null) {
            return new Pair<Integer, String>(ColorUtils.getColor(me.selvinix.solitude.R.color.r_gray_c), "无分类");
        }
        return new Pair<Integer, String>(ColorUtils.parseColor($this$colorLabel.getColorArgb()), $this$colorLabel.getTitle());
    }

    /**
     * The order is pre-order: the item first, then each child followed by its own descendants. A
     * leaf gives a one-element list.
     */
    public static final ArrayList<EventTypeItem> getDescendants(EventTypeItem $this$descendants) {
        ArrayList<EventTypeItem> result = new ArrayList<>();
        result.add($this$descendants);
        addDescendants(result, $this$descendants);
        return result;
    }

    /**
     * Example: C's parent is B, B's parent is A, and A has no parent. The walk moves to B, then to
     * A, then stops because A counts as an orphan, and A is returned.
     */
    public static final EventTypeItem findRootTask(EventTypeItem $this$findRootTask) {
        String strLocalId = $this$findRootTask.getLocalParentId();
        if (strLocalId == null || strLocalId.length() == 0) {
            return $this$findRootTask;
        }
        // walks up the parents; a missing parent ends the walk at the last one found
        EventTypeItem root = $this$findRootTask;
        EventTypeItem cur = root;
        // The loop ends at the first item isOrphan accepts: one with no parent id, a parent
        // missing from the database, or itself as parent.
        while (cur != null && !isOrphan(cur)) {
            int level = Logger2.level;
            String strLocalParentId = cur.getLocalParentId();
            if (!(strLocalParentId == null || strLocalParentId.length() == 0)) {
                cur = (EventTypeItem) DataManager.holder.getInstance().eventTypeMap.get(cur.getLocalParentId());
            }
            if (cur != null) {
                root = cur;
            }
        }
        return root;
    }

    /**
     * Appends in pre-order, with each child's own children directly after it; a null child list
     * adds nothing.
     */
    public static final void addDescendants(ArrayList<EventTypeItem> $this$addDescendants, EventTypeItem target) {
        List<EventTypeItem> childList = target.getChildList();
        if (childList != null) {
            for (EventTypeItem child : childList) {
                Intrinsics.checkNotNullExpressionValue(child, "it");
                $this$addDescendants.add(child);
                addDescendants($this$addDescendants, child);
            }
        }
    }

    /**
     * A null status means no filter, so every type reachable from the roots is returned.
     */
    public static List flattenAll(ArrayList $this$flattenAll) {
        return flattenTasks($this$flattenAll, null);
    }

    public static final List<EventTypeItem> flattenTasks(List<? extends EventTypeItem> $this$flattenTasks, Integer status) {
        Intrinsics.checkNotNullParameter($this$flattenTasks, "<this>");
        Ref.ObjectRef<List<EventTypeItem>> result = new Ref.ObjectRef<>();
        result.element = new ArrayList<>();
        // walks all root types of the data manager, not the receiver list
        for (EventTypeItem it2 : (ArrayList<EventTypeItem>) DataManager.holder.getInstance().rootEventTypes) {
            collectTasks(status, result, it2);
        }
        return (List) result.element;
    }

    public static final void collectTasks(Integer status, Ref.ObjectRef<List<EventTypeItem>> objectRef, EventTypeItem eventType) {
        // A mismatched status drops the item and its entire subtree, even children whose status
        // would match. With status 0, a status-1 root hides its status-0 children.
        if (status != null && status.intValue() != eventType.getStatus()) {
            return;
        }
        objectRef.element.add(eventType);
        List<EventTypeItem> childList = eventType.getChildList();
        if (childList != null) {
            for (EventTypeItem it : childList) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                collectTasks(status, objectRef, it);
            }
        }
    }

    public static final String getFirstChar(EventTypeItem $this$firstChar) {
        Intrinsics.checkNotNullParameter($this$firstChar, "<this>");
        String strTitle = $this$firstChar.getTitle();
        CharSequence title = $this$firstChar.getTitle();
        if (title == null || title.length() == 0) {
            return "";
        }
        Intrinsics.checkNotNullExpressionValue(strTitle, "first");
        // codePointCount over the first unit is 1, and offsetByCodePoints steps past one whole
        // code point, so a surrogate pair stays together. "Work" gives "W"; a title starting with
        // an emoji gives both of its units.
        int iOffsetByCodePoints = strTitle.offsetByCodePoints(0, strTitle.codePointCount(0, 1));
        String strSubstring = strTitle.substring(0, iOffsetByCodePoints);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return strSubstring;
    }

    /**
     * The ids are comma-separated. Each one is loaded from the database and kept only if it is
     * found with status 0, in input order; a null string gives an empty list.
     */
    public static final ArrayList<EventTypeItem> queryTasksByIds(String str) {
        ArrayList<EventTypeItem> result = new ArrayList<>();
        if (str != null) {
            for (String id : (List<String>) StringsKt.split(str, new String[]{","}, false, 0)) {
                EventTypeItem it = EventTypeDBHelper.INSTANCE.queryById(id);
                if (it != null) {
                    int status = it.getStatus();
                    if (status == 0) {
                        result.add(it);
                    }
                }
            }
        }
        return result;
    }

    public static final String joinLocalIds(EventTypeItem $this$joinLocalIds) {
        // Joins the local ids of the item and all its descendants with commas, with no prefix,
        // suffix or limit. A with child B, whose ids are a and b, gives "a,b".
        return CollectionsKt.joinToString(getDescendants($this$joinLocalIds), ",", "", "", -1, "...", ItemLocalIdSelector.INSTANCE);
    }

    public static final boolean isOrphan(EventTypeItem $this$isOrphan) {
        Intrinsics.checkNotNullParameter($this$isOrphan, "<this>");
        CharSequence strLocalParentId = $this$isOrphan.getLocalParentId();
        // An item that names itself as parent counts as an orphan, which also stops findRootTask
        // at such an item.
        return strLocalParentId == null || strLocalParentId.length() == 0
                || EventTypeDBHelper.INSTANCE.queryById($this$isOrphan.getLocalParentId()) == null
                || Intrinsics.areEqual($this$isOrphan.getLocalId(), $this$isOrphan.getLocalParentId());
    }

    public static final ArrayList<EventType> getTagList(EventTypeItem $this$tagList) {
        Intrinsics.checkNotNullParameter($this$tagList, "<this>");
        String tagIds = $this$tagList.getTagIds();
        if (tagIds == null) {
            return new ArrayList<>();
        }
        // Ids with no match in folderMap are skipped, so the result can be shorter than the id
        // list; the order follows the ids.
        Iterable<String> ids = (Iterable<String>) StringsKt.split(tagIds, new String[]{","}, false, 0);
        ArrayList<EventType> tags = new ArrayList<>();
        for (String it : ids) {
            EventType tag = (EventType) DataManager.holder.getInstance().folderMap.get(it);
            if (tag != null) {
                tags.add(tag);
            }
        }
        return tags;
    }

    public static final void bindLabel(TextView $this$bindLabel, EventTypeItem eventType) {
        Pair<Integer, String> colorLabel = getColorLabel(eventType);
        int color = colorLabel.component1().intValue();
        String label = colorLabel.component2();
        Drawable background = $this$bindLabel.getBackground();
        // The tint is skipped when the view has no background; the text and text color are set
        // either way.
        if (background != null) {
            background.setTint(color);
        }
        $this$bindLabel.setText(label);
        $this$bindLabel.setTextColor(getTextColor(eventType));
    }

    public static final void bindEmptyLabel(TextView $this$bindEmptyLabel) {
        Intrinsics.checkNotNullParameter($this$bindEmptyLabel, "<this>");
        Drawable background = $this$bindEmptyLabel.getBackground();
        if (background != null) {
            background.setTint(ColorUtils.getColor(me.selvinix.solitude.R.color.red_fd5041));
        }
        $this$bindEmptyLabel.setText("未记录");
    }

    public static final int getTextColor(EventTypeItem $this$textColor) {
        int mode = ((Number) AppUtils.get(0, "config_type_text_color")).intValue();
        // Mode 0 gives white (-1) and mode 1 gives black. Any other mode uses the item's color, or
        // gray for a null item, and picks black when its luminance is at least 0.65, so a white
        // item gets black text.
        return mode != 0 && (mode == 1 || androidx.core.graphics.ColorUtils.calculateLuminance($this$textColor == null ? ColorUtils.getColor(R.color.r_gray_c)
                : ColorUtils.parseColor($this$textColor.getColorArgb())) >= 0.65d) ? -16777216 : -1;
    }

    public static final int getTextColorForBackground(int backgroundColor) {
        // 0: always white, 1: always black, otherwise chosen by the background luminance
        int mode = ((Number) AppUtils.get(0, "config_type_text_color")).intValue();
        int textColor = -1;
        if (mode != 0) {
            if (mode != 1) {
                // A pure white background has luminance 1.0 and gets black text; pure black has
                // 0.0 and gets white.
                return androidx.core.graphics.ColorUtils.calculateLuminance(backgroundColor) >= 0.65d ? -16777216 : -1;
            }
            textColor = -16777216;
        }
        return textColor;
    }
}
