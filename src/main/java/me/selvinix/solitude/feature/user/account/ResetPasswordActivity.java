/*
 * Password reset screen for one email address. Launcher.start puts the email in the intent, and
 * handleIntent copies it into the email field. The code button checks the email and launches
 * SendCodeTask. The submit button trims and checks the email, code and password before launching
 * ResetPasswordTask; both tasks run in the activity's coroutine scope. A 60-second timer owned by
 * the activity drives the code button's label and is cancelled in onDestroy.
 */
package me.selvinix.solitude.feature.user.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.EmailAutoCompleteTextView;

import util.ColorUtils;

import app.ui.BaseActivity;


import validation.EmptyCodeToast;
import validation.InvalidCodeToast;
import validator.TextValidator;

import ui.ViewUtils;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ResetPasswordActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public final LinkedHashMap viewCache;
    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick relabels btn_code with the seconds left,
     * and onFinish enables it again with its original text.
     */
    public final CountDownTimer codeCountdownTimer;
    public ResetPasswordActivity() {
        this.viewCache = new LinkedHashMap();
        this.codeCountdownTimer = (CountDownTimer)(new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                ((Button)ResetPasswordActivity.this.findViewCached(R.id.btn_code)).setEnabled(true);
                ((Button)ResetPasswordActivity.this.findViewCached(R.id.btn_code)).setText("获取验证码");
            }



            @Override
            public void onTick(long millisUntilFinished) {
                ((Button)ResetPasswordActivity.this.findViewCached(R.id.btn_code)).setText(millisUntilFinished / 1000L + "秒");
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * Reads the "email" extra that Launcher.start always sets.
     */
    @Override
    public final void handleIntent() {
        ((TextView)this.findViewCached(R.id.tv_title)).setText("忘记密码");
        ((EmailAutoCompleteTextView)this.findViewCached(R.id.et_email)).setText(this.getIntent().getStringExtra("email"));
    }

    @Override
    public final void bindListeners() {
        ViewUtils.setOnClick((TextView)this.findViewCached(R.id.tv_submit), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }




            public final void invoke(View it) {
                ResetPasswordActivity activity = ResetPasswordActivity.this;
                String input = ((EmailAutoCompleteTextView)activity.findViewCached(R.id.et_email)).getText().toString();
                // Each field is trimmed before it is checked, so leading and trailing spaces never
                // reach the task.
                String email = StringsKt.trim(input).toString();
                input = ((EditText)activity.findViewCached(R.id.et_code)).getText().toString();
                String code = StringsKt.trim(input).toString();
                input = ((EditText)activity.findViewCached(R.id.et_password)).getText().toString();
                String password = StringsKt.trim(input).toString();
                // Nothing below runs unless the email passes validateEmail.
                if(TextValidator.validateEmail(email, "请输入正确的邮箱")) {
                    Function0 toast;
                    int codeValid;
                    // Code rule: empty shows EmptyCodeToast, a length of 4 to 6 inclusive passes,
                    // and anything else shows InvalidCodeToast. For example, "12" and "1234567"
                    // fail and "1234" passes.
                    if(code.length() == 0) {
                        toast = EmptyCodeToast.INSTANCE;
                        ColorUtils.showToast(toast);
                        codeValid = 0;
                    } else if(code.length() >= 4 && code.length() <= 6) {
                        codeValid = 1;
                    } else {
                        toast = InvalidCodeToast.INSTANCE;
                        ColorUtils.showToast(toast);
                        codeValid = 0;
                    }
                    // Thanks to the short-circuit, checkRequired on the password runs only after
                    // the code has passed.
                    if(codeValid != 0 && TextValidator.checkRequired(password, "密码")) {
                        ResetPasswordActivity host = ResetPasswordActivity.this;
                        // Passes the trimmed values and the activity to ResetPasswordTask. Because
                        // it is launched in the activity scope, the click handler returns at once.
                        BuildersKt.launch(host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPasswordTask(email, code, password, host, null));
                    }
                }

            }
        }));
        ViewUtils.setOnClick((Button)this.findViewCached(R.id.btn_code), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }




            public final void invoke(View it) {
                ResetPasswordActivity activity = ResetPasswordActivity.this;
                String input = ((EmailAutoCompleteTextView)activity.findViewCached(R.id.et_email)).getText().toString();
                String email = StringsKt.trim(input).toString();
                if(TextValidator.validateEmail(email, "请输入正确的邮箱")) {
                    // Only the email is needed to request a code; the code and password fields are
                    // not read here.
                    BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendCodeTask(activity, email, null));
                }

            }
        }));
        ((ImageView)this.findViewCached(R.id.iv_eye)).setOnClickListener(new ClickDispatcher(26, this));
    }

    @Override
    public final void onDestroy() {
        // Cancelling before destruction stops pending ticks and onFinish from touching this
        // activity's button.
        this.codeCountdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The same lazy id-to-view cache as on the account screen: hits return the stored view, and
     * misses call findViewById and store only non-null results.
     */
    public final View findViewCached(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View)cache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            if(view != null) {
                cache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public static final class Launcher {
        /**
         * Always adds an "email" extra, even an empty one, which handleIntent reads back.
         */
        public static void start(BaseActivity context, String email) {
            Intent intent = new Intent(context, ResetPasswordActivity.class);
            intent.putExtra("email", email);
            context.startActivity(intent);
        }


    }

    /** The name app.click.ClickDispatcher looks views up by. */
    public final View findCachedViewById(int id) {
        return findViewCached(id);
    }
}
