package colorsystem;

import aa.i_2;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import storage.AppUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.color.ColorSystemEditActivity;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

import util.ColorUtils;

import q9.k_2;

import r4.g;

import z9.a_2;

/**
 * Colour palette editor clicks: action 0 opens the colour picker, any other value saves the
 * palette.
 */
public final class ColorSystemClickListener implements View.OnClickListener {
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
            i_2.f(editActivity, "this$0");
            int[] colors = ColorPickerDialog.colors;
            ColorPickerDialog.ColorPickerBuilder builder = new ColorPickerDialog.ColorPickerBuilder();
            builder.type = 1;
            builder.showAlpha = false;
            builder.showPresets = true;
            g adapter = editActivity.adapter;
            // With colours present, the picker opens preset to the result of k_2.o0 on the colour
            // list.
            if(!adapter.d.isEmpty()) {
                builder.color = ColorUtils.parseColor((String)(k_2.o0(adapter.d)));
            }
            builder.show(editActivity);
        } else {
            int DEFAULT_VALUE = ColorSystemEditActivity.DEFAULT_VALUE;
            i_2.f(editActivity, "this$0");
            a_2 message;
            String title = ((EditText)(editActivity.getCachedView(R.id.et_title))).getText().toString();
            // An empty name stops the save with a message and leaves the entity unchanged.
            if((title.length() == 0) != false) {
                message = ColorSystemEditActivity.NameEmptyMessage.INSTANCE;
                ColorUtils.runAction(message);
                return;
            }
            final g adapter = editActivity.adapter;
            // A palette needs at least one colour; otherwise a message is shown and nothing is
            // saved.
            if(adapter.d.isEmpty()) {
                message = ColorSystemEditActivity.ColorEmptyMessage.INSTANCE;
                ColorUtils.runAction(message);
                return;
            }
            editActivity.getEntity().setName(title);
            // Colours are stored as a single comma-joined string.
            editActivity.getEntity().setColors(k_2.n0(adapter.d, ",", null, null, null, 62));
            // Index -1 marks a new palette, appended; otherwise the palette at that index is
            // replaced.
            if(editActivity.getIndex() == -1) {
                editActivity.customPalettes.add(editActivity.getEntity());
            } else {
                editActivity.customPalettes.set(editActivity.getIndex(), editActivity.getEntity());
            }
            // The whole palette list is written back as JSON under one key, so the list order is
            // the saved order.
            AppUtils.saveString(new Gson().toJson(editActivity.customPalettes), "color_system_custom_list");
            editActivity.finish();
        }
    }
}
