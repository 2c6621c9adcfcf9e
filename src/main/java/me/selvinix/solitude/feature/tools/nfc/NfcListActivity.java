/*
 * Lists the user's NFC cards from NfcTagDBHelper in a RecyclerView. The list has a header holding
 * a text-to-speech switch and a spacer footer, and an empty-state panel appears when there are no
 * cards. ttsSwitch exists only after setupViews inflates the header, so bindListeners and
 * refreshData throw if they run first. refreshData sets the switch from the "nfc_timing_tts"
 * setting and reloads the cards, and it runs again on the main thread whenever a bus event of type
 * 10 arrives. NfcCardAdapter draws each card's name, its optional remark, a tinted panel, and a
 * label for the bound event type found in DataManager.
 */
package me.selvinix.solitude.feature.tools.nfc;

import app.click.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event4.BusEvent;
import app.manager.DataManager;
import app.model.EventTypeItem;
import app.model.Tag2;
import settings.SettingsToggleListener;
import app.ui.BaseActivity;
import app.ui.ClickListener;
import util.ColorUtils;
import app.util2.ViewEventDispatcher;

import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ui.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.AppUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.NfcTagDBHelper;

import org.greenrobot.eventbus.ThreadMode;

public final class NfcListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Comes from the inflated header in setupViews. It stays null until then.
     */
    public Switch ttsSwitch;
    public final LinkedHashMap viewCache;
    /**
     * Created with the activity. setupViews attaches it to the RecyclerView.
     */
    public final NfcCardAdapter adapter = new NfcCardAdapter();

    public NfcListActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nfc_list;
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    @Override
    public final void bindListeners() {
        ((TextView)this.findCachedView(R.id.iv_add)).setOnClickListener(new ClickListener(25, this));
        ((ImageView)this.findCachedView(R.id.iv_question)).setOnClickListener(new ClickDispatcher(22, this));
        // Item taps are routed to this dispatcher, which receives the activity.
        ViewEventDispatcher listener = new ViewEventDispatcher(19, this);
        this.adapter.setOnItemClickListener(listener);
        Switch switchView = this.ttsSwitch;
        if (switchView == null) {
            // The exception names the property switchTTS, not this field's name.
            Intrinsics.throwUninitializedPropertyAccessException("switchTTS");
        }

        switchView.setOnCheckedChangeListener(new SettingsToggleListener(4));
    }

    @Override
    public final void setupViews() {
        // The add button opens the card writer.
        View addView = this.findCachedView(R.id.iv_add);
        Intrinsics.checkNotNullExpressionValue(addView, "iv_add");
        // The add button is shown explicitly rather than relying on its layout visibility.
        ViewUtils.setVisible(addView, true);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(this.adapter);
        View header = LayoutInflater.from(this).inflate(R.layout.item_header_nfc, null, false);
        View switchView = header.findViewById(R.id.switch_tts);
        Intrinsics.checkNotNullExpressionValue(switchView, "header.findViewById(R.id.switch_tts)");
        // Keeps the header's switch so bindListeners and refreshData can use it later.
        this.ttsSwitch = (Switch)switchView;
        // Added as an adapter header, so the switch scrolls with the cards but is not part of
        // getData().
        this.adapter.addHeaderView(header);
        ((TextView)this.findCachedView(R.id.tv_empty_title)).setText("还没有绑定任何NFC卡");
        ((TextView)this.findCachedView(R.id.tv_empty_desc)).setText("点击右上角的?按钮\n查看NFC的使用说明");
        View footer = LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false);
        Intrinsics.checkNotNullExpressionValue(footer, "from(this).inflate(R.lay…space_100dp, null, false)");
        // Appends a spacer after the last card.
        this.adapter.addFooterView(footer);
    }

    @Override
    public final void refreshData() {
        Switch switchView = this.ttsSwitch;
        if (switchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchTTS");
        }

        // The setting is read through AppUtils.get with true passed alongside the key, then
        // unboxed to set the switch.
        switchView.setChecked((Boolean)AppUtils.get(true, "nfc_timing_tts"));
        List cards = NfcTagDBHelper.INSTANCE.queryByUser();
        // Replaces the whole card list with the current query result.
        this.adapter.setNewInstance(cards);
        LinearLayout emptyLayout = (LinearLayout)this.findCachedView(R.id.ll_empty);
        Intrinsics.checkNotNullExpressionValue(emptyLayout, "ll_empty");
        // The empty panel shows only when the card list is empty. The header and footer are not
        // counted.
        ViewUtils.setVisible(emptyLayout, this.adapter.getData().isEmpty());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(BusEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only type 10 triggers a reload, and all other events are ignored.
        if (event.getType() == 10) {
            this.refreshData();
        }

    }

    /**
     * Returns the view for this id, cached after the first successful lookup. Misses return null
     * and are not cached.
     */
    public final View findCachedView(int viId) {
        Map viewCache = this.viewCache;
        View cachedView = (View)viewCache.get(viId);
        View view = cachedView;
        if (cachedView == null) {
            View findViewById = this.findViewById(viId);
            View foundView;
            if (findViewById != null) {
                foundView = findViewById;
                viewCache.put(viId, findViewById);
            } else {
                foundView = null;
            }

            view = foundView;
        }

        return view;
    }

    /**
     * Binds each Tag2 card to item_nfc_card, starting with no data until refreshData supplies a
     * list.
     */
    public static final class NfcCardAdapter extends BaseQuickAdapter {
        /**
         * Supplies eventTypeMap, which convert uses to resolve each card's bound event type.
         */
        public final DataManager settings;

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            Tag2 card = (Tag2)item;
            Intrinsics.checkNotNullParameter(card, "item");

            EventTypeItem type;
            String typeText;
            BaseViewHolder textHolder = holder.setText(R.id.tv_name, card.getName()).setText(R.id.tv_desc, card.getRemark());

            String remark = card.getRemark();
            // Hides tv_desc when the remark is null or empty, so cards without a remark collapse
            // that line.
            textHolder.setGone(R.id.tv_desc, remark == null || remark.length() == 0);

            Drawable background = holder.getView(R.id.panel2).getBackground();
            Intrinsics.checkNotNullExpressionValue(background, "panel.background");
            String currBgColorStr = card.getColorArgb();

            // Tints panel2's background with the card's own ARGB color string.
            ColorUtils.tint(ColorUtils.parseColor(currBgColorStr), background);

            TextView tvType = (TextView)holder.getView(R.id.tv_type);
            // A bindId with no entry in eventTypeMap yields null, and the card is shown as
            // unbound.
            type = (EventTypeItem)this.settings.eventTypeMap.get(card.getBindId());
            if (type == null) {
                Drawable typeBackground = tvType.getBackground();
                Intrinsics.checkNotNullExpressionValue(typeBackground, "tvType.background");

                // Unbound cards get a gray type label and a fixed text.
                ColorUtils.tint(ColorUtils.getColor(R.color.gray_c), typeBackground);
                typeText = "未绑定";
            } else {
                Drawable typeBackground = tvType.getBackground();
                Intrinsics.checkNotNullExpressionValue(typeBackground, "tvType.background");

                String typeColor = type.getColorArgb();

                // Bound cards take the event type's color and title.
                ColorUtils.tint(ColorUtils.parseColor(typeColor), typeBackground);
                typeText = type.getTitle();
            }

            tvType.setText(typeText);
        }

        public NfcCardAdapter() {
            super(R.layout.item_nfc_card, (List)null);
            this.settings = DataManager.holder.getInstance();
        }
    }
}
