/*
 * Records one throwable as suppressed by another. It calls Throwable.addSuppressed when the
 * detected Android API level permits and otherwise delegates to the Kotlin PlatformImplementations
 * behaviour. The nested SdkVersion class reads the SDK level once, reflectively, during its static
 * initialisation.
 */
package app.exception;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressingHandler extends PlatformImplementations {
	@Override
	public final void addSuppressed(Throwable cause, Throwable exception) {
		Intrinsics.checkNotNullParameter(cause, "cause");
		Intrinsics.checkNotNullParameter(exception, "exception");
		// Throwable.addSuppressed is only available from API 19
		boolean supported;
		// A null sdkInt, as on a JVM without android.os.Build, counts as supported, so only a
		// known level below 19 takes the fallback.
		if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
			supported = false;
		} else {
			supported = true;
		}

		if (supported) {
			cause.addSuppressed(exception);
		} else {
			super.addSuppressed(cause, exception);
		}
	}

	public static final class SdkVersion {
		public static final Integer sdkInt;

		// Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
		static {
			Integer result;

			// Catching Throwable means a missing class or field, or any linkage error, leaves
			// sdkInt null instead of failing class initialisation.
			try {
				Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
				if (value instanceof Integer) {
					result = (Integer) value;
				} else {
					result = null;
				}
			} catch (Throwable e) {
				result = null;
			}

			sdkInt = result != null && result.intValue() > 0 ? result : null;
		}
	}
}
