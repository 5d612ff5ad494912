package photoeditor.beauty.selfiecamera.effect.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

	public static void requestPermissions(Activity activity, String paramList[], int paramInt) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.requestPermissions(paramList, paramInt);
		}

	}

	public static boolean hasPermissions(Activity context, String[] permission) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		for (String perms : permission) {
			int resultState = ContextCompat.checkSelfPermission(context, perms);
			if (resultState != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
