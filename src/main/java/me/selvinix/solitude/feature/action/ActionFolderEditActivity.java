/*
 * Adds or edits one action chain held as a Category. handleIntent must run first: it sets
 * actionFolder, either to a new Category with a fresh local id and creation time when no Category
 * extra arrives, or to a clone of the one passed in. loadData then fills the form, and it also
 * gives a new chain a random color from DataManager.colorMap. Color changes arrive through
 * onColorSelected as an eight-digit hex ARGB string, and refreshColor shows that color's name and
 * tint. getActionFolder throws until handleIntent has run.
 */
package me.selvinix.solitude.feature.action;

import app.click.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import app.manager.DataManager;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import ui.ViewUtils;

import hooks.ActivityHooks;

import common.AppUtils;

import me.selvinix.solitude.R;

import util.ColorUtils;
import app.util.DateUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;

import app.model.Category;


import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

// 添加或修改行为链
public final class ActionFolderEditActivity extends BaseActivity implements ActivityHooks {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * colorMap maps ARGB strings to display names. It supplies the random default color and the
     * color label.
     */
    public final DataManager dataManager = DataManager.holder.getInstance();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_action_folder_edit;
    }

    @Override
    public final void loadData() {
        // isNewFolder becomes true in handleIntent only when the intent holds no Category.
        if (this.isNewFolder) {
            ((TextView) findCachedView(R.id.tv_title)).setText("添加行为链");
            TextView tv_delete = (TextView) findCachedView(R.id.tv_delete);
            Intrinsics.checkNotNullExpressionValue(tv_delete, "tv_delete");
            // A chain that has not been saved has nothing to delete, so the delete button is
            // hidden.
            ViewUtils.setGone(tv_delete, true);
            // A random key of colorMap becomes the color. Kotlin's random throws
            // NoSuchElementException if the map is empty.
            this.getActionFolder().setColorArgb((String) CollectionsKt.random(dataManager.colorMap.keySet(), kotlin.random.Random.Default));
        } else {
            ((TextView) findCachedView(R.id.tv_title)).setText("修改行为链");
            ((EditText) findCachedView(R.id.et_title)).setText(this.getActionFolder().getTitle());
            ((EditText) findCachedView(R.id.et_remark)).setText(this.getActionFolder().getRemark());
            ((Switch) findCachedView(R.id.switch_cycle)).setChecked(this.getActionFolder().getIsCycle());
        }

        this.refreshColor();
    }

    public final void refreshColor() {
        // A color that is not a key of colorMap gets an empty label, but the background is still
        // tinted with it.
        String colorName = (String) this.dataManager.colorMap.get(this.getActionFolder().getColorArgb());
        ((TextView) this.findCachedView(R.id.tv_color)).setText(colorName != null ? colorName : "");
        ((TextView) this.findCachedView(R.id.tv_color)).getBackground().setTint(ColorUtils.parseColor(this.getActionFolder().getColorArgb()));
    }

    @Override
    public final void onDialogDismissed() {
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        Category folder = this.getActionFolder();
        // %08X writes the int as eight uppercase hex digits, negative values as two's complement;
        // for example 0xFF2196F3 (int -14575885) becomes "FF2196F3".
        String colorArgb = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
        Intrinsics.checkNotNullExpressionValue(colorArgb, "format(format, *args)");

        folder.setColorArgb(colorArgb);
        this.refreshColor();
    }

    @Override
    public final void bindListeners() {
        ((TextView) findCachedView(R.id.tv_color)).setOnClickListener(new app.click2.ClickDispatcher(5, this));
        ((TextView) findCachedView(R.id.tv_delete)).setOnClickListener(new ClickListener(5, this));
        ((TextView) findCachedView(R.id.tv_submit)).setOnClickListener(new ClickDispatcher(3, this));
    }

    /**
     * Lazily caches views by id. A lookup that returns null is not cached, so that id is searched
     * again next time.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            View found = this.findViewById(viewId);
            if (found != null) {
                view = found;
                cache.put(viewId, found);
            } else {
                view = null;
            }
        }

        return view;
    }

    public Category actionFolder;
    public boolean isNewFolder;

    @Override
    public final void handleIntent() {
        // The instanceof check turns a missing extra, or an extra of any other type, into a null
        // folder, which means a new chain.
        Parcelable parcel = this.getIntent().getParcelableExtra("entity");
        Category folder = null;
        if (parcel instanceof Category) {
            folder = (Category) parcel;
        }

        Category data = folder;
        if (folder == null) {
            this.isNewFolder = true;
            data = new Category();
            // Each new chain gets a fresh local id and the current time as its creation time.
            data.setLocalId(AppUtils.newLocalId());
            data.setCreateTime(DateUtils.now());
        } else {
            // Editing a clone leaves the caller's Category unchanged.
            data = data.clone();
            Intrinsics.checkNotNullExpressionValue(data, "data.clone()");
        }

        this.actionFolder = data;
    }

    /**
     * Throws if this is called before handleIntent has assigned the folder.
     */
    public final Category getActionFolder() {
        Category folder = this.actionFolder;
        if (folder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionFolder");
            throw null;
        } else {
            return folder;
        }
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * 删除行为链
     */
    public static final class DeleteAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * Holds the activity so invoke can read its folder and close it.
         */
        public DeleteAction(ActionFolderEditActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Unit invoke() {
            // Deletes the folder being edited and closes the screen. For a new chain, this is the
            // unsaved clone-free instance built in handleIntent.
            ActionFolderDBHelper.INSTANCE.delete(activity.getActionFolder());
            // finish runs only after delete returns, so a throwing delete leaves the screen open.
            activity.finish();
            return Unit.INSTANCE;
        }

        public final ActionFolderEditActivity activity;
    }

    /**
     * Stateless, so the single shared INSTANCE is enough. invoke returns the prompt text asking
     * the user to enter a title.
     */
    public static final class EmptyTitleMessage extends Lambda implements Function0 {
        public static final EmptyTitleMessage INSTANCE = new EmptyTitleMessage();

        public EmptyTitleMessage() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "请输入标题";
        }
    }
}
