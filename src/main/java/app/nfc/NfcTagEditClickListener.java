/*
 * Handles clicks on the NFC tag edit screen, choosing its behaviour from the action code fixed at
 * construction. Action 0 opens a colour picker seeded with the tag's current ARGB colour. Any
 * other action reads the title and remark fields and trims them. An empty title is rejected with a
 * toast. Otherwise the tag is saved right away when the user passes a VIP check or has stored
 * fewer tags than the configured limit. If neither holds, a VIP introduction dialog is shown
 * instead of saving.
 */
package app.nfc;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ConfigDismissSetter;
import app.dialog.BackgroundAlphaReset;
import app.dialog.VipTipBinder;

import kotlin.text.StringsKt;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.NfcTagDBHelper;
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity.DefaultNameSupplier;
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity.SaveTagAction;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

import util.ColorUtils;

import app.dialog2.DialogBuilder;

import vip.VipChecker;

public final class NfcTagEditClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It never changes after construction.
     */
    public final int action;
    public final NfcTagEditActivity activity;

    public NfcTagEditClickListener(NfcTagEditActivity nfcTagEditActivity, int action) {
        this.action = action;
        this.activity = nfcTagEditActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NfcTagEditActivity nfcTagEditActivity = this.activity;
        // 0 opens the colour picker, any other value saves the tag
        switch (action) {
            case 0:
                int pickerNoType = NfcTagEditActivity.NO_TYPE;
                Intrinsics.checkNotNullParameter(nfcTagEditActivity, "this$0");
                ColorPickerDialog.Builder colorPickerBuilder = new ColorPickerDialog.Builder();
                // The picker gets no presets but shows an alpha slider, so the alpha part of the
                // colour can be edited too.
                colorPickerBuilder.dialogType = 1;
                colorPickerBuilder.allowPresets = false;
                colorPickerBuilder.color = ColorUtils.parseColor(nfcTagEditActivity.getTag().getColorArgb());
                colorPickerBuilder.showAlphaSlider = true;
                colorPickerBuilder.show(nfcTagEditActivity);
                return;
            default:
                int saveNoType = NfcTagEditActivity.NO_TYPE;
                Intrinsics.checkNotNullParameter(nfcTagEditActivity, "this$0");
                // Title and remark are passed through StringsKt.trim before the check, so the empty test
                // is made on the processed text rather than the raw input.
                String title = StringsKt.trim(((EditText) nfcTagEditActivity.findCachedView(R.id.et_title)).getText().toString()).toString();
                String remark = StringsKt.trim(((EditText) nfcTagEditActivity.findCachedView(R.id.et_remark)).getText().toString()).toString();
                // The check runs after trimming, so a title of only spaces is rejected like an
                // empty one.
                if (title.length() == 0) {
                    ColorUtils.showToast(DefaultNameSupplier.INSTANCE);
                    return;
                }
                // Built before the gate but invoked only on the allowed path. On the dialog path
                // it is discarded.
                SaveTagAction saveTagAction = new SaveTagAction(nfcTagEditActivity, title, remark);
                // Short-circuit order means the database count is queried only when both VIP
                // checks fail. With a limit of 3, a user holding 2 tags saves, and a user holding
                // 3 gets the dialog.
                if (VipChecker.isVip() || VipChecker.isVipActive() || NfcTagDBHelper.INSTANCE.queryByUser().size() < ColorUtils.getInteger(R.integer.nfc_vip_max_count)) {
                    saveTagAction.invoke();
                    return;
                }
                DialogBuilder dialogBuilder = new DialogBuilder(nfcTagEditActivity);
                dialogBuilder.config(new ConfigDismissSetter(null));
                dialogBuilder.background(BackgroundAlphaReset.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_vip_intro, new VipTipBinder(10, nfcTagEditActivity));
                dialogBuilder.show();
                return;
        }
    }
}
