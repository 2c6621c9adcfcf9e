/*
 * Shows a fixed list of preset palettes, each row drawn as a ColorCard plus the palette name.
 * initData builds the ColorSystem entries in memory and hands them to PaletteAdapter. For each
 * row, convert splits the comma-separated colors string, parses every token with
 * ColorUtils.parseColor and gives the ints to the card. initView must attach the adapter to the
 * recycler view for rows to bind.
 */
package me.selvinix.solitude.feature.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import kotlin.collections.CollectionsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.selvinix.solitude.R;

import app.model.ColorSystem;

import kotlin.text.StringsKt;

import util.ColorUtils;

public final class ColorSystemActivity extends BaseActivity {
    /**
     * Memo of looked-up views keyed by view id, so findViewById runs once per id.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final PaletteAdapter adapter = new PaletteAdapter();

    public static final class PaletteAdapter extends BaseQuickAdapter {
        public PaletteAdapter() {
            super(R.layout.item_color_system, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            ColorSystem colorSystem = (ColorSystem) obj;
            ColorCard colorCard = (ColorCard) baseViewHolder.getView(R.id.color_card);
            // The split uses every comma with no limit: "c1cbd7,afb0b2" gives two tokens and so
            // two stripes, in the same order.
            List<String> parts = StringsKt.split(colorSystem.getColors(), new String[]{","}, false, 0);
            // The list is presized to the token count; collectionSizeOrDefault uses 10 only for
            // inputs that are not collections.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String str : parts) {
                arrayList.add(Integer.valueOf(ColorUtils.parseColor(str)));
            }
            colorCard.setColors(CollectionsKt.toMutableList(arrayList));
            baseViewHolder.setText(R.id.tv_name, colorSystem.getName());
        }
    }

    @Override // app.ui.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override // app.ui.BaseActivity
    public void initView() {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer key = Integer.valueOf((int) R.id.recycler_view);
        View view = (View) linkedHashMap.get(key);
        // A cache miss falls through to findViewById, and only a non-null result is cached, so a
        // view that is not found is looked up again next time.
        if (view == null && (view = findViewById(R.id.recycler_view)) != null) {
            linkedHashMap.put(key, view);
        }
        ((RecyclerView) view).setAdapter(this.adapter);
    }

    @Override // app.ui.BaseActivity
    public void initData() {
        ArrayList arrayList = new ArrayList();
        // Only this entry and the one built below get a colors string; the other presets keep the
        // values passed to the constructor.
        ColorSystem colorSystem2 = new ColorSystem("莫兰迪色系", "", "");
        colorSystem2.setColors("c1cbd7,afb0b2,939391,bfbfbf,e0e5df,b5c4b1,8696a7,9ca8b8,ececea,fffaf4,96a48b,7b8b6f,dfd7d7,656565,d8caaf,c5b8a5,fdf9ee,f0ebe5,d3d4cc,e0cdcf,b7b1a5,a29988,dadad8,f8ebd8,965454,6b5152,f0ebe5,cac3bb,a6a6a8,7a7281,a27e7e,ead0d1,faead3,c7b8a1,c9c0d3,eee5f8");
        arrayList.add(colorSystem2);
        arrayList.add(new ColorSystem("孟菲斯色系", "", ""));
        arrayList.add(new ColorSystem("蒙德里安色系", "", ""));
        arrayList.add(new ColorSystem("洛可可色系", "", ""));
        ColorSystem colorSystem3 = new ColorSystem("马卡龙色系", "", "");
        colorSystem3.setColors("f16d7a,e27386,f55066,ef5464,ae716e,cb8e85,cf8878,c86f67,f1ccb8,f2debd,b7d28d,dcff93,ff9b6a,f1b8e4,d9b8f1,f1ccb8,f1f1b8,b8f1ed,b8f1cc,e7dac9,e1622f,f3d64e,fd7d36,fe9778,c38e9e,f28860,de772c,e96a25,ca7497,e29e4b,edbf2b,fecf45,f9b747,c17e61,ed9678,ffe543,e37c5b,ff8240,aa5b71,f0b631,cf8888");
        arrayList.add(colorSystem3);
        arrayList.add(new ColorSystem("敦煌色系", "", ""));
        // setList replaces the adapter's data with these six entries, in this order.
        this.adapter.setList(arrayList);
    }
}
