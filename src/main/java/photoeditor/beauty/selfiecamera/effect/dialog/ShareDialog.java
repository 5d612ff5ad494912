package photoeditor.beauty.selfiecamera.effect.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Shown after shares: asks the user to rate the app with the five-star RateDialog. Called again
 * while that dialog shows (its Rate button), it opens the app's store page instead.
 */
public class ShareDialog {

    /** The RateDialog last opened; one left over from a closed screen is owned by another activity. */
    private static WeakReference<RateDialog> opened = new WeakReference<RateDialog>(null);

    public static void show(Activity activity) {
        RateDialog dialog = opened.get();
        if (dialog != null && dialog.getOwnerActivity() == activity && dialog.isShowing()) {
            String page = "details?id=" + activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
            }
            return;
        }
        dialog = new RateDialog(activity);
        dialog.setOwnerActivity(activity);
        opened = new WeakReference<RateDialog>(dialog);
        dialog.show();
    }
}
