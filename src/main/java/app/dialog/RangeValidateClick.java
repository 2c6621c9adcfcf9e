/*
 * Confirm handler for a custom date range held as two strings, the start at index 0 and the end at
 * index 1. An empty start or end shows its own toast, and an end ordered before the start shows an
 * error toast. A valid range is saved, reported with its day count and the dialog is closed.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;
import util.ColorUtils;
import app.util.DateUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RangeValidateClick extends Lambda implements Function1 {
    public final String[] range;
    public final Function2<Integer, String[], Unit> onValid;
    public final DialogBuilder dialog;

    public RangeValidateClick(String[] strArr, Function2<? super Integer, ? super String[], Unit> function2, DialogBuilder dialogBuilder) {
        super(1);
        this.range = strArr;
        this.onValid = (Function2<Integer, String[], Unit>) function2;
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Function0 function0;
        Intrinsics.checkNotNullParameter((View) obj, "it");
        String[] strArr = this.range;
        if (TextUtils.isEmpty(strArr[0])) {
            function0 = StartTimeHintProvider.INSTANCE;
            ColorUtils.showToast(function0);
        } else if (TextUtils.isEmpty(strArr[1])) {
            function0 = EndTimePromptText.INSTANCE;
            ColorUtils.showToast(function0);
        } else if (strArr[0].compareTo(strArr[1]) <= 0) {
            // The end is passed first and the start second.
            int daysBetween = DateUtils.daysBetween(strArr[1], strArr[0]);
            // Stored as the two strings joined by a comma, start first.
            AppUtils.put(strArr[0] + "," + strArr[1], "chart_custom_span");
            this.onValid.invoke(Integer.valueOf(daysBetween), strArr);
            DialogBuilder.dismiss(this.dialog);
        } else {
            function0 = EndDateErrorMessage.INSTANCE;
            ColorUtils.showToast(function0);
        }
        return Unit.INSTANCE;
    }
}
