/*
 * Supplies the calling thread's ThreadLocalRandom as the PlatformRandom source. It is fetched on
 * each call, so each thread gets its own generator without sharing one.
 */
package app.random;

import app.randombase.PlatformRandom;
import app.runtime.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    public final Random getRandom() {
        Random current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
