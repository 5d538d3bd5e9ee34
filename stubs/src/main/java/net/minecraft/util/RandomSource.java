// Stand-in for the host (Minecraft): a seedable random source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	float nextFloat();

	void setSeed(long seed);

	static RandomSource create() {
		Random random = new Random();
		return new RandomSource() {
			@Override
			public float nextFloat() {
				return random.nextFloat();
			}

			@Override
			public void setSeed(long seed) {
				random.setSeed(seed);
			}
		};
	}
}
