/*
 * Handles a click by branching on whether the list it was built with is empty. A non-empty list
 * opens a dialog_cover_model dialog styled by CenterDialogConfig. Its OverlapWarningContent
 * receives the list and an ExportTaskStarter that carries the time range, the activity, both lists
 * and onDone. An empty list skips the dialog and launches savePreviewsCoroutine with the activity
 * as coroutine scope, passing it onDone and selectedList.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.selvinix.solitude.R;
import app.model.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CoverModelDialogClick extends Lambda implements Function1 {
    /**
     * Decides the branch: only an empty list goes straight to the coroutine.
     */
    public final List<Event> list;
    public final BaseActivity context;
    public final Function0<Unit> onDone;
    /**
     * startTime and endTime are only forwarded to ExportTaskStarter, so the empty-list branch
     * never uses them.
     */
    public final long startTime;
    public final long endTime;
    /**
     * Forwarded in both branches; in the empty-list branch it is the only event data the coroutine
     * receives.
     */
    public final List<Event> selectedList;

    public CoverModelDialogClick(long startTime, long endTime, BaseActivity context, ArrayList list, List selectedList, Function0 onDone) {
        super(1);
        this.list = list;
        this.context = context;
        this.onDone = onDone;
        this.startTime = startTime;
        this.endTime = endTime;
        this.selectedList = selectedList;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        boolean isEmpty = this.list.isEmpty();
        BaseActivity baseActivity = this.context;
        List<Event> list = this.list;
        Function0<Unit> function0 = this.onDone;
        List<Event> list2 = this.selectedList;
        if (!isEmpty) {
            ExportTaskStarter exportTaskStarter = new ExportTaskStarter(this.startTime, this.endTime, baseActivity, list, list2, function0);
            Intrinsics.checkNotNullParameter(baseActivity, "context");
            Intrinsics.checkNotNullParameter(list, "list");
            int i = R.layout.dialog_cover_model;
            DialogBuilder dialog = new DialogBuilder(baseActivity);
            dialog.config(CenterDialogConfig.instance);
            dialog.covert(i, new OverlapWarningContent(list, exportTaskStarter));
            dialog.show();
        } else {
            // The lambda ignores its scope argument and passes the continuation through, so the
            // coroutine suspends and resumes inside savePreviewsCoroutine.
            kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> coroutine = (scope, cont) -> SavePreviewsCoroutineKt.savePreviewsCoroutine(function0, list2, cont);
            // Arguments 3 and null are passed as given to launch; onDone goes to
            // the coroutine.
            BuildersKt.launch(baseActivity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
        return Unit.INSTANCE;
    }
}
