package org.aurona.instafilter;

/**
 * Maps the adjust seek bars' progress to each filter's value. Every bar runs 0 to 100 and starts at
 * 50, where each value leaves the image as it is.
 */
public class AdjustValueMapper {

	/** -0.5 to 0.5 of full scale added to each channel. */
	public static float toBrightness(int progress) {
		return (progress - 50) / 100f;
	}

	/** 0.5 to 1.5 times the distance from mid grey. */
	public static float toContrast(int progress) {
		return 1 + (progress - 50) / 100f;
	}

	/** -1 to 1 stop. */
	public static float toExposure(int progress) {
		return (progress - 50) / 50f;
	}

	/** 0 (grey) to 2. */
	public static float toSaturation(int progress) {
		return progress / 50f;
	}

	/** 4000 K (cooler) to 6000 K (warmer), 5000 K neutral. */
	public static float toTemperature(int progress) {
		return 5000 + (progress - 50) * 20f;
	}

	/** -2 (soft) to 2 (sharp). */
	public static float toSharpness(int progress) {
		return (progress - 50) / 25f;
	}
}
