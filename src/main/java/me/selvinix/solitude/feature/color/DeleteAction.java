/*
 * Deletes the palette being edited. It removes the entry at the activity's index from
 * customPalettes, writes the whole list back as JSON under color_system_custom_list, then finishes
 * the activity.
 */
package me.selvinix.solitude.feature.color;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import common.AppUtils;

public final class DeleteAction extends Lambda<Unit> implements Function0<Unit> {
    public final ColorSystemEditActivity activity;

    public DeleteAction(ColorSystemEditActivity colorSystemEditActivity) {
        super(0);
        this.activity = colorSystemEditActivity;
    }

    @Override
    public Unit invoke() {
        ColorSystemEditActivity colorSystemEditActivity = this.activity;
        // getIndex() returns an int, so this is List.remove(int), which removes by position; the
        // index must be a valid position in the list.
        colorSystemEditActivity.customPalettes.remove(colorSystemEditActivity.getIndex());
        AppUtils.put(new Gson().toJson(colorSystemEditActivity.customPalettes), "color_system_custom_list");
        colorSystemEditActivity.finish();
        return Unit.INSTANCE;
    }
}
