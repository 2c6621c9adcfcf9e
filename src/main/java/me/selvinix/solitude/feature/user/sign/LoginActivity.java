/*
 * Drives the login screen through the BaseActivity hooks: getLayoutId picks the layout, setupViews
 * tints the toolbar, initViews prepares the agreement text, dialog and checkbox, and initListeners
 * wires the clickable views. A login tap proceeds only when the agreement checkbox is ticked and
 * both trimmed fields pass TextValidator; it then launches a LoginCoroutine with this activity as
 * its coroutine scope. Register and reset-password taps open those screens, and the reset screen
 * receives the typed email. Every view lookup goes through findCachedView, which memoizes
 * findViewById results in viewCache.
 */
package me.selvinix.solitude.feature.user.sign;

import app.click.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ActivityDialogConfig;
import app.dialog.ConfigSwitchListener;
import app.dialog.MessageDialogSetup;

import kotlin.Unit;

import validator.TextValidator;

import kotlin.text.StringsKt;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import ui.ViewUtils;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;

import common.AppUtils;

import androidx.core.content.ContextCompat;

import me.selvinix.solitude.feature.user.account.ResetPasswordActivity;
import me.selvinix.solitude.widget.EmailAutoCompleteTextView;

import util.ColorUtils;

import app.dialog2.DialogBuilder;

import ui.event.ClickHandler;

import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;

import signui.LoginCheckboxMessage;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LoginActivity extends BaseActivity {
   /**
    * Maps boxed Integer view ids to views already found; only findCachedView fills it and nothing
    * clears it, so each present view is searched for once per activity instance.
    */
   public final LinkedHashMap viewCache = new LinkedHashMap();
   public static final int defaultCode = 0;

   @Override
   public final void setupViews() {
      // The toolbar may be missing from the layout and may have no background, so both are
      // null-checked before any tinting.
      LinearLayout ll_toolbar = (LinearLayout) this.findCachedView(me.selvinix.solitude.R.id.ll_toolbar);
      if (ll_toolbar != null) {
         Drawable background = ll_toolbar.getBackground();
         if (background != null) {
            Handler handler = ColorUtils.mainHandler;
            // Tints the toolbar's existing background drawable with white, resolved against this
            // context.
            ColorUtils.tint(ContextCompat.getColor(this, me.selvinix.solitude.R.color.white), background);
         }
      }
   }

   @Override
   public final void initViews() {
      // Both preference reads share this FALSE default, so with nothing stored the agreement
      // dialog appears and the checkbox starts unticked.
      Boolean defaultValue = Boolean.FALSE;
      // Show the user agreement dialog while its preference flag is not set
      if (!(Boolean) AppUtils.get(defaultValue, "user_agreement_dialog")) {
         DialogBuilder dialog = new DialogBuilder(this);
         dialog.config(new ActivityDialogConfig(this));
         // The dialog body is inflated from dialog_user_agreement, and a MessageDialogSetup built
         // with this activity is passed along with it.
         dialog.covert(me.selvinix.solitude.R.layout.dialog_user_agreement, new MessageDialogSetup(this));
         dialog.show();
      }
      ((QMUISpanTouchFixTextView) this.findCachedView(me.selvinix.solitude.R.id.tv_agreement)).setSelected(true);
      QMUISpanTouchFixTextView agreementView = (QMUISpanTouchFixTextView) this.findCachedView(me.selvinix.solitude.R.id.tv_agreement);
      // Lazily creates one shared movement helper, reused by every agreement view that needs it.
      // A link movement method is needed so tapping the highlighted spans in the agreement text
      // reacts.
      agreementView.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());
      TextView agreementText = (QMUISpanTouchFixTextView) this.findCachedView(me.selvinix.solitude.R.id.tv_agreement);
      String text = ((QMUISpanTouchFixTextView) this.findCachedView(me.selvinix.solitude.R.id.tv_agreement)).getText().toString();
      // Replaces the agreement text with a highlighted version of its own current plain text in
      // base_color; the link movement method set above makes those spans respond to taps.
      agreementText.setText(AppUtils.highlightText(ColorUtils.getColor(me.selvinix.solitude.R.color.base_color), this, text));
      ((CheckBox) this.findCachedView(me.selvinix.solitude.R.id.check_box))
            .setChecked((Boolean) AppUtils.get(defaultValue, "user_agreement_checkbox"));
   }

   public LoginActivity() {
   }

   @Override
   public final int getLayoutId() {
      // The layout must contain every id that is cast and used below, because most callers
      // dereference findCachedView's result without a null check.
      return me.selvinix.solitude.R.layout.activity_login;
   }

   @Override
   public final void initListeners() {
      ((CheckBox) this.findCachedView(me.selvinix.solitude.R.id.check_box)).setOnCheckedChangeListener(new ConfigSwitchListener(7));
      // Handles login taps; without the agreement tick it only shows a toast, otherwise it reads,
      // trims and validates both fields.
      final class LoginClick extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter((View) it, "it");
            boolean agree = ((CheckBox) LoginActivity.this.findCachedView(me.selvinix.solitude.R.id.check_box)).isChecked();
            // The two tests on agree are opposites, so each tap takes exactly one branch.
            if (!agree) {
               ColorUtils.showToast(LoginCheckboxMessage.INSTANCE);
            }

            if (agree) {
               EmailAutoCompleteTextView emailEdit = (EmailAutoCompleteTextView) LoginActivity.this.findCachedView(me.selvinix.solitude.R.id.et_email);
               CharSequence emailText = emailEdit.getText();
               String email = StringsKt.trim(emailText.toString()).toString();
               EditText pwdEdit = (EditText) LoginActivity.this.findCachedView(me.selvinix.solitude.R.id.et_password);
               String pwd = StringsKt.trim(pwdEdit.getText().toString()).toString();
               boolean valid;
               // Short-circuits, so the password check runs only after the email passes; each
               // validator receives the error text or field label it uses.
               if (TextValidator.validateEmail(email, "请输入正确的邮箱") && TextValidator.checkRequired(pwd, "密码")) {
                  valid = true;
               } else {
                  valid = false;
               }
               if (valid) {
                  // Starts the login request in this activity's coroutine scope with the default
                  // start mode, giving LoginCoroutine the trimmed email and password and a null
                  // continuation.
                  BuildersKt.launch(LoginActivity.this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(LoginActivity.this, email, pwd, null));
               }
            }

            // Click callbacks are Kotlin Function1 values, so each one returns Unit.INSTANCE.
            return Unit.INSTANCE;
         }

         public LoginClick() {
            super(1);
         }
      }
      ViewUtils.setOnClick((TextView) this.findCachedView(me.selvinix.solitude.R.id.tv_login), new LoginClick());
      LinearLayout hintLayout = (LinearLayout) this.findCachedView(me.selvinix.solitude.R.id.ll_hint);
      hintLayout.setOnClickListener(new ClickHandler(this, 3));
      final class RegisterClick extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter((View) it, "it");
            int code = RegisterActivity.defaultCode;
            Context context = LoginActivity.this;
            Intrinsics.checkNotNullParameter(context, "context");
            // Opens the registration screen with a plain intent that has no extras and no request
            // code.
            context.startActivity(new Intent(context, RegisterActivity.class));
            return Unit.INSTANCE;
         }

         public RegisterClick() {
            super(1);
         }
      }
      ViewUtils.setOnClick((TextView) this.findCachedView(me.selvinix.solitude.R.id.tv_register), new RegisterClick());
      final class ResetPasswordClick extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter((View) it, "it");
            int requestCode = ResetPasswordActivity.DEFAULT_REQUEST_CODE;
            LoginActivity activity = LoginActivity.this;
            EmailAutoCompleteTextView emailEdit = (EmailAutoCompleteTextView) activity.findCachedView(me.selvinix.solitude.R.id.et_email);
            CharSequence emailText = emailEdit.getText();
            String email = StringsKt.trim(emailText.toString()).toString();
            // Passes the trimmed email to the reset screen; it may be empty if nothing was typed.
            ResetPasswordActivity.Launcher.start(activity, email);
            return Unit.INSTANCE;
         }

         public ResetPasswordClick() {
            super(1);
         }
      }
      ViewUtils.setOnClick((TextView) this.findCachedView(me.selvinix.solitude.R.id.tv_reset_pwd), new ResetPasswordClick());
      ((ImageView) this.findCachedView(me.selvinix.solitude.R.id.iv_eye)).setOnClickListener(new ClickDispatcher(27, this));
   }

   // Looks a view up by id once and keeps it in the cache
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      Object cached = cache.get(id);
      View view;
      // On a cache miss it falls back to findViewById; only non-null views are stored, so an id
      // absent from the layout is searched again on every call and yields null.
      if ((view = (View)cached) == null) {
         view = this.findViewById(id);
         if (view != null) {
            // The int id is autoboxed to an Integer key, matching the get above.
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   /** The name app.click.ClickDispatcher looks views up by. */
   public final View findCachedViewById(int id) {
      // Delegates to findCachedView, so both names share one cache.
      return findCachedView(id);
   }
}
