/*
 * Preview screen built on BasePreviewActivity that names the editor, share and camera screens.
 * When a share completes, it updates two counters stored as strings in the bestcamera preferences,
 * at most once per screen instance, and for some counts shows a ShareDialog one second later.
 * onBitmapReady saves the square share image when there is one and opens the share screen with the
 * picked photo's uri or one built for the saved file.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import camera.best.libcamera.activity.BasePreviewActivity;

import java.io.File;
import java.util.HashMap;

import photoeditor.beauty.selfiecamera.effect.dialog.ShareDialog;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

public class PreviewActivity extends BasePreviewActivity implements BCActivityInterface {

    private LifecycleHelper lifecycleHelper = new LifecycleHelper();
    /**
     * Starts true and is cleared at the end of the first onShareDone, so the counters move at most
     * once per instance even if several shares finish.
     */
    private boolean shareCountPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (lifecycleHelper != null) {
            lifecycleHelper.stageTwo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (lifecycleHelper != null) {
            lifecycleHelper.stageThree();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (lifecycleHelper != null) {
            lifecycleHelper.stageFour();
        }

        lifecycleHelper = null;
    }

    @Override
    public void onShareDone() {
        super.onShareDone();
        if (shareCountPending) {
            // Counter cycle: null or 0 becomes 1; 1 queues the dialog and resets to 0; 100 and
            // other values are left as they are. So counted shares alternate 0 -> 1 with no
            // dialog, then 1 -> 0 with the dialog. A stored value that is not an integer makes
            // parseInt throw.
            String bestCameraShareNum = org.aurona.lib.util.PreferenceUtil.getValue(this, "bestcamera", "bestcamera_share_into_num");
            if (bestCameraShareNum == null || Integer.parseInt(bestCameraShareNum) == 0) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("bestcamera_share_into_num", String.valueOf(1));
                org.aurona.lib.util.PreferenceUtil.putValues(this, "bestcamera", map);
            } else if (Integer.parseInt(bestCameraShareNum) == 100) {

            } else if (Integer.parseInt(bestCameraShareNum) == 1) {
                // The dialog waits one second and is skipped if the screen is finishing by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            ShareDialog shareDialog = new ShareDialog();
                            shareDialog.show(PreviewActivity.this);
                        }
                    }
                }, 1000);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("bestcamera_share_into_num", String.valueOf(0));
                org.aurona.lib.util.PreferenceUtil.putValues(this, "bestcamera", map);
            }
            // This counter only climbs and stops at 2: null or 0 -> 1, 1 -> 2, and 2 or more stays
            // unchanged.
            String realNum = org.aurona.lib.util.PreferenceUtil.getValue(this, "bestcamera", "bestcamera_share_into_real_num");
            if (realNum == null || Integer.parseInt(realNum) == 0) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("bestcamera_share_into_real_num", String.valueOf(1));
                org.aurona.lib.util.PreferenceUtil.putValues(this, "bestcamera", map);
            } else {
                if (realNum != null) {
                    if (Integer.parseInt(realNum) < 2) {
                        int newNum = Integer.parseInt(realNum) + 1;
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("bestcamera_share_into_real_num", String.valueOf(newNum));
                        org.aurona.lib.util.PreferenceUtil.putValues(this, "bestcamera", map);
                    }
                }
            }
            shareCountPending = false;
        }
    }

    @Override
    public Class getEditorClass() {
        return EditorActivity.class;
    }

    @Override
    public Class getShareClass() {
        return ShareActivity.class;

    }

    @Override
    protected void onBitmapReady(Bitmap bitmap) {
        String imagePath = null;
        if (squareShareImage != null) {
            imagePath = org.sylavel.lib.storage.ImageStorage.save("square_share_img", squareShareImage);
        }
        Intent intent = new Intent(this, getShareClass());
        // With neither a picked photo nor a saved image there is nothing to send, so no screen
        // opens.
        if (pickedUri == null && imagePath == null) {
            return;
        }
        Uri uri = null;
        // A picked photo is used ahead of the saved square image when both exist.
        if(pickedUri != null){
            uri = pickedUri;
        }else {
            uri = buildUri(imagePath);
        }
        intent.putExtra("uri", uri);
        startActivity(intent);
    }

    private Uri buildUri(String path){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // For sdk >= 24
            return FileProvider.getUriForFile(this,getFileProviderAuthority(),new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    @Override
    protected String getFileProviderAuthority() {
        // Must equal the authority of the FileProvider declared for this app, or getUriForFile
        // throws IllegalArgumentException.
        return "photoeditor.beauty.selfiecamera.effect.fileprovider";
    }

    @Override
    public Class getCameraClass() {
        return CameraActivity.class;
    }

    @Override
    public void onPhotoPicked(Uri pickedUri) {
        if (pickedUri != null) {
            Intent intent = new Intent(this, getEditorClass());
            intent.putExtra("SelectPicturePath", pickedUri);
            // Request code 16 * 17 = 272; a null uri opens nothing.
            startActivityForResult(intent, 16 * 17);
        }
    }

    @Override
    public void bcActivityUselessOne() {
    }


    @Override
    public void acai() {
    }

    private static class LifecycleHelper extends ActivityStage {
        @Override
        protected void onStateChange(HostStage.HostType state) {
            // Only activity hosts are forwarded
            if (state != HostStage.HostType.ACTIVITY) {
                return;
            }
            super.onStateChange(state);
        }
    }

}
