package photoeditor.beauty.selfiecamera.effect.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import photoeditor.beauty.selfiecamera.effect.R;

/**
 * Opens a new mail headed with this app's name, for the user to write their feedback.
 */
public class FeedbackSender {

    private Activity activity;

    public FeedbackSender(Activity activity) {
        this.activity = activity;
    }

    public void send() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Feedback");
        activity.startActivity(intent);
    }
}
