/*
 * Runs the registration screen: getLayoutId picks the layout, initViews sets the title, and
 * initListeners wires the register, eye-icon and reset-password views. A register tap needs the
 * agreement checkbox ticked. After that, an empty email or password shakes its row and toasts a
 * hint, while a malformed email is left to TextValidator. Only when every check passes is a
 * RegisterCoroutine launched with the trimmed values. Views are fetched through findCachedView and
 * memoized in viewCache, which the constructor creates.
 */
package me.selvinix.solitude.feature.user.sign;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;

import validator.TextValidator;

import kotlin.text.StringsKt;

import ui.ViewUtils;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;


import me.selvinix.solitude.feature.user.account.ResetPasswordActivity;
import me.selvinix.solitude.widget.EmailAutoCompleteTextView;

import util.ColorUtils;

import signui.PasswordVisibilityListener;
import signui.RegisterCheckboxMessage;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RegisterActivity extends BaseActivity {
   /**
    * Filled lazily by findCachedView; the constructor creates it, so it exists before any hook can
    * look up a view.
    */
   public final LinkedHashMap viewCache;
   public static final int defaultCode = 0;

   @Override
   public final int getLayoutId() {
      return me.selvinix.solitude.R.layout.activity_register;
   }

   @Override
   public final void initListeners() {
      final class RegisterClick extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter((View) it, "it");
            boolean agree = ((CheckBox) RegisterActivity.this.findCachedView(me.selvinix.solitude.R.id.check_box)).isChecked();
            if (!agree) {
               ColorUtils.showToast(RegisterCheckboxMessage.INSTANCE);
            }

            if (agree) {
               EmailAutoCompleteTextView emailEdit = (EmailAutoCompleteTextView) RegisterActivity.this.findCachedView(me.selvinix.solitude.R.id.et_email);
               CharSequence emailText = emailEdit.getText();
               String email = StringsKt.trim(emailText.toString()).toString();
               EditText pwdEdit = (EditText) RegisterActivity.this.findCachedView(me.selvinix.solitude.R.id.et_password);
               String pwd = StringsKt.trim(pwdEdit.getText().toString()).toString();
               // Checks run in order: empty email, email format, empty password, and only the
               // first failure reacts; unlike login, emptiness gets its own shake and toast
               // instead of passing through TextValidator.
               if (email.length() == 0) {
                  LinearLayout emailLayout = (LinearLayout) RegisterActivity.this.findCachedView(me.selvinix.solitude.R.id.ll_email);
                  // The row is null-checked because it may be missing from the layout; the toast
                  // is shown either way.
                  if (emailLayout != null) {
                     emailLayout.startAnimation(AnimationUtils.loadAnimation(emailLayout.getContext(), me.selvinix.solitude.R.anim.anim_shake));
                  }
                  ColorUtils.showToast(EmptyEmailMessage.INSTANCE);
               } else if (TextValidator.validateEmail(email, "请输入正确的注册邮箱")) {
                  if (pwd.length() == 0) {
                     LinearLayout pwdLayout = (LinearLayout) RegisterActivity.this.findCachedView(me.selvinix.solitude.R.id.ll_pwd);
                     if (pwdLayout != null) {
                        pwdLayout.startAnimation(AnimationUtils.loadAnimation(pwdLayout.getContext(), me.selvinix.solitude.R.anim.anim_shake));
                     }
                     ColorUtils.showToast(EmptyPasswordMessage.INSTANCE);
                  } else {
                     // Reached only with the agreement ticked, a well-formed email and a non-empty
                     // password; the coroutine runs in this activity's scope.
                     BuildersKt.launch(RegisterActivity.this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterCoroutine(RegisterActivity.this, email, pwd, null));
                  }
               }
            }

            return Unit.INSTANCE;
         }

         public RegisterClick() {
            super(1);
         }
      }
      ViewUtils.setOnClick((TextView) this.findCachedView(me.selvinix.solitude.R.id.tv_register), new RegisterClick());
      ((ImageView) this.findCachedView(me.selvinix.solitude.R.id.iv_eye)).setOnClickListener(new PasswordVisibilityListener(this, 0));
      final class ResetPasswordClick extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter((View) it, "it");
            int requestCode = ResetPasswordActivity.DEFAULT_REQUEST_CODE;
            RegisterActivity activity = RegisterActivity.this;
            EmailAutoCompleteTextView emailEdit = (EmailAutoCompleteTextView) activity.findCachedView(me.selvinix.solitude.R.id.et_email);
            CharSequence emailText = emailEdit.getText();
            String email = StringsKt.trim(emailText.toString()).toString();
            // Hands the trimmed email, which may be empty, to the reset screen.
            ResetPasswordActivity.Launcher.start(activity, email);
            return Unit.INSTANCE;
         }

         public ResetPasswordClick() {
            super(1);
         }
      }
      ViewUtils.setOnClick((TextView) this.findCachedView(me.selvinix.solitude.R.id.tv_reset_pwd), new ResetPasswordClick());
   }

   @Override
   public final void initViews() {
      TextView titleView = (TextView) this.findCachedView(me.selvinix.solitude.R.id.tv_title);
      // The title is set in code to a fixed Chinese string meaning register.
      titleView.setText("注册");
   }

   // Looks a view up by id once and keeps it in the cache
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      Object cached = cache.get(id);
      View view;
      // On a miss it calls findViewById and caches only non-null results, so a missing id is
      // searched again on every call.
      if ((view = (View)cached) == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   public RegisterActivity() {
      this.viewCache = new LinkedHashMap();
   }
}
