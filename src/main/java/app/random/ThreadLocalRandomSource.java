package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;
import runtime.Checks;

/**
 * Returns the calling thread's own generator; don't hand it to other threads.
 */
public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Checks.checkExpressionValue("current()", random);
        return random;
    }
}
