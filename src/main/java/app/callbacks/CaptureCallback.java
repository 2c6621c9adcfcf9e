/*
 * Callback object whose `kind` field picks the behaviour of each interface method, with `first`
 * and `second` holding the objects that behaviour works on. As an async function, kind 0 returns
 * CameraX's initialisation future under the instance lock. Any other kind decides from the flash
 * mode and AE state whether a picture request needs a precapture step, then returns a future that
 * opens the torch, triggers AE precapture, or is already complete. As a resolver, kind 0 marks the
 * torch open and completes the future; any other kind hands the completer out through an
 * AtomicReference. A list item click calls a listener with the position and then dismisses a
 * dialog.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

import androidx.core.util.Preconditions;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class CaptureCallback implements AsyncFunction, CallbackToFutureAdapter.Resolver, OnItemClickListener {
    /**
     * Fixed by the constructor; each method switches on it, and any kind other than 0 falls to the
     * default branch.
     */
    public final int kind;
    /**
     * The type of first and second depends on the method and kind, and a mismatch fails the cast
     * with ClassCastException. For apply, kind 0 needs CameraX and Context, and other kinds need
     * ImageCapture and TakePictureState. For attachCompleter, kind 0 needs ImageCapture and
     * TakePictureState, and other kinds need AtomicReference and String. For onItemClick they are
     * a Function1 and a DialogBuilder.
     */
    public final Object first;
    public final Object second;

    @Override
    public ListenableFuture apply(Object input) {
        // Kind 0 ignores input; every other kind requires it to be a CameraCaptureResult.
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    CameraX cameraX = (CameraX) this.first;
                    Context context = (Context) this.second;
                    synchronized (cameraX) {
                        // Initialising is allowed only once; a second call fails this check.
                        Preconditions.checkState(!cameraX.getInitializeFuture().isDone(), "CameraX.initInternal() should only be called once per instance");
                        return cameraX.getInitializeFuture();
                    }
                }
            default:
                {
                    ImageCapture capture = (ImageCapture) this.first;
                    TakePictureState state = (TakePictureState) this.second;
                    CameraCaptureResult result = (CameraCaptureResult) input;
                    // Saved on the shared state before the flash decision, because the auto-flash
                    // check below reads the AE state back from it.
                    state.mPreCaptureState = result;
                    // The AF read here is a result that is not used.
                    if (capture.getCaptureMode() == ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY) {
                        result.getAfMode();
                    }
                    int flashMode = capture.getFlashMode();
                    // Holds 0 or 1 and is used as a boolean. For example, FLASH_MODE_AUTO with AE
                    // state FLASH_REQUIRED gives 1, and FLASH_MODE_AUTO with any other AE state
                    // gives 0.
                    int precaptureRequired;
                    // Auto flash needs precapture when AE reports flash required, flash on needs
                    // it, flash off never does, and any other value is a programming error.
                    if (flashMode != ImageCapture.FLASH_MODE_AUTO) {
                        if (flashMode == ImageCapture.FLASH_MODE_ON) {
                            precaptureRequired = 1;
                        } else {
                            if (flashMode != ImageCapture.FLASH_MODE_OFF) {
                                throw new AssertionError(capture.getFlashMode());
                            }
                            precaptureRequired = 0;
                        }
                    } else {
                        precaptureRequired = state.mPreCaptureState.getAeState() == CameraCaptureMetaData.AeState.FLASH_REQUIRED ? 1 : 0;
                    }
                    ListenableFuture future;
                    if (precaptureRequired != 0) {
                        // With the torch-as-flash type, precapture means switching the torch on
                        // instead of triggering AE precapture.
                        if (((ImageCaptureConfig) capture.getCurrentConfig()).getFlashType(ImageCapture.FLASH_TYPE_ONE_SHOT_FLASH) == ImageCapture.FLASH_TYPE_USE_TORCH_AS_FLASH) {
                            CameraInternal camera = capture.getCamera();
                            // torch state 1 means the torch is already on
                            if (camera != null && ((Integer) camera.getCameraInfoInternal().getTorchState().getValue()).intValue() == 1) {
                                future = Futures.immediateFuture(null);
                            } else {
                                Logger.d("ImageCapture", "openTorch");
                                // The nested kind 0 resolver runs the kind 0 branch of
                                // attachCompleter, which sets mIsTorchOpened and completes this
                                // future with null.
                                future = CallbackToFutureAdapter.getFuture(new CaptureCallback(0, capture, state));
                            }
                        } else {
                            Logger.d("ImageCapture", "triggerAePrecapture");
                            // Recorded on the per-request state before the trigger, so the request
                            // shows that AE precapture was started.
                            state.mIsAePrecaptureTriggered = true;
                            capture.getCamera().getCameraControlInternal();
                            // The input is an already completed empty result mapped to null on the
                            // direct executor, so the returned future completes at once with null.
                            future = Futures.transform(Futures.immediateFuture(new CameraCaptureResult.EmptyCameraCaptureResult()),
                                    ignored -> null, CameraXExecutors.directExecutor());
                        }
                    } else {
                        future = Futures.immediateFuture(null);
                    }
                    return future;
                }
        }
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    ImageCapture capture = (ImageCapture) first;
                    TakePictureState state = (TakePictureState) second;
                    capture.getCamera().getCameraControlInternal();
                    state.mIsTorchOpened = true;
                    // The source future is already done, so the direct-executor listener completes
                    // the completer with null straight away.
                    Futures.immediateFuture(null).addListener(() -> completer.set(null), CameraXExecutors.directExecutor());
                    return "openTorch";
                }
            default:
                {
                    AtomicReference reference = (AtomicReference) first;
                    String prefix = (String) second;
                    // Hands the completer to whoever holds the reference so they can finish the
                    // future later. For example, prefix "capture" gives the tag "capture-status".
                    reference.set(completer);
                    return prefix + "-status";
                }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Function1 listener = (Function1) this.first;
        DialogBuilder dialog = (DialogBuilder) this.second;
        if (listener != null) {
            listener.invoke(position);
        }
        DialogBuilder.dismiss(dialog);
    }

    public CaptureCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** What one picture request has done so far: the precapture result, AE trigger and torch. */
    static final class TakePictureState {
        /**
         * Set in apply before the flash decision and read there to check the AE state.
         */
        CameraCaptureResult mPreCaptureState;
        /**
         * Becomes true when apply takes the AE precapture path.
         */
        boolean mIsAePrecaptureTriggered;
        /**
         * Becomes true in the kind 0 branch of attachCompleter, just before it completes the torch
         * future.
         */
        boolean mIsTorchOpened;
    }
}
