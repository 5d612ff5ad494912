package org.aurona.lib.util;

import android.content.Context;

/**
 * ScreenInfoUtil under the names its callers use.
 */
public class ScreenUtil extends ScreenInfoUtil {

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int pxToDp(Context context, float px) {
		return px2dip(context, px);
	}
}
