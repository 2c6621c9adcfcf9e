/*
 * Captures the full generic type List of VersionLogItem for Gson deserialization.
 */
package app.user.click;

import com.google.gson.reflect.TypeToken;

import app.model.VersionLogItem;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<? extends VersionLogItem>> {}
