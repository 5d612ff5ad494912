/*
 * Picks a pixel limit from the stored image-quality setting and the app's memory class, and
 * answers screen-size checks for layouts. A one-way switch makes the first screen check report
 * false from then on.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.content.Context;

import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenInfoUtil;

import photoeditor.beauty.selfiecamera.effect.application.BestCameraApplication;

public class QualityConfig {
	public static int getImageQualityLimit() {
		String quality = PreferencesUtil.get(BestCameraApplication.getAppContext(), "Setting", "ImgQuality");
		// A missing setting counts as "high". Any value other than the three known ones falls
		// through to 960. Example: "middle" on a low-memory device returns 600.
		if (quality == null) {
			quality = "high";
		}
		if (quality.equals("high")) {
			if (BestCameraApplication.isLowMemory())
				return 720;
			else if (BestCameraApplication.isLargeMemory())
				return 1280;
			else
				return 960;
		} else if (quality.equals("middle")) {
			if (BestCameraApplication.isLowMemory())
				return 600;
			else if (BestCameraApplication.isLargeMemory())
				return 960;
			else
				return 800;
		} else if (quality.equals("lower")) {
			if (BestCameraApplication.isLowMemory())
				return 480;
			else if (BestCameraApplication.isLargeMemory())
				return 800;
		        else
		        	return 612;
		}
		
		return 960;
	}

	/**
	 * Set by overrideQuality and never cleared in this class; it affects only isScreenAbove480.
	 */
	private static boolean override = false;
	
	public static void overrideQuality() {
		override = true;
	}
	
	public static boolean isScreenAbove480(Context context) {
    	if (override) {
    		return false;
    	}
		return ScreenInfoUtil.screenSize(context) > 480;
	}
	
	public static boolean isScreenAtLeast800(Context context) {
    	return ScreenInfoUtil.screenSize(context) >= 800;
	}
	
	public static boolean simpleMode = false;
}
