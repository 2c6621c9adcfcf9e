/*
 * Shows the about screen. loadData sets the version label, decodes the stored update list from
 * JSON, and shows or hides the new-version badge. bindListeners wires each row to its action. The
 * decoded list is kept in updates, which the check-update row reads at click time, so before
 * loadData has run that click only shows a toast. Other rows open the update log screen, call the
 * market launcher, or open two web pages, and findCachedView memoizes view lookups by id.
 */
package me.selvinix.solitude.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;

import app.click2.ClickDispatcher;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.Unit;

import app.dialog.DefaultDialogConfig;
import app.dialog.UpdateLogDialogBuilder;

import app.dialog2.DialogBuilder;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.common.WebActivity;

import app.model.VersionLogItem;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;

import util.ColorUtils;
import kotlin.LazyKt;

public final class AboutActivity extends BaseActivity {
    public static final int COMPANION_ID;
    /**
     * UpdateJsonSupplier runs on the first getValue only, and later reads reuse the same string.
     */
    public final Lazy updateJsonLazy = LazyKt.lazy(UpdateJsonSupplier.INSTANCE);
    /**
     * Null until loadData runs. Null and empty both count as "no update" for the badge and for the
     * check-update click.
     */
    public List<? extends VersionLogItem> updates;
    /**
     * Maps a view id to its found View. Only successful lookups are stored, so a missing id is
     * searched again on each call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    static {
        COMPANION_ID = 0;
    }

    /**
     * An inner class, so it can use the enclosing activity as the Context for the Intent.
     */
    private final class UpdateLogClickListener extends Lambda implements Function1 {
        UpdateLogClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            Context context = AboutActivity.this;
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, UpdateLogActivity.class));
            return Unit.INSTANCE;
        }
    }

    private final class CheckUpdateClickListener extends Lambda implements Function1 {
        CheckUpdateClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            // Read when the click happens, so it reflects whatever loadData last decoded.
            Collection list = AboutActivity.this.updates;
            // Treats null and empty alike, matching the badge rule in loadData.
            if (list == null || list.isEmpty()) {
                ColorUtils.showToast(LatestVersionMessage.INSTANCE);
            } else {
                List list2 = AboutActivity.this.updates;
                Intrinsics.checkNotNull(list2);
                DialogBuilder builder = new DialogBuilder(AboutActivity.this);
                builder.config(DefaultDialogConfig.INSTANCE);
                // Fills the dialog_upgrade layout through UpdateLogDialogBuilder, which receives
                // the whole decoded list.
                builder.covert(R.layout.dialog_upgrade, new UpdateLogDialogBuilder(AboutActivity.this, list2));
                builder.show();
            }
            return Unit.INSTANCE;
        }
    }

    private final class PrivacyPolicyClickListener extends Lambda implements Function1 {
        PrivacyPolicyClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            // Opens the in-app web screen with a title and a page address. The last argument is
            // passed as null.
            WebActivity.Launcher.start(AboutActivity.this, "隐私政策", "https://support.example/faqs/115999", null);
            return Unit.INSTANCE;
        }
    }

    private final class UserAgreementClickListener extends Lambda implements Function1 {
        UserAgreementClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            WebActivity.Launcher.start(AboutActivity.this, "用户协议", "https://support.example/faqs/116001", null);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public final void loadData() {
        ((TextView) findCachedView(R.id.tv_version)).setText("版本号:v1.7.0");
        // Gson needs the TypeToken subclass to keep the generic element type at runtime. With a
        // plain List.class, the elements would decode as maps rather than VersionLogItem objects.
        this.updates = (List) new Gson().fromJson((String) this.updateJsonLazy.getValue(), new UpdateListTypeToken().getType());
        TextView textView = (TextView) findCachedView(R.id.tv_new);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_new");
        Collection list = this.updates;
        // The "new" badge is hidden when no update list is stored.
        ViewUtils.setGone(textView, list == null || list.isEmpty());
    }

    @Override
    public final void bindListeners() {
        // The rate row shares the stateless RateAppClickListener.INSTANCE. The other rows get new
        // inner-class handlers because they need this activity.
        ViewUtils.setOnClick((LinearLayout) findCachedView(R.id.ll_update_log), new UpdateLogClickListener());
        ViewUtils.setOnClick((LinearLayout) findCachedView(R.id.ll_good), RateAppClickListener.INSTANCE);
        ViewUtils.setOnClick((LinearLayout) findCachedView(R.id.ll_check_new), new CheckUpdateClickListener());
        ViewUtils.setOnClick((LinearLayout) findCachedView(R.id.ll_user_agreement), new UserAgreementClickListener());
        ViewUtils.setOnClick((LinearLayout) findCachedView(R.id.ll_privacy_policy), new PrivacyPolicyClickListener());
        ((TextView) findCachedView(R.id.tv_beian)).setOnClickListener(new ClickDispatcher(20, this));
    }

    /**
     * Checks viewCache first, then falls back to findViewById. A found view is cached, and a
     * missing one returns null without being cached. For example, the first call for R.id.tv_new
     * runs findViewById, and later calls return the stored view.
     */
    public final View findCachedView(int i) {
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
