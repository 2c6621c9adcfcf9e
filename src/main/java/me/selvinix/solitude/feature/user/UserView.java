/*
 * Builds the account page as a ConstraintLayout. The constructor inflates the layout into itself,
 * fills the profile, membership and count fields from the current user and the loaded data, sets
 * the update badge, and attaches a click handler to every entry row. The context passed in must be
 * a BaseActivity, which also serves as the coroutine scope for loading the unread marker. Profile
 * details, counts and that coroutine are set up only when a user is logged in; the status bar
 * spacer, data hint, badge and clicks are handled either way. Each handler receives this view and
 * can reach the activity and managers through its getters.
 */
package me.selvinix.solitude.feature.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseActivity;
import common.AppUtils;
import ui.ViewUtils;
import app.date.DateFormatter;
import app.manager.DataManager;
import app.manager.StoragePermissions;
import app.manager.UserManager;
import app.model.Task;
import app.model.UserInfo;
import app.user.click.AccountClick;
import app.user.click.ActionFolderClick;
import app.user.click.ConfigClick;
import app.user.click.DataClick;
import app.user.click.EventTypeClick;
import app.user.click.FeedbackClick;
import app.user.click.FloatClick;
import app.user.click.HintDialogClick;
import app.user.click.ListTypeToken;
import app.user.click.LoadUnreadPointerCoroutine;
import app.user.click.NotificationClick;
import app.user.click.UserViewAboutClickHandler;
import app.user.click.UserViewHelperClickHandler;
import app.user.click.UserViewNfcClickHandler;
import app.user.click.UserViewPlanClickHandler;
import app.user.click.UserViewSummaryClickHandler;
import app.user.click.UserViewTagClickHandler;
import app.user.click.UserViewWidgetClickHandler;
import app.user.click.VipClick;
import app.util.DateUtils;
import app.util.DeviceMetrics;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import com.bumptech.glide.request.RequestOptions;

import me.selvinix.solitude.R;

import com.bumptech.glide.Glide;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UserView extends ConstraintLayout {

    /**
     * Maps a boxed view id to the View found for it inside this layout, filled lazily by
     * findCachedView.
     */
    public final LinkedHashMap viewCache;
    /**
     * The constructing context cast to BaseActivity; a context of any other type makes the
     * constructor throw ClassCastException.
     */
    public final BaseActivity activity;
    public final UserManager userManager;//用户数据
    /**
     * Fetched once from its holder at construction and reused for the counts below.
     */
    public final DataManager dataManager;

    public UserView(Context context) {
        super(context, null, 0);
        this.viewCache = new LinkedHashMap();
        // Passed to setGone for the update badge when the update list has entries.
        boolean defaultGone = false;
        this.activity = (BaseActivity) context;
        this.userManager = UserManager.chartManager.getInstance();
        this.dataManager = DataManager.holder.getInstance();
        // Inflates the layout and attaches it to this view, so later lookups on this view reach
        // its children.
        LayoutInflater.from(context).inflate(R.layout.fragment_mine2, this, true);
        ((Space) this.findCachedView(R.id.status_bar)).getLayoutParams().height = DeviceMetrics.getStatusBarHeight(context);
        // The data hint gets its setGone flag from whether the activity has storage access.
        ImageView dataHint = (ImageView) this.findCachedView(R.id.iv_data_hint);
        ViewUtils.setGone(dataHint, StoragePermissions.hasStorageAccess(this.activity));
        UserInfo user = this.userManager.currentUser;
        // With no logged-in user, only the name label changes; email, counts, avatar and
        // membership keep their layout defaults.
        if (user == null) {
            ((TextView) this.findCachedView(R.id.tv_username)).setText("未登录");
        } else {
            TextView usernameView = (TextView) this.findCachedView(R.id.tv_username);
            String username = user.getUsername();
            // A null username falls back to a fixed placeholder text.
            usernameView.setText(username == null ? "未命名" : username);
            ((TextView) this.findCachedView(R.id.tv_email)).setText(user.getEmail());
            TextView registerDayView = (TextView) this.findCachedView(R.id.tv_register_day);
            int today = DateUtils.toDayStamp(System.currentTimeMillis());
            String createTime = user.getCreateTime();
            // Days since registration, counting the first day: an account created today shows 1,
            // and one created yesterday shows 2.
            registerDayView.setText(String.valueOf(today - DateUtils.toDayStamp(DateUtils.parseTime(createTime)) + 1));
            // The avatar path is read under a per-user key. An empty string loads the bundled
            // ic_avatar2 image, any other value is loaded as given, and both are cropped to a
            // circle.
            String avatarPath = (String) AppUtils.get("", AppUtils.userKey("avatar_local_path"));
            (avatarPath.length() == 0
                    ? Glide.with(this).load(Integer.valueOf(R.mipmap.ic_avatar2))
                    : Glide.with(this).load(avatarPath))
                    .apply(RequestOptions.circleCropTransform()).into((ImageView) this.findCachedView(R.id.iv_avatar));
            LinearLayout vipLayout = (LinearLayout) this.findCachedView(R.id.ll_vip);
            // The membership row takes its setGone flag from config_hide_vip, which defaults to
            // FALSE. The status label then shows one of three texts: vipType 4 gets a fixed text,
            // an end time still after now gets that date in short form with a suffix, and anything
            // else gets a third fixed text.
            ViewUtils.setGone(vipLayout, (Boolean) AppUtils.get(Boolean.FALSE, "config_hide_vip"));
            ((TextView) this.findCachedView(R.id.tv_vip_status))
                    .setText(user.getVipType() == 4 ? "永久会员"
                    : DateUtils.toMillis(user.getVipEndTime()) > DateUtils.now()
                    ? DateUtils.format(DateUtils.toMillis(user.getVipEndTime()), DateFormatter.INSTANCE.shortDate()) + "到期" : "开通会员");
            ((TextView) this.findCachedView(R.id.tv_event_count)).setText(String.valueOf(this.dataManager.finishedEvents.size()));
            ArrayList projects = this.dataManager.projects;
            TextView todoCountView = (TextView) this.findCachedView(R.id.tv_todo_count);
            StringBuilder builder = new StringBuilder();
            int completed;
            if (projects instanceof Collection && projects.isEmpty()) {
                completed = 0;
            } else {
                completed = 0;
                for (Task task : (ArrayList<Task>) projects) {
                    // The count is checked after each increment; if the int wraps to negative,
                    // ArithmeticException is thrown instead of showing a wrong count.
                    if (task.isComplete() && ++completed < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            todoCountView.setText(builder.append(completed).append('/').append(projects.size()).toString());
            // Launched in the activity's coroutine scope, so its lifetime follows that scope; only
            // the logged-in branch reaches this.
            BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUnreadPointerCoroutine(this, null));
        }

        // Gson returns null for the empty default string, and the null check below treats that
        // like an empty list.
        String updateListJson = (String) AppUtils.get("", "update_list_json");
        View newBadge = this.findCachedView(R.id.view_new);
        // view_new is null-checked because findCachedView returns null when the id is absent from
        // this layout.
        if (newBadge != null) {
            Collection updates = (Collection) new Gson().fromJson(updateListJson, new ListTypeToken().getType());
            // setGone gets true when there are no updates, and defaultGone, which is false, when
            // the list has entries.
            ViewUtils.setGone(newBadge, updates == null || updates.isEmpty() ? true : defaultGone);
        }

        // Each row gets its own new handler object, constructed with this view.
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.ll_vip), new VipClick(this));
        ViewUtils.setOnClick((ImageView) this.findCachedView(R.id.iv_seed_user), new HintDialogClick(this));
        ViewUtils.setOnClick((ImageView) this.findCachedView(R.id.iv_notification), new NotificationClick(this));
        ViewUtils.setOnClick(this.findCachedView(R.id.panel_user), new AccountClick(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_type_manager), new EventTypeClick(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_action_chain), new ActionFolderClick(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_data_manager), new DataClick(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_lock_screen), new FloatClick(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_4), new ConfigClick(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_5), new UserViewTagClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_6), new UserViewSummaryClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_7), new UserViewPlanClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_app_widget), new UserViewWidgetClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_notification), new UserViewNfcClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_8), new UserViewAboutClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_9), new UserViewHelperClickHandler(this));
        ViewUtils.setOnClick((LinearLayout) this.findCachedView(R.id.view_feedback), new FeedbackClick(this));
    }

    /**
     * Separate from View.getContext, it returns the activity typed as BaseActivity.
     */
    public final BaseActivity getContext_() {
        return this.activity;
    }

    /**
     * Returns the DataManager instance captured at construction.
     */
    public final DataManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Returns the UserManager instance captured at construction.
     */
    public final UserManager getUserManager() {
        return this.userManager;
    }

    /**
     * Boxes id once for the lookup; found views are cached, while a missing id returns null and is
     * searched again on the next call.
     */
    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(key);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
