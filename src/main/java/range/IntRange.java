/*
 * Inclusive int range with step 1, built on IntProgression; EMPTY is 1..0. Equality and hashing
 * treat all empty ranges as one value.
 */
package range;

public final class IntRange extends IntProgression {

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..3 equals 1..0. Non-empty
            // ranges must match on both ends.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                if (first != ((IntRange) obj).first) return false;
                if (last != ((IntRange) obj).last) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 so that it agrees with equals. Non-empty ranges use 31 *
        // first + last, so 2..5 gives 67.
        if (isEmpty()) return -1;
        return 31 * first + last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
