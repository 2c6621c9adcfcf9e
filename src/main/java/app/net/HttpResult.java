/*
 * Wraps one step of a download in a single untyped value: the finished result, a Progress with
 * current and total counts, or an Error holding the exception. HttpResult has no flag of its own,
 * so consumers tell the cases apart by the class of getValue.
 */
package app.net;

/**
 * One step of a download: the finished value (the file), a Progress or an Error.
 */
public final class HttpResult<T> {
    private final Object value;

    public HttpResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public static final class Progress {
        private final long current;
        private final long total;
        /**
         * percent is passed in rather than worked out from current and total, so it matches them
         * only as far as the caller makes it.
         */
        private final float percent;

        public Progress(long current, long total, float percent) {
            this.current = current;
            this.total = total;
            this.percent = percent;
        }

        public long getCurrent() {
            return current;
        }

        public long getTotal() {
            return total;
        }

        public float getPercent() {
            return percent;
        }
    }

    public static final class Error {
        private final Throwable exception;

        public Error(Throwable exception) {
            this.exception = exception;
        }

        public Throwable getException() {
            return exception;
        }
    }
}
