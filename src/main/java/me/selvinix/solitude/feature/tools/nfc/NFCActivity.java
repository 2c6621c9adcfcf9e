/*
 * Runs an NFC screen that sends each intent to NfcCheckCoroutineKt.launchNfcCheck, both the
 * launching intent in handleIntent and each later one in onNewIntent. While the screen is resumed,
 * foreground dispatch sends tags back to this activity through a self-targeting PendingIntent. The
 * NFC adapter and that PendingIntent are built lazily on first access. onResume enables dispatch,
 * onPause disables it, and onDestroy cancels the PendingIntent. exitWithAnimation slides the
 * panels out, and when the slide ends it restores their visibility and finishes the activity.
 */
package me.selvinix.solitude.feature.tools.nfc;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.manager.TimingManager;
import app.nfc.NfcCheckCoroutineKt;
import app.ui.BaseActivity;
import app.util.AnimationEndListener;

import ui.ViewUtils;


import common.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import me.selvinix.solitude.R;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NFCActivity extends BaseActivity {

    /**
     * Defaults to false. When true, exitWithAnimation also slides ll_confirm out alongside
     * ll_next.
     */
    public boolean hasConfirmPanel;
    /**
     * Maps a view id to its View and is filled by findCachedView. Ids whose lookup returns null
     * are not stored, so they are searched again on the next call.
     */
    public final LinkedHashMap viewCache;
    public final Lazy nfcAdapter;
    public final Lazy pendingIntent;
    public final TimingManager timingManager;

    public NFCActivity() {
        this.viewCache = new LinkedHashMap();

        this.nfcAdapter = LazyKt.lazy(new NfcAdapterProvider());
        this.pendingIntent = LazyKt.lazy(new PendingIntentProvider());

        this.timingManager = TimingManager.getInstance();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nfc;
    }


    @Override
    public final void handleIntent() {
        final Intent intent = this.getIntent();

        // The intent that started the activity gets the same check as later intents in
        // onNewIntent.
        NfcCheckCoroutineKt.launchNfcCheck(this, intent);
    }

    @Override
    public final void onDestroy() {
        // Cancels after the base teardown. If the lazy value was never read (for example onResume
        // never ran), getValue creates the PendingIntent only to cancel it.
        super.onDestroy();
        ((PendingIntent)this.pendingIntent.getValue()).cancel();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);

        // Tag intents delivered back to the running activity by foreground dispatch arrive here,
        // and each one starts a fresh check.
        NfcCheckCoroutineKt.launchNfcCheck(this, intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        NfcAdapter adapter = (NfcAdapter)this.nfcAdapter.getValue();
        // getDefaultAdapter returns null on devices without NFC, so dispatch is skipped rather
        // than crashing.
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        NfcAdapter adapter = (NfcAdapter)this.nfcAdapter.getValue();
        if (adapter != null) {
            // With null intent filters and tech lists, every discovered tag is dispatched to this
            // activity.
            adapter.enableForegroundDispatch(this, (PendingIntent)this.pendingIntent.getValue(), null, null);
        }
    }

    public final void exitWithAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left_to_right_out);
        // The end callback runs ExitAnimationListener, so the activity finishes only after ll_next
        // has fully slid out.
        anim.setAnimationListener(new AnimationEndListener(new ExitAnimationListener()));
        ((LinearLayout)this.findCachedView(R.id.ll_next)).startAnimation(anim);
        if (this.hasConfirmPanel) {
            ((LinearLayout)this.findCachedView(R.id.ll_confirm)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_right_to_left_out));
        }
    }

    /**
     * Returns the view with this id, looking it up once and then serving it from viewCache. It
     * returns null if the layout has no such id. The int key is boxed to Integer for the map.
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

    public static long startTime;
    /**
     * Runs when the exit slide ends. It makes both panels visible again, then finishes the
     * activity.
     */
    final class ExitAnimationListener extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            LinearLayout confirmLayout = (LinearLayout)NFCActivity.this.findCachedView(R.id.ll_confirm);
            // Throws if the layout lacks ll_confirm, even when hasConfirmPanel is false.
            Intrinsics.checkNotNullExpressionValue(confirmLayout, "ll_confirm");
            ViewUtils.setVisible(confirmLayout, true);
            LinearLayout nextLayout = (LinearLayout)NFCActivity.this.findCachedView(R.id.ll_next);
            Intrinsics.checkNotNullExpressionValue(nextLayout, "ll_next");
            ViewUtils.setVisible(nextLayout, true);
            NFCActivity.this.finish();
            return Unit.INSTANCE;
        }

        public ExitAnimationListener() {
            super(0);
        }
    }

    /**
     * Built on the first pendingIntent.getValue(), normally from onResume.
     */
    final class PendingIntentProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            Intent intent = new Intent(NFCActivity.this,NFCActivity.class);
            // Request code 2. 1<<27 is the value of PendingIntent.FLAG_UPDATE_CURRENT, passed
            // through AppUtils.pendingIntentFlags. The intent targets this activity itself.
            PendingIntent pendingIntent = PendingIntent.getActivity(NFCActivity.this,2,intent,AppUtils.pendingIntentFlags(1<<27));
            return pendingIntent;
        }

        public PendingIntentProvider() {
            super(0);
        }
    }

    final class NfcAdapterProvider extends Lambda implements Function0 {
        public NfcAdapterProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Null when the device has no NFC hardware. Every caller checks for this.
            return NfcAdapter.getDefaultAdapter(NFCActivity.this);
        }
    }
}
