/*
 * Declares a final checker for CameraCaptureResult values that adds no members of its own.
 */
package app.callbacks;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraCaptureResult;

public final class ResultCallback implements ImageCapture.CaptureCallbackChecker.CaptureResultChecker<CameraCaptureResult> {}
