package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomSource;
import runtime.Checks;

/**
 * Returns the calling thread's own generator; don't hand it to other threads.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Checks.checkExpressionValue("current()", random);
        return random;
    }
}
