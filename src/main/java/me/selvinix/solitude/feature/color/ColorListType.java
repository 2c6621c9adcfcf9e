/*
 * Captures the generic List<ColorSystem> type, so Gson can deserialize stored palettes.
 */
package me.selvinix.solitude.feature.color;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.ColorSystem;

public final class ColorListType extends TypeToken<List<ColorSystem>> {
}
