package util.random;

import java.util.Random;

/**
 * Special Random-Wrapper providing a per-thread Random instance.
 */
public final class PerThreadRandom
	extends ThreadLocal {

	public PerThreadRandom() {}

	public PerThreadRandom(int i) {}

	@Override
	public final Object initialValue() {
		// Runs once per thread on its first get(), so each thread gets its own Random.
		return new Random();
	}

}
