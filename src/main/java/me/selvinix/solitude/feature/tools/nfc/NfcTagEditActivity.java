/*
 * Edits one NFC card record (Tag2) and stores it through NfcTagDBHelper. initData either takes the
 * passed card or builds a new one from the nfcId extra, and it must run before refreshUi, which
 * reads tag. refreshUi copies the name and remark into the form, and refreshTag draws the colour
 * and bound category. Colour and category picks change tag in place and redraw only through
 * refreshTag, while the name and remark reach the card only when SaveTagAction runs, which stores
 * it and closes the screen.
 */
package me.selvinix.solitude.feature.tools.nfc;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.click2.ClickDispatcher;
import app.manager.DataManager;
import app.model.EventTypeItem;
import app.model.Tag2;
import app.nfc.NfcTagEditClickListener;
import app.ui.BaseActivity;
import app.ui.ClickListener;
import common.AppUtils;
import hooks.ActivityHooks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.NfcTagDBHelper;
import ui.ViewUtils;
import util.ColorUtils;

/**
 * Binds an NFC card to a category: name, remark, card colour and the bound category. Started with
 * the MD5 of a new card's id, or with an existing card (extra "entity") to edit or delete it.
 */
public final class NfcTagEditActivity extends BaseActivity implements ActivityHooks {
    public static final int NO_TYPE = -1;

    /**
     * Raw map from view id to view, filled lazily by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public Tag2 tag;

    public static final class Launcher {
        private Launcher() {
        }

        /** nfcId is the MD5 of a new card's id; tag is an existing card to edit. */
        public static void start(Context context, String nfcId, Tag2 tag) {
            Intent intent = new Intent(context, NfcTagEditActivity.class);
            intent.putExtra("nfcId", nfcId);
            intent.putExtra("entity", tag);
            context.startActivity(intent);
        }
    }

    public final Tag2 getTag() {
        return this.tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nfc_tag_edit;
    }

    @Override
    public void initData() {
        Tag2 entity = getIntent().getParcelableExtra("entity");
        // Without a passed card, a new one gets a fresh local id, the card id from the nfcId extra
        // and a default colour in the same 8-hex-digit form that onColorSelected writes.
        if (entity == null) {
            entity = new Tag2();
            entity.setLocalId(AppUtils.newLocalId());
            entity.setNfcId(getIntent().getStringExtra("nfcId"));
            entity.setColorArgb("FF42A8EC");
        }
        this.tag = entity;
    }

    @Override
    public void refreshUi() {
        ((EditText) findCachedView(R.id.et_title)).setText(tag.getName());
        ((EditText) findCachedView(R.id.et_remark)).setText(tag.getRemark());
        // Delete shows only once a card with this local id is in storage, checked by a query on
        // each refresh, so a new card does not show it.
        ViewUtils.setVisible(findCachedView(R.id.tv_delete), NfcTagDBHelper.INSTANCE.queryById(tag.getLocalId()) != null);
        refreshTag();
    }

    /** Shows the card colour and the bound category. */
    public final void refreshTag() {
        // Called from refreshUi and after each colour or category pick, so those changes redraw
        // without resetting the text fields.
        ColorUtils.tint(ColorUtils.parseColor(tag.getColorArgb()), ((ImageView) findCachedView(R.id.iv_color)).getDrawable());
        TextView tvType = (TextView) findCachedView(R.id.tv_type);
        EventTypeItem type = DataManager.holder.getInstance().eventTypeMap.get(tag.getBindId());
        // A bindId with no entry in eventTypeMap, an unbound card included, shows a fixed label on
        // a gray tint.
        tvType.setText(type != null ? type.getTitle() : "未绑定");
        ColorUtils.tint(type != null ? ColorUtils.parseColor(type.getColorArgb()) : ColorUtils.getColor(R.color.gray_c), tvType.getBackground());
    }

    @Override
    public void bindListeners() {
        findCachedView(R.id.ll_color).setOnClickListener(new NfcTagEditClickListener(this, 0));
        findCachedView(R.id.tv_save).setOnClickListener(new NfcTagEditClickListener(this, 1));
        // The category row and the delete button use shared listener classes told apart by their
        // first argument.
        findCachedView(R.id.ll_type).setOnClickListener(new ClickListener(26, this));
        findCachedView(R.id.tv_delete).setOnClickListener(new ClickDispatcher(25, this));
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The same 8-hex-digit ARGB form as the default colour set in initData.
        tag.setColorArgb(String.format("%08X", color));
        refreshTag();
    }

    public final View findCachedView(int viewId) {
        Map viewCache = this.viewCache;
        // Only non-null lookups are cached; a missing id is searched again on each call.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }

    /** The category chosen in the picker becomes the card's binding. */
    public static final class TypeSelectCallback implements Function1<Object, Unit> {
        public final NfcTagEditActivity activity;

        public TypeSelectCallback(NfcTagEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Object selected) {
            // The picker hands over an Object; anything other than an EventTypeItem fails the
            // cast.
            activity.tag.setBindId(((EventTypeItem) selected).getLocalId());
            activity.refreshTag();
            return Unit.INSTANCE;
        }
    }

    /** Toast text when the name is left empty. */
    public static final class DefaultNameSupplier implements Function0<String> {
        public static final DefaultNameSupplier INSTANCE = new DefaultNameSupplier();

        @Override
        public String invoke() {
            return "请输入名称";
        }
    }

    /** Saves the card with the entered name and remark, then closes the screen. */
    public static final class SaveTagAction implements Function0<Unit> {
        public final NfcTagEditActivity activity;
        public final String title;
        public final String remark;

        public SaveTagAction(NfcTagEditActivity activity, String title, String remark) {
            this.activity = activity;
            this.title = title;
            this.remark = remark;
        }

        @Override
        public Unit invoke() {
            // Name and remark are applied only here, from the values captured when the action was
            // built rather than read from the form at run time.
            Tag2 tag = activity.tag;
            tag.setName(title);
            tag.setRemark(remark);
            NfcTagDBHelper.INSTANCE.save(tag, true);
            activity.finish();
            return Unit.INSTANCE;
        }
    }
}
