/*
 * Runtime-permission helpers that treat devices below API 23 as having every permission granted
 * and needing no request.
 */
package photoeditor.beauty.selfiecamera.effect.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

	public static void requestPermissions(Activity activity, String permissions[], int requestCode) {
		// Below API 23 nothing is requested, so this call triggers no permission-result callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.requestPermissions(permissions, requestCode);
		}

	}

	public static boolean hasPermissions(Activity context, String[] permissions) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		// Stops at the first permission that is not granted, so an empty array gives true.
		for (String permission : permissions) {
			int resultState = ContextCompat.checkSelfPermission(context, permission);
			if (resultState != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
