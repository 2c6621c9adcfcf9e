/*
 * Gson type token that captures the generic List of ThemeBean type for deserialization.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.ThemeBean;

public final class EventListTypeToken extends TypeToken<List<? extends ThemeBean>> {}
