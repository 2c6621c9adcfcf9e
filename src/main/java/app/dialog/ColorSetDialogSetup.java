/*
 * Fills a dialog's recycler view with color schemes and wires up its clicks. Given the dialog's
 * holder and builder, it finds recycler_view and attaches a system-color adapter with an inflated
 * footer. The list holds three built-in schemes, followed by any custom schemes stored as JSON
 * under color_system_custom_list. Taps on a card or its settings icon go to ColorCardClickListener
 * with the theme callback, and footer taps go to FooterClickListener.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.callbacks.ColorCardClickListener;
import launch.ParamValidator;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import dialog.FooterClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import app.model.ThemeBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ColorSetDialogSetup extends Lambda implements Function2 {
    /**
     * Used to inflate the footer and passed to both click listeners.
     */
    public final Activity activity;
    /**
     * Receives a ThemeBean through ColorCardClickListener; the constructor fills it with the
     * ColorSystemCallback it is given.
     */
    public final Function1<ThemeBean, Unit> listener;

    public ColorSetDialogSetup(ColorSetActivity colorSetActivity, me.selvinix.solitude.feature.color.ColorSystemCallback colorSystemCallback) {
        super(2);
        this.activity = colorSetActivity;
        this.listener = colorSystemCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DialogHolder holder = (DialogHolder) obj;
        DialogBuilder dialog = (DialogBuilder) obj2;
        RecyclerView recyclerView = (RecyclerView) ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.recycler_view);
        BaseQuickAdapter systemColorAdapter = new ColorSetActivity.SystemColorAdapter();
        Activity activity = this.activity;
        // Inflated against the recycler view with attachToRoot false, so it gets the list's layout
        // params but is attached only through addFooterView.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.item_color_system_footer, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(footerView, "footer");
        systemColorAdapter.addFooterView(footerView);
        recyclerView.setAdapter(systemColorAdapter);
        ArrayList arrayList = new ArrayList();
        ThemeBean themeBean = new ThemeBean();
        themeBean.setName("经典色系");
        Set<String> names = DataManager.holder.getInstance().colorMap.keySet();
        Intrinsics.checkNotNullExpressionValue(names, "DataManager.getInstance().colorMap.keys");
        // The first scheme's colors are the keys of DataManager's colorMap, joined with commas in
        // that map's key order; a limit of -1 means no truncation, so the "..." marker never
        // appears.
        themeBean.setColors(CollectionsKt.joinToString(names, ",", "", "", -1, "...", null));
        arrayList.add(themeBean);
        ThemeBean themeBean2 = new ThemeBean();
        themeBean2.setName("莫兰迪色系");
        // A fixed comma-separated list in the same format as the joined keys above.
        themeBean2.setColors("c1cbd7,afb0b2,939391,bfbfbf,e0e5df,b5c4b1,8696a7,9ca8b8,ececea,fffaf4,96a48b,7b8b6f,dfd7d7,656565,d8caaf,c5b8a5,fdf9ee,f0ebe5,d3d4cc,e0cdcf,b7b1a5,a29988,dadad8,f8ebd8,965454,6b5152,f0ebe5,cac3bb,a6a6a8,7a7281,a27e7e,ead0d1,faead3,c7b8a1,c9c0d3,eee5f8");
        arrayList.add(themeBean2);
        ThemeBean themeBean3 = new ThemeBean();
        themeBean3.setName("马卡龙色系");
        themeBean3.setColors("f16d7a,e27386,f55066,ef5464,ae716e,cb8e85,cf8878,c86f67,f1ccb8,f2debd,b7d28d,dcff93,ff9b6a,f1b8e4,d9b8f1,f1ccb8,f1f1b8,b8f1ed,b8f1cc,e7dac9,e1622f,f3d64e,fd7d36,fe9778,c38e9e,f28860,de772c,e96a25,ca7497,e29e4b,edbf2b,fecf45,f9b747,c17e61,ed9678,ffe543,e37c5b,ff8240,aa5b71,f0b631,cf8888");
        arrayList.add(themeBean3);
        // Custom schemes are read from the stored string and appended after the three built-ins;
        // any exception while reading or parsing is swallowed, so the dialog still shows the
        // built-ins.
        try {
            String str = (String) AppUtils.get("", "color_system_custom_list");
            List<ThemeBean> list = (List) new Gson().fromJson(str, new EventListTypeToken().getType());
            // Gson returns null for a null or empty string; in that case nothing is added.
            if (list != null) {
                arrayList.addAll(list);
            }
        } catch (Exception unused) {
        }
        systemColorAdapter.setList(arrayList);
        // Only taps on color_card and iv_setting inside an item reach the child-click listener.
        systemColorAdapter.addChildClickViewIds(R.id.color_card, R.id.iv_setting);
        Function1<ThemeBean, Unit> function1 = this.listener;
        systemColorAdapter.setOnItemChildClickListener(new ColorCardClickListener(function1, systemColorAdapter, dialog, activity));
        // The footer is not an item of the list, so its clicks need their own listener.
        footerView.setOnClickListener(new FooterClickListener(5, activity, dialog));
        return Unit.INSTANCE;
    }
}
