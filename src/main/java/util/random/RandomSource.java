package util.random;

import java.util.Random;

/**
 * Special RandomFacade that wraps a Random instance.
 */
public abstract class RandomSource
extends RandomFacade {

	public RandomSource() {}

	public RandomSource(int i) {}

	// Takes the upper bits of a random int; yields 0 when bits is 0.
	@Override
	public final int nextBits(int bits) {
		// Mask is all ones for bits 1 to 32, else zero; a shift of 32 wraps to 0. Bits 8 gives
		// 0..255.
		return (-bits >> 31) & (random().nextInt() >>> (32 - bits));
	}

	@Override
	public final int nextInt2() {
		return random().nextInt();
	}

	@Override
	public final int nextBoundedInt(int bound) {
		return random().nextInt(bound);
	}

	// Returns the Random instance that backs this source.
	public abstract Random random();

}
