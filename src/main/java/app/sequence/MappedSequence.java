/*
 * Lazy mapped view of a sequence. Each iterator() call starts a fresh iterator over the source,
 * and each next() applies the transform to the source's next element, so nothing is computed until
 * it is read. The constructor takes a match-range sequence and a match transform and casts them to
 * the generic types.
 */
package app.sequence;

import java.util.Iterator;

import app.text.regex.MatchRangeSequence;
import app.text.regex.MatchTransform;
import z9.Function1;

public final class MappedSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public MappedSequence(MatchRangeSequence sequence, MatchTransform transform) {
        source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public final Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, ba.a_2 {
            public final Iterator<T> iterator;

            {
                this.iterator = source.iterator();
            }

            @Override
            public final void remove() {
                // The view is read-only, so remove always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @Override
            public final boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public final R next() {
                return transform.invoke(iterator.next());
            }
        }
        return new MappingIterator();
    }
}
