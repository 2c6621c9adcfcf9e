/*
 * Lets a match-range sequence be used where an Iterable is needed, by forwarding each iterator()
 * call to the wrapped sequence.
 */
package app.sequence;

import java.util.Iterator;

import app.text.regex.MatchRangeSequence;

public final class SequenceIterable implements Iterable<Object>, ba.a_2 {
    public final Sequence sequence;

    public SequenceIterable(MatchRangeSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
