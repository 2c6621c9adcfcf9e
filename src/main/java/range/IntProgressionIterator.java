/*
 * Iterator over the ints from first to last in steps of step, with last included. The field c
 * records whether a value is still pending, and next holds the value to return next.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;

    // whether another value is still to be returned
    public boolean c;

    public int next;

    @Override
    public final boolean hasNext() {
        return this.c;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Reaching last clears c, so that value is returned once and the next call throws. The
        // iterator depends on last being hit exactly; for example, 1 to 10 by 3 yields 1, 4, 7,
        // 10.
        if (i == this.b) {
            if (hasNext()) {
                c = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = step + i;
        }
        return i;
    }

    // last value of the progression
    public final int b;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        b = last;
        boolean z = true;
        // The progression is empty if step is positive and first is past last, or if step is not
        // positive and first is below last. An empty progression leaves c false and sets next to
        // last.
        if (step > 0) {
            if (first > last) {
                z = false;
            }
        } else if (first < last) {
            z = false;
        }

        this.c = z;
        if (!z) {
            first = last;
        }

        this.next = first;
    }
}
