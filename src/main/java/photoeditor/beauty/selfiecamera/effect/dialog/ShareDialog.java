package photoeditor.beauty.selfiecamera.effect.dialog;

import android.app.Activity;

/**
 * Shown after shares: asks the user to rate the app with the five-star RateDialog.
 */
public class ShareDialog {

    public static void show(Activity activity) {
        new RateDialog(activity).show();
    }
}
