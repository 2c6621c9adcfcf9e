/*
 * Copies every element of a sequence into a new ArrayList, in iteration order, by walking its
 * iterator once.
 */
package app.sequence;

import aa.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public class SequencesKt extends SequenceBase {
    public static final ArrayList toMutableList(Sequence sequence) {
        Intrinsics.f(sequence, "<this>");
        ArrayList list = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            list.add(item);
        }
        // An empty sequence gives an empty list, not null.
        return list;
    }
}
