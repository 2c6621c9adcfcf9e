/*
 * Handles two buttons of the colour palette editor, chosen by the action code given at
 * construction. Action 0 opens a colour picker seeded from the editor's list. Any other action
 * validates the title and the colour list, then writes both into the editor's entity. It then adds
 * or replaces that entity in the custom palette list, saves the list as JSON and closes the
 * editor. A failed check shows a toast and changes nothing.
 */
package colorsystem;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import common.AppUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.color.ColorSystemEditActivity;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

import util.ColorUtils;


import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class ColorSystemClickListener implements View.OnClickListener {
    /**
     * Fixed in the constructor: 0 selects the picker branch, and every other value selects the
     * save branch.
     */
    public final int action;
    public final ColorSystemEditActivity activity;

    public ColorSystemClickListener(ColorSystemEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorSystemEditActivity editActivity;
        int action = this.action;
        editActivity = this.activity;
        if(action == 0) {
            int DEFAULT_VALUE = ColorSystemEditActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(editActivity, "this$0");
            int[] colors = ColorPickerDialog.PRESET_COLORS;
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
            // Picker settings are dialog type 1, presets off and the alpha slider on; show
            // receives the editor activity.
            builder.dialogType = 1;
            builder.allowPresets = false;
            builder.showAlphaSlider = true;
            BaseQuickAdapter adapter = editActivity.adapter;
            // With colours present, the picker opens preset to the last colour of the
            // list.
            if(!adapter.getData().isEmpty()) {
                builder.color = ColorUtils.parseColor((String)(CollectionsKt.last(adapter.getData())));
            }
            builder.show(editActivity);
        } else {
            int DEFAULT_VALUE = ColorSystemEditActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(editActivity, "this$0");
            Function0 message;
            String title = ((EditText)(editActivity.getCachedView(R.id.et_title))).getText().toString();
            // An empty title stops the save with a toast. A title of only spaces has a nonzero
            // length and passes.
            if((title.length() == 0) != false) {
                message = me.selvinix.solitude.feature.color.NameEmptyMessage.INSTANCE;
                ColorUtils.showToast(message);
                return;
            }
            final BaseQuickAdapter adapter = editActivity.adapter;
            if(adapter.getData().isEmpty()) {
                message = me.selvinix.solitude.feature.color.ColorEmptyMessage.INSTANCE;
                ColorUtils.showToast(message);
                return;
            }
            editActivity.getEntity().setName(title);
            // Colours are joined with commas and no limit, so [#FF0000, #00FF00] is stored as
            // "#FF0000,#00FF00".
            editActivity.getEntity().setColors(CollectionsKt.joinToString(adapter.getData(), ",", "", "", -1, "...", null));
            // An index of -1 marks a new palette, which is appended; any other index overwrites
            // that slot in customPalettes.
            if(editActivity.getIndex() == -1) {
                editActivity.customPalettes.add(editActivity.getEntity());
            } else {
                editActivity.customPalettes.set(editActivity.getIndex(), editActivity.getEntity());
            }
            // Every save rewrites the whole list under one key, and only then does the activity
            // finish.
            AppUtils.put(new Gson().toJson(editActivity.customPalettes), "color_system_custom_list");
            editActivity.finish();
        }
    }
}
