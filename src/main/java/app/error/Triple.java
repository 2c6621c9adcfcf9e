/*
 * Holds three values of independent types as an immutable group with value equality, hashing and a
 * parenthesized text form.
 */
package app.error;

import java.io.Serializable;

import runtime.Intrinsics;

public final class Triple<A, B, C> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Triple)) {
            return false;
        } else {
            Triple<?, ?, ?> t = (Triple<?, ?, ?>) object;
            // Fields are compared in order, first to third, and the first mismatch returns false.
            if (!Intrinsics.areEqual(first, t.first)) {
                return false;
            } else if (!Intrinsics.areEqual(second, t.second)) {
                return false;
            } else if (!Intrinsics.areEqual(third, t.third)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, and int arithmetic wraps on overflow; for field hashes 1, 2 and 3
        // the result is (1*31+2)*31+3 = 1026.
        int t = ((first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode())) * 31 + (third == null ? 0 : third.hashCode());
        return t;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces "(a, b, c)", and a null field appears as "null".
        sb.append("(");
        sb.append(first);
        sb.append(", ");
        sb.append(second);
        sb.append(", ");
        sb.append(third);
        sb.append(")");
        return sb.toString();
    }
}
