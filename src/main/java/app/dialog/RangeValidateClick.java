package app.dialog;

import android.text.TextUtils;
import android.view.View;

import aa.Intrinsics;
import aa.Lambda;
import k3.AppUtils;
import o6.ColorUtils;
import o6.DateUtils;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function0;
import z9.Function1;
import z9.Function2;

/**
 * Validates a start/end date pair before accepting a custom chart span.
 */
public final class RangeValidateClick extends Lambda implements Function1<View, Unit> {
    public final String[] range;
    public final Function2<Integer, String[], Unit> onValid;
    public final DialogBuilder dialog;

    public RangeValidateClick(String[] strArr, Function2<? super Integer, ? super String[], Unit> function2, DialogBuilder dialogBuilder) {
        super(1);
        this.range = strArr;
        this.onValid = (Function2<Integer, String[], Unit>) function2;
        this.dialog = dialogBuilder;
    }

    @Override // z9.Function1
    public final Object invoke(Object obj) {
        Function0 function0;
        Intrinsics.checkNotNullParameter((View) obj, "it");
        String[] strArr = this.range;
        // The array must hold at least two entries. Empty start is reported first, then empty end.
        if (TextUtils.isEmpty(strArr[0])) {
            function0 = StartTimeHintProvider.INSTANCE;
            ColorUtils.showError(function0);
        } else if (TextUtils.isEmpty(strArr[1])) {
            function0 = EndTimePromptText.INSTANCE;
            ColorUtils.showError(function0);
        } else if (strArr[0].compareTo(strArr[1]) <= 0) {
            // The end date is passed as the first argument and the start date as the second.
            int daysBetween = DateUtils.daysBetween(strArr[1], strArr[0]);
            // The span is stored as "start,end" before the callback and dismiss run.
            AppUtils.putValue(strArr[0] + "," + strArr[1], "chart_custom_span");
            this.onValid.invoke(Integer.valueOf(daysBetween), strArr);
            DialogBuilder.dismiss(this.dialog);
        } else {
            function0 = EndDateErrorMessage.INSTANCE;
            ColorUtils.showError(function0);
        }
        return Unit.INSTANCE;
    }
}
