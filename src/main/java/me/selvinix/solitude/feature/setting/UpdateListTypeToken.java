/*
 * A TypeToken subclass whose generic superclass lets Gson recover List<? extends VersionLogItem>
 * at runtime.
 */
package me.selvinix.solitude.feature.setting;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.VersionLogItem;

public final class UpdateListTypeToken extends TypeToken<List<? extends VersionLogItem>> {
}
