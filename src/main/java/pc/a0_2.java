/*
 * Streams a file as a b0_2. a() reports the file's byte length, b() returns the s_2 given at
 * construction, and c() opens the file, passes a source built from the stream by q9.e_2.V to the
 * sink's n method, and closes that source afterwards.
 */
package pc;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class a0_2 extends b0_2 {
    public final s_2 a;
    public final File b;

    public a0_2(s_2 mediaType, File file) {
        this.a = mediaType;
        this.b = file;
    }

    @Override
    public final long a() {
        // Read at call time, so it can differ from what c later writes if the file changes in
        // between.
        return this.b.length();
    }

    @Override
    @Nullable
    public final s_2 b() {
        return this.a;
    }

    @Override
    public final void c(zc.g bufferedSink) {
        try {
            Logger logger = zc.p_2.a;
            File file = this.b;
            Intrinsics.checkNotNullParameter(file, "$this$source");
            FileInputStream fileInputStream = new FileInputStream(file);
            zc.o_2 source = q9.e_2.V(fileInputStream);
            // The source is closed on both the success path and the failure path. A failure during
            // close is attached as suppressed, so the write error still propagates.
            try {
                bufferedSink.n(source);
            } catch (Throwable error) {
                try {
                    source.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            source.close();
        } catch (Throwable thrown) {
            // Any throwable, including a checked one from opening the file, is rethrown as the
            // same object rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
