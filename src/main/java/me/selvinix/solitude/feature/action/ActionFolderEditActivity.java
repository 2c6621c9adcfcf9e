package me.selvinix.solitude.feature.action;

import app.click.ClickDispatcher;

import aa.Intrinsics;

import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import app.manager.DataManager;

import j6.BaseActivity;
import j6.ClickListener;

import h2.ViewUtils;

import jc.ActivityHooks;

import k3.AppUtils;

import me.selvinix.solitude.R;

import o6.ColorUtils;
import o6.DateUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;

import app.model.Category;

import q9.CollectionUtils;

import app.click2.ViewClickDispatcher;

// 添加或修改行为链
public final class ActionFolderEditActivity extends BaseActivity implements ActivityHooks {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final DataManager dataManager = DataManager.holder.getInstance();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_action_folder_edit;
    }

    @Override
    public final void loadData() {
        // A new chain starts with the delete button hidden and a random colour from the colour
        // map. An existing chain fills the fields from a copy of its entity.
        if (this.isNewFolder) {
            ((TextView) findCachedView(R.id.tv_title)).setText("添加行为链");
            TextView tv_delete = (TextView) findCachedView(R.id.tv_delete);
            Intrinsics.checkNotNullExpressionValue(tv_delete, "tv_delete");
            ViewUtils.setGone(tv_delete, true);
            this.getActionFolder().setColorArgb((String) CollectionUtils.random(dataManager.colorMap.keySet(), ca.Random.Default));
        } else {
            ((TextView) findCachedView(R.id.tv_title)).setText("修改行为链");
            ((EditText) findCachedView(R.id.et_title)).setText(this.getActionFolder().getTitle());
            ((EditText) findCachedView(R.id.et_remark)).setText(this.getActionFolder().getRemark());
            ((Switch) findCachedView(R.id.switch_cycle)).setChecked(this.getActionFolder().getIsCycle());
        }

        this.refreshColor();
    }

    public final void refreshColor() {
        // If a colour is not in the map, the label is blank but the tint is still applied from the
        // stored value.
        String colorName = (String) this.dataManager.colorMap.get(this.getActionFolder().getColorArgb());
        ((TextView) this.findCachedView(R.id.tv_color)).setText(colorName != null ? colorName : "");
        ((TextView) this.findCachedView(R.id.tv_color)).getBackground().setTint(ColorUtils.parseColor(this.getActionFolder().getColorArgb()));
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        Category folder = this.getActionFolder();
        // Stores the colour as 8 uppercase hex digits in ARGB order; for example, opaque red
        // 0xFFFF0000 becomes "FFFF0000".
        String colorArgb = String.format("%08X", Arrays.copyOf(new Object[]{color}, 1));
        Intrinsics.checkNotNullExpressionValue(colorArgb, "format(format, *args)");

        folder.setColorArgb(colorArgb);
        this.refreshColor();
    }

    @Override
    public final void setListeners() {
        ((TextView) findCachedView(R.id.tv_color)).setOnClickListener(new ViewClickDispatcher(5, this));
        ((TextView) findCachedView(R.id.tv_delete)).setOnClickListener(new ClickListener(5, this));
        ((TextView) findCachedView(R.id.tv_submit)).setOnClickListener(new ClickDispatcher(3, this));
    }

    /**
     * Keeps the id-to-view lookups. Misses are not cached, and a null is returned when the id is
     * absent.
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
    public final void setup() {
        // A missing extra, or one that is not a Category, is treated as creating a new chain with
        // a fresh id and the current time as its creation time.
        Parcelable parcel = this.getIntent().getParcelableExtra("entity");
        Category folder = null;
        if (parcel instanceof Category) {
            folder = (Category) parcel;
        }

        Category data = folder;
        if (folder == null) {
            this.isNewFolder = true;
            data = new Category();
            data.setLocalId(AppUtils.generateId());
            data.setCreateTime(DateUtils.currentTime());
        } else {
            // Edits are made on a clone, so the passed entity stays unchanged until it is saved.
            data = data.clone();
            Intrinsics.checkNotNullExpressionValue(data, "data.clone()");
        }

        this.actionFolder = data;
    }

    /**
     * Throws if this is called before setup has assigned the folder.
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


}
