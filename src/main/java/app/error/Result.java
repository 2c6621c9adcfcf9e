/*
 * Represents an outcome held as a plain Object: a success value is stored as is, and a failure is
 * wrapped in Failure, which exceptionOrNull unwraps.
 */
package app.error;

import java.io.Serializable;

import runtime.Intrinsics;

public final class Result<T> implements Serializable {

    public static Throwable exceptionOrNull(Object object) {
        // Any object that is not a Failure, null included, counts as a success and yields null.
        if (object instanceof Failure) {
            return ((Failure) object).exception;
        } else {
            return null;
        }
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && Intrinsics.areEqual(exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            // Hashes the exception alone, matching equals, which compares only the exception.
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
