/*
 * Screen for creating or editing one custom palette, which is a name plus an ordered list of color
 * strings. All custom palettes are stored as JSON under color_system_custom_list. initData loads
 * them with Gson and, when the intent's index is not -1, fills the title and color rows from that
 * entry. Rows live in ColorEditAdapter above a footer row, are reordered by dragging through
 * touchHelper, and grow through onColorSelected. initListeners uses footer, so initView must run
 * before it.
 */
package me.selvinix.solitude.feature.color;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import colorsystem.ColorSystemClickListener;


import hooks.ActivityHooks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import app.log.DragSortCallback;

import app.util2.ViewEventDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.event3.ItemActionLongClick;

import me.selvinix.solitude.R;

import app.model.ColorSystem;

import common.AppUtils;


import kotlin.text.StringsKt;

import ui.ViewUtils;

import util.ColorUtils;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ColorSystemEditActivity extends BaseActivity implements ActivityHooks {

    public static final int DEFAULT_VALUE = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Reads the index extra on first access and returns the same value afterwards.
     */
    public final Lazy indexDelegate = LazyKt.lazy(new IndexReader());
    public final ColorEditAdapter adapter = new ColorEditAdapter();
    /**
     * Holds every stored palette, not only the one being edited; DeleteAction removes from this
     * list and writes the whole list back.
     */
    public List<ColorSystem> customPalettes = new ArrayList();
    /**
     * This field is declared after adapter, so adapter is already assigned when this initializer
     * runs; swapping the two would hand DragSortCallback a null adapter.
     */
    public final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragSortCallback(this.adapter, new PositionCallback()));
    public View footer;
    public ColorSystem entity;

    @Override
    public void initView() {
        // Inflated against the recycler view for its layout params but not attached (false);
        // addFooterView places it after the color rows.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_color_system_footer, (RecyclerView) getCachedView(R.id.recycler_view), false);
        setFooter(inflate);
        ((TextView) this.footer.findViewById(R.id.tv_footer)).setText("添加颜色");
        ColorEditAdapter adapter = this.adapter;
        View footer = this.footer;
        adapter.addFooterView(footer);
        ((RecyclerView) getCachedView(R.id.recycler_view)).setAdapter(this.adapter);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.recycler_view);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void initListeners() {
        this.footer.setOnClickListener(new ColorSystemClickListener(this, 0));
        this.adapter.setOnItemClickListener(new ViewEventDispatcher(9, this));
        this.adapter.onItemLongClick = new DragStarter();
        ((TextView) getCachedView(R.id.tv_delete)).setOnClickListener(new ClickListener(12, this));
        ((TextView) getCachedView(R.id.tv_save)).setOnClickListener(new ColorSystemClickListener(this, 1));
    }

    @Override
    public void initData() {
        // Gson returns null for null or empty JSON, hence the fallback to an empty list below.
        this.customPalettes = (List) new Gson().fromJson((String) AppUtils.get("", "color_system_custom_list"), new ColorListType().getType());
        if (this.customPalettes == null) {
            this.customPalettes = new ArrayList();
        }
        // -1 is IndexReader's default and means a new palette: an empty entity and no rows.
        if (getIndex() == -1) {
            this.entity = new ColorSystem();
            return;
        }
        TextView textView = (TextView) getCachedView(R.id.tv_delete);
        ViewUtils.setGone(textView, false);
        // The index must be a valid position in customPalettes, or get throws.
        ColorSystem colorSystem = this.customPalettes.get(getIndex());
        this.entity = colorSystem;
        ((EditText) getCachedView(R.id.et_title)).setText(getEntity().getName());
        // Each row holds one raw comma-separated token as a string, in stored order.
        this.adapter.setList(CollectionsKt.toMutableList(StringsKt.split(getEntity().getColors(), new String[]{","}, false, 0)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_system_edit;
    }

    @Override
    public void onColorSelected(int id, int color) {
        // %08X writes the color int as eight uppercase hex digits, alpha first. Opaque red
        // 0xFFFF0000 becomes "FFFF0000", and -16777216 becomes "FF000000". The id argument is not
        // used.
        String format = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
        this.adapter.addData(format);
    }

    @Override
    public void onDialogDismissed() {
    }

    public final void setFooter(View view) {
        this.footer = view;
    }

    public final int getIndex() {
        return ((Number) this.indexDelegate.getValue()).intValue();
    }

    public static final class Companion {
        /**
         * The Integer goes in as a Serializable extra; a null index leaves getIntExtra to fall
         * back to -1, which opens a new palette.
         */
        public static void start(Context context, Integer index) {
            Intent intent = new Intent(context, ColorSystemEditActivity.class);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    /**
     * Checks the cache first, then findViewById. A null result is returned but not cached, so a
     * later call retries the lookup.
     */
    public final View getCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer key = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(key);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        if (findViewById == null) {
            return null;
        }
        linkedHashMap.put(key, findViewById);
        return findViewById;
    }

    private final class IndexReader extends Lambda<Integer> implements Function0<Integer> {
        IndexReader() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            return Integer.valueOf(getIntent().getIntExtra("index", -1));
        }
    }

    private final class PositionCallback extends Lambda implements Function1 {
        PositionCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            ((Number) obj).intValue();
            adapter.getData().size();
            return Unit.INSTANCE;
        }
    }

    private final class DragStarter extends Lambda implements Function1 {
        DragStarter() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // Installed as the adapter's onItemLongClick; it hands the given holder to
            // touchHelper, which is built around DragSortCallback, to start dragging that row.
            BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
            ColorSystemEditActivity.this.touchHelper.startDrag(baseViewHolder);
            return Unit.INSTANCE;
        }
    }

    public static final class ColorEditAdapter extends BaseQuickAdapter {
        public Function1<? super BaseViewHolder, Unit> onItemLongClick;

        public ColorEditAdapter() {
            super(R.layout.item_color_set, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            String str = (String) obj;
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
            Drawable background = textView.getBackground();
            // Tints the tv_name background with the color parsed from this row's string.
            ColorUtils.tint(ColorUtils.parseColor(str), background);
            // The listener is set on every bind, so a recycled row's listener refers to its
            // current holder.
            baseViewHolder.itemView.setOnLongClickListener(new ItemActionLongClick(this, baseViewHolder, 2));
        }
    }

    public final ColorSystem getEntity() {
        return this.entity;
    }
}
