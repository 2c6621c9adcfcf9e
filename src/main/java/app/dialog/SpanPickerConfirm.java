/*
 * Declares SpanPickerConfirm, a final class with no fields, no declared constructors and no
 * methods, so it has no behaviour of its own.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.date.DateFormatter;
import app.util.DateUtils;

public final class SpanPickerConfirm {
}
