/*
 * Shows the current user's account screen and routes its actions. loadTabs fills the username,
 * email and round avatar from the UserManager instance's currentUser, and runs again whenever a
 * BusEvent of type 7 arrives on the main thread. bindListeners sends avatar taps to
 * AvatarClickHandler and the image picker, rename text to UsernameSubmitAction, and the
 * forgot-password row to ResetPasswordActivity; the logout row ends the session here. Views come
 * from findViewCached, so repeated lookups hit a map instead of the view tree.
 */
package me.selvinix.solitude.feature.user.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event4.BusEvent;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.event.ClickHandler;

import app.log.Logger2;

import app.manager.UserManager;

import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.user.sign.LoginActivity;

import app.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.BaseActivity;

import common.AppUtils;

import ui.ViewUtils;

public final class AccountActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Maps a boxed view id to its View. findViewCached fills it lazily and nothing clears it, so
     * entries last as long as the activity.
     */
    public final LinkedHashMap viewCache;
    /**
     * Taken once at construction and used only by the logout handler. The other methods fetch the
     * UserManager instance again on each call.
     */
    public final UserManager userSession;
    public AccountActivity() {
        this.viewCache = new LinkedHashMap();
        this.userSession = UserManager.chartManager.getInstance();
    }

    /**
     * Reads currentUser fresh on every call, so running it again after the user changes shows the
     * new values.
     */
    @Override
    public final void loadTabs() {
        UserInfo user = UserManager.chartManager.getInstance().currentUser;
        // With no user, only the username label changes, to a not-signed-in text. The email view
        // and avatar keep whatever they showed before.
        if(user == null) {
            ((TextView)this.findViewCached(R.id.tv_username)).setText("未登录");
        } else {
            ((TextView)this.findViewCached(R.id.tv_email)).setText(user.getEmail());
            TextView usernameView = (TextView)this.findViewCached(R.id.tv_username);
            String username = user.getUsername();
            if(username == null) {
                username = "未命名";
            }
            usernameView.setText(username);
            this.loadAvatar();
        }
    }

    /**
     * Reads the path saved under userKey("avatar_local_path") by the picker callback. It draws
     * that file, or the bundled image when the path is empty, into iv_avatar with a circle crop;
     * callers run it after every change.
     */
    public final void loadAvatar() {
        final String avatarPath = (String)AppUtils.get("", AppUtils.userKey("avatar_local_path"));
        // Without a stored path the bundled default avatar is shown.
        (avatarPath.length() == 0
                ? com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.ic_avatar2))
                : com.bumptech.glide.Glide.with(this).load(avatarPath)).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into((ImageView)this.findViewCached(R.id.iv_avatar));
    }

    /**
     * Opens the selector for a single compressed image with the camera entry turned off. The
     * result arrives later through the listener below.
     */
    public final void selectAvatarFromAlbum() {
        com.luck.picture.lib.PictureSelectionModel selectionModel = new com.luck.picture.lib.PictureSelectionModel(com.luck.picture.lib.PictureSelector.create(this), com.luck.picture.lib.config.PictureMimeType.ofImage());
        selectionModel.imageEngine(app.log.ImageLoader.getInstance());
        com.luck.picture.lib.config.PictureSelectionConfig config = com.luck.picture.lib.config.PictureSelectionConfig.getInstance();
        config.maxSelectNum = 1;
        config.isCompress = true;
        config.isCamera = false;
        selectionModel.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia>() {
            @Override
            public final void onResult(List<com.luck.picture.lib.entity.LocalMedia> data) {
                if(data != null) {
                    for(com.luck.picture.lib.entity.LocalMedia media : data) {
                        int level = Logger2.level;
                        // Saves the compressed file's path, not the original, and then redraws the
                        // avatar from that saved value.
                        AppUtils.put(media.getCompressPath(), AppUtils.userKey("avatar_local_path"));
                        AccountActivity.this.loadAvatar();
                        // Tells other EventBus subscribers the avatar changed.
                        // AvatarClickHandler.changeAvatar posts the same event when it restores
                        // the default.
                        BusEvent avatarEvent = new BusEvent(5, 0, null, 6, null);
                        EventBus.getDefault().post(avatarEvent);
                    }
                }

            }


            @Override
            public final void onCancel() {
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public final void bindListeners() {
        ((ImageView)this.findViewCached(R.id.iv_more)).setOnClickListener(new ClickHandler(this, 2));
        ViewUtils.setOnClick((LinearLayout)this.findViewCached(R.id.ll_avatar), new AvatarClickHandler(this));
        ViewUtils.setOnClick((LinearLayout)this.findViewCached(R.id.ll_username), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }




            public final void invoke(View it) {
                AccountActivity activity = AccountActivity.this;
                UserInfo user = UserManager.chartManager.getInstance().currentUser;
                // Prefills the dialog with the current username, or null when signed out. The
                // confirmed text goes to UsernameSubmitAction, which starts UpdateUsernameTask.
                AppUtils.showInputDialog(activity, "用户名", "请输入新的用户名", user != null?user.getUsername():null, 0, 20, 0, false, (Function1)(new UsernameSubmitAction(AccountActivity.this)), 432);
            }
        }));
        ViewUtils.setOnClick((LinearLayout)this.findViewCached(R.id.ll_forget), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }




            public final void invoke(View it) {
                int requestCode = ResetPasswordActivity.DEFAULT_REQUEST_CODE;
                UserInfo user = UserManager.chartManager.getInstance().currentUser;
                String email;
                if(user != null) {
                    email = user.getEmail();
                } else {
                    email = null;
                }

                // A missing user and a missing email both become an empty string, so the reset
                // screen always gets a non-null extra.
                if(email == null) {
                    email = "";
                }

                ResetPasswordActivity.Launcher.start(AccountActivity.this, email);
            }
        }));
        ViewUtils.setOnClick((TextView)this.findViewCached(R.id.tv_logout), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }




            // Ends the session, opens the login screen, posts an event naming MainActivity, then
            // finishes this screen so pressing back from login does not return here.
            public final void invoke(View it) {
                AccountActivity activity = AccountActivity.this;
                activity.userSession.logout();
                int loginRequestCode = LoginActivity.defaultCode;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                BusEvent logoutEvent = new BusEvent(3, 0, MainActivity.class, 2, null);
                EventBus.getDefault().post(logoutEvent);
                activity.finish();
            }
        }));
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    /**
     * Runs on the main thread because loadTabs touches views. Events of any other type are
     * ignored.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEvent(BusEvent event) {
        if(event.getType() == 7) {
            this.loadTabs();
        }

    }

    /**
     * Returns the cached view or looks it up. For example, the first call for R.id.tv_username
     * searches the layout, and later calls return the map entry.
     */
    public final View findViewCached(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View)cache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            // A missing view is not stored, so later calls search again and return null until the
            // view exists.
            if(view != null) {
                cache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
