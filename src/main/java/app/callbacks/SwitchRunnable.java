/*
 * A Runnable whose integer flag picks a single action on target. The actions are completing a
 * future, quitting a handler thread, declining a surface request, stopping a recording, starting
 * load-more, re-enabling a view, showing the floating window, or focusing a title field. Any
 * unlisted flag runs the connection-pool cleanup loop. The target must have the type its flag
 * expects, or run() throws ClassCastException.
 */
package app.callbacks;

import android.os.HandlerThread;
import android.view.View;
import android.widget.EditText;

import common.AppUtils;
import app.date.KeyboardUtils;
import app.device.DeviceChecks;
import permission.PermissionUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import okhttp3.internal.connection.RealConnectionPool;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.Recording;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.drake.brv.PageRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity2;

public final class SwitchRunnable implements Runnable{

    public final Object target;
    /**
     * Despite its name this is the action selector. Values 1, 2, 4, 5 and 7 to 11 have their own
     * cases, and all others, such as 0, 3 or 6, reach the cleanup loop.
     */
    public final int releaseResources;

    public SwitchRunnable(int flag,Object target){
        this.releaseResources = flag;
        this.target = target;
    }

    // Runs cleanup passes until the pool reports -1, waiting the returned nanoseconds in between.
    private final void cleanupLoop() {
        final RealConnectionPool pool = (RealConnectionPool) this.target;
        while (true) {
            // A result of 0 loops again at once with no wait. Any positive value is waited out
            // before the next pass.
            final long waitNanos = pool.cleanup(System.nanoTime());
            if (waitNanos == -1L) {
                return;
            }
            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus 0 to 999,999 extra nanoseconds, so the total
                // is split. For example, 2,500,000 ns becomes 2 ms plus 500,000 ns.
                final long waitMillis = waitNanos / 1000000L;
                final long remainingNanos = waitNanos - 1000000L * waitMillis;
                // wait requires holding the pool's monitor. It releases the monitor while waiting,
                // so a notify on the pool ends the wait early.
                synchronized (pool) {
                    try {
                        pool.wait(waitMillis, (int) remainingNanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (releaseResources) {
            case 1:
                ((Completer) this.target).set(null);
                break;
            case 2:
                ((HandlerThread) this.target).quitSafely();
                break;
            case 4:
                final SurfaceRequest request = (SurfaceRequest) target;
                request.willNotProvideSurface();
                break;
            case 5:
                ((Recording) this.target).stop();
                break;
            case 7: {
                final SmartRefreshLayout layout = (PageRefreshLayout) this.target;
                // Load-more starts only from the idle state, so it never overlaps a refresh or
                // load already in progress.
                if (layout.getState() == RefreshState.None) {
                    layout.autoLoadMore();
                }
                break;
            }
            case 8: {
                final View view = (View) this.target;
                // A null view is tolerated and simply skipped.
                if (view != null) {
                    view.setClickable(true);
                }
                break;
            }
            case 9: {
                final MainActivity activity = (MainActivity) this.target;
                // The floating window is shown only when the device supports one of the two
                // float-window modes, permission is granted, and the stored switch is on; the
                // switch defaults to false when unset.
                if ((DeviceChecks.supportsFloatWindow() || DeviceChecks.supportsLegacyFloatWindow())
                        && PermissionUtils.hasFloatPermission(activity)
                        && (Boolean) AppUtils.get(Boolean.FALSE, "timing_float_switch")) {
                    PermissionUtils.showFloat(true);
                }
                break;
            }
            case 10: {
                final PlanEditActivity activity = (PlanEditActivity) this.target;
                KeyboardUtils.showSoftInput((EditText) activity.findCachedViewById(R.id.et_title));
                ((EditText) activity.findCachedViewById(R.id.et_title)).setSelection(((EditText) activity.findCachedViewById(R.id.et_title)).getText().length());
                break;
            }
            case 11: {
                final TaskEditActivity2 activity = (TaskEditActivity2) this.target;
                // Flag 11 only raises the keyboard and leaves the caret where it is.
                KeyboardUtils.showSoftInput((EditText) activity.findCachedViewById(R.id.et_title));
                break;
            }
            default:
                cleanupLoop();
                break;
        }
    }

}
