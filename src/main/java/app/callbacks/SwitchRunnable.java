package app.callbacks;

import android.os.HandlerThread;
import android.view.View;
import android.widget.EditText;

import app.common.AppUtils;
import app.date.KeyboardUtils;
import app.device.DeviceChecks;
import app.floating.FloatWindow;
import app.futures.FutureCompleter;
import app.net.ConnectionCleaner;
import app.refresh.RefreshState;
import app.util.ResultConsumer;

import com.drake.brv.PageRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

import me.selvinix.solitude.MainActivity;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity2;

/**
 * Runs one of several unrelated tasks on its target, chosen by the flag given at construction; the
 * target must be of the type that flag's case casts to, or run() throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable{

    public final Object target;
    public final int releaseResources;

    public SwitchRunnable(int flag,Object target){
        this.releaseResources = flag;
        this.target = target;
    }

    private final void release() {
        final ReaderSurface readerSurface = (ReaderSurface) this.target;
        synchronized (readerSurface.lock) {
            // The released flag is checked and set under the lock, so a second run does not close
            // the reader, release the surface or fire the callback again.
            if (!readerSurface.released) {
                readerSurface.imageReader.close();
                readerSurface.surface.release();
                readerSurface.releaseCallback.onRelease();
                // The flag is set only after all three calls return; if one throws, a later call
                // will repeat the whole release.
                readerSurface.released = true;
            }
        }
    }

    // Runs cleanup passes until the pool reports -1, waiting the returned nanoseconds in between.
    private final void cleanupLoop() {
        final ConnectionCleaner pool = (ConnectionCleaner) this.target;
        while (true) {
            // Returns -1 to stop, 0 to run another pass at once, or a positive wait in
            // nanoseconds.
            final long waitNanos = pool.cleanup(System.nanoTime());
            if (waitNanos == -1L) {
                return;
            }
            if (waitNanos > 0L) {
                // Splits the wait for Object.wait(millis, nanos), e.g. 2,500,000 ns gives 2 ms
                // plus 500,000 ns.
                final long waitMillis = waitNanos / 1000000L;
                final long remainingNanos = waitNanos - 1000000L * waitMillis;
                synchronized (pool) {
                    try {
                        // Waits on the pool's monitor, so code that notifies the pool can end the
                        // wait early; an interrupt only ends this wait and the loop goes on.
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
            case 0: {
                final FrameAnalyzer analyzer = (FrameAnalyzer) this.target;
                synchronized (analyzer.lock) {
                    // The posted frame is cleared and the cached frame taken and analyzed under
                    // one lock, so a frame cached at the same moment is neither lost nor analyzed
                    // twice.
                    analyzer.postedFrame = null;
                    final Frame cached = analyzer.cachedFrame;
                    if (cached != null) {
                        analyzer.cachedFrame = null;
                        analyzer.analyze(cached);
                    }
                }
                break;
            }
            case 1:
                ((FutureCompleter) this.target).set(null);
                break;
            case 2:
                ((HandlerThread) this.target).quitSafely();
                break;
            case 3:
                release();
                break;
            case 4:
                final SurfaceRequest request = (SurfaceRequest) target;
                request.future.cancel( /* mayInterruptIfRunning= */true);
                break;
            case 5:
                ((VideoRecorder) this.target).finishRecording();
                break;
            case 6: {
                final List entries = (List) this.target;
                // Every entry's consumer gets the same read-only view of the whole list, not just
                // its own entry.
                for (CaptureEntry entry : (List<CaptureEntry>) entries) {
                    final ResultConsumer consumer = entry.config.getResultConsumer();
                    if (consumer != null) {
                        consumer.accept(Collections.unmodifiableList(entries));
                    }
                }
                break;
            }
            case 7: {
                final SmartRefreshLayout layout = (PageRefreshLayout) this.target;
                // Moves to Loading only from the idle state, so a refresh or load already under
                // way is left alone.
                if (layout.getState() == RefreshState.None) {
                    layout.v(RefreshState.Loading);
                }
                break;
            }
            case 8: {
                final View view = (View) this.target;
                // The target may be null here; then nothing happens.
                if (view != null) {
                    view.setClickable(true);
                }
                break;
            }
            case 9: {
                final MainActivity activity = (MainActivity) this.target;
                // The float window is shown only when the device supports it, permission is
                // granted and the saved switch is on; the switch counts as off when unset.
                if ((DeviceChecks.supportsFloatWindow() || DeviceChecks.supportsLegacyFloatWindow())
                        && FloatWindow.hasPermission(activity)
                        && (Boolean) AppUtils.getPreference(Boolean.FALSE, "timing_float_switch")) {
                    FloatWindow.setShowing(true);
                }
                break;
            }
            case 10: {
                final PlanEditActivity activity = (PlanEditActivity) this.target;
                KeyboardUtils.showKeyboard((EditText) activity.findCachedViewById(R.id.et_title));
                ((EditText) activity.findCachedViewById(R.id.et_title)).setSelection(((EditText) activity.findCachedViewById(R.id.et_title)).getText().length());
                break;
            }
            case 11: {
                final TaskEditActivity2 activity = (TaskEditActivity2) this.target;
                KeyboardUtils.showKeyboard((EditText) activity.findCachedViewById(R.id.et_title));
                break;
            }
            // Any flag not listed above, including negative ones, runs the cleanup loop and blocks
            // this thread until the pool returns -1.
            default:
                cleanupLoop();
                break;
        }
    }

}
