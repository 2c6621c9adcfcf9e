/*
 * Writes a fixed two-record NDEF message to an NFC tag: an external-type record with an empty
 * payload, and an Android application record naming this app's package. refreshData writes from
 * the launching intent and onNewIntent from each later one. writeTag takes the tag extra, tries
 * the Ndef path, and if the tag has no Ndef technology falls back to NdefFormatable, which formats
 * the tag with the message. Foreground dispatch, enabled in onResume and disabled in onPause,
 * sends tags back here through a lazily built PendingIntent that onDestroy cancels. Outcomes are
 * reported through toasts whose texts come from the message singletons.
 */
package me.selvinix.solitude.feature.tools.nfc;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import app.log.Logger2;
import app.ui.BaseActivity;
import util.ColorUtils;


import common.AppUtils;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;
import kotlin.LazyKt;

public final class NFCWriteActivity extends BaseActivity {

    public final Lazy nfcAdapter;
    public final Lazy pendingIntent;

    public NFCWriteActivity() {
        new LinkedHashMap<>();
        this.nfcAdapter = LazyKt.lazy(new NfcAdapterProvider());
        this.pendingIntent = LazyKt.lazy(new PendingIntentProvider());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nfc_write;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        Logger2.log("onNewIntent:" + intent);
        writeTag(intent);
    }

    /**
     * Does nothing when the intent carries no tag. Each rejection or failure shows exactly one
     * toast and returns.
     */
    public final void writeTag(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger2.log("writeNFC-1 :" + intent.getExtras());
        // This key is NfcAdapter.EXTRA_TAG, which the platform fills on tag-discovery intents.
        Tag tag = (Tag)intent.getParcelableExtra("android.nfc.extra.TAG");
        if (tag != null) {
            Ndef ndef = null;
            String packageName = "com.example.solitude";
            String data = "nfc";
            // createExternal lowercases the domain and type, giving an external record type of the
            // form domain:type with no payload.
            NdefRecord ndefRecord = NdefRecord.createExternal(packageName, data, new byte[0]);
            Intrinsics.checkNotNullExpressionValue(ndefRecord, "createExternal(\"com.exam…de\",\"nfc\", byteArrayOf())");
            // An Android application record lets Android open this app's package when the tag is
            // later scanned.
            NdefRecord applicationRecord = NdefRecord.createApplicationRecord(this.getPackageName());
            Intrinsics.checkNotNullExpressionValue(applicationRecord, "createApplicationRecord(\"com.example.solitude\")");
            NdefMessage ndefMessage = new NdefMessage(new NdefRecord[]{ndefRecord, applicationRecord});
            // The size of the full encoded message, both records with their headers, is computed
            // once for the capacity check.
            int messageSize = ndefMessage.toByteArray().length;

            try {
                // Ndef.get returns null when the tag is not NDEF-formatted, which sends control to
                // the formatting branch below.
                Ndef ndef2 = Ndef.get(tag);
                if (ndef2 != null) {
                    ndef = ndef2;
                    ndef.connect();
                    // A read-only tag stops the write before any attempt is made.
                    if (!ndef.isWritable()) {
                        ColorUtils.showToast(WriteUnsupportedMessage.instance);
                        return;
                    }

                    // Compares capacity with the encoded size. For example, a tag reporting 48
                    // bytes rejects a 60-byte message here.
                    if (ndef.getMaxSize() < messageSize) {
                        ColorUtils.showToast(CapacityTooSmallMessage.instance);
                        return;
                    }

                    ndef.writeNdefMessage(ndefMessage);
                    ColorUtils.showToast(WriteSuccessMessage.instance);
                    // On success the toast is shown and the activity closes.
                    this.finish();
                    // ndef stays non-null, so the NdefFormatable branch is skipped after a
                    // successful write.
                    ndef = ndef2;
                }

                // Reached only when the tag lacks Ndef. The formatting branch shows no success
                // toast and does not finish the activity.
                if (ndef == null) {
                    NdefFormatable ndefFormatable = NdefFormatable.get(tag);
                    if (ndefFormatable != null) {
                        NdefFormatable formatable = ndefFormatable;
                        formatable.connect();
                        formatable.format(ndefMessage);
                    }
                }
            } catch (Exception e) {
                String log = "写入失败：" + e.getMessage();
                ColorUtils.showToast(WriteFailMessage.instance);
            }

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        NfcAdapter adapter = (NfcAdapter)this.nfcAdapter.getValue();
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        NfcAdapter adapter = (NfcAdapter)this.nfcAdapter.getValue();
        if (adapter != null) {
            // Null filters and tech lists mean any tag scanned while this screen is resumed comes
            // back as a new intent.
            adapter.enableForegroundDispatch(this, (PendingIntent)this.pendingIntent.getValue(), null, null);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((PendingIntent)this.pendingIntent.getValue()).cancel();
    }

    @Override
    public final void refreshData() {
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        this.writeTag(intent);
    }

    final class NfcAdapterProvider extends Lambda implements Function0 {
        public NfcAdapterProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return NfcAdapter.getDefaultAdapter(NFCWriteActivity.this);
        }
    }
    final class PendingIntentProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // Request code 3. 1<<27 is PendingIntent.FLAG_UPDATE_CURRENT, passed through
            // AppUtils.pendingIntentFlags.
            return PendingIntent.getActivity(NFCWriteActivity.this, 3, new Intent(NFCWriteActivity.this, NFCWriteActivity.class), AppUtils.pendingIntentFlags(1 << 27));
        }

        public PendingIntentProvider() {
            super(0);
        }
    }
}
