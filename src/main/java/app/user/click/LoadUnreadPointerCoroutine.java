package app.user.click;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.model.UnreadInfo;
import app.net.HttpSystem;
import common.AppUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.user.UserView;
import ui.ViewUtils;

/**
 * Coroutine body for UserView: hides the unread pointer, asks the server for the unread
 * notification count and shows the pointer when there is a notification not seen before.
 */
public final class LoadUnreadPointerCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UserView userView;

    public LoadUnreadPointerCoroutine(UserView userView, Continuation<?> completion) {
        this.userView = userView;
    }

    @Override
    public Object invoke(CoroutineScope scope, final Continuation<? super Unit> completion) {
        View pointer = userView.findCachedView(R.id.view_unread_pointer);
        if (pointer != null) {
            ViewUtils.setGone(pointer, true);
        }
        Object result = HttpSystem.INSTANCE.getUnreadNotificationCount(new Continuation<UnreadInfo>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                if (!(result instanceof Result.Failure)) {
                    onResult((UnreadInfo) result);
                }
                completion.resumeWith(result instanceof Result.Failure ? result : Unit.INSTANCE);
            }
        });
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        onResult((UnreadInfo) result);
        return Unit.INSTANCE;
    }

    private void onResult(UnreadInfo unread) {
        if (unread == null) {
            return;
        }
        List<Long> oldIds = new ArrayList<>();
        for (String id : ((String) AppUtils.get("", "所有通知的ID")).split(",")) {
            if (!id.isEmpty()) {
                oldIds.add(Long.parseLong(id));
            }
        }
        boolean hasNewNotification = false;
        if (unread.getIds() != null) {
            for (Long id : unread.getIds()) {
                if (!oldIds.contains(id)) {
                    hasNewNotification = true;
                }
            }
        }
        View pointer = userView.findCachedView(R.id.view_unread_pointer);
        if (pointer != null && (unread.getCount() > 0 || hasNewNotification)) {
            ViewUtils.setVisible(pointer);
        }
    }
}
