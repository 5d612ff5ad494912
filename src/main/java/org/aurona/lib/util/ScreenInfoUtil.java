/*
 * Reads sizes from the current display metrics, so width and height follow the present
 * orientation, and converts between dp and px by the density factor.
 */
package org.aurona.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes from the display metrics, and dp/px conversion.
 */
public class ScreenInfoUtil {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** The shorter side of the screen in pixels. */
	public static int screenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels);
	}

	public static int getScreenWidth(Context context) {
		return screenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return screenHeight(context);
	}

	public static int getScreenWidthDp(Context context) {
		// Converts back with the same rounding: 1080 px at density 2.625 is 411.4 + 0.5, so 411
		// dp.
		return px2dip(context, screenWidth(context));
	}

	public static int getScreenHeightDp(Context context) {
		return px2dip(context, screenHeight(context));
	}
}
