package app.dialog;

import android.view.View;

import collections.CollectionUtils;
import common.AppUtils;
import dialogkit.DialogBuilder;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import time.TimeUtil;
import utils.DateUtils;

/**
 * Declared with no body; it holds no state and adds no behaviour.
 */
public final class SpanPickerConfirm extends Lambda implements Function1Marker {
}
