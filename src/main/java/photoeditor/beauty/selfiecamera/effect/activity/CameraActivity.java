/*
 * Camera screen built on BaseCameraActivity that supplies the classes to open for preview, photo
 * picking, sharing and settings. On create it also starts loading an interstitial ad. On back, if
 * that ad has loaded, a full-window hint view is laid over the decor view, and one second later
 * the ad is shown and the screen finishes; otherwise the screen finishes at once. Lifecycle
 * callbacks advance a private stage helper after the platform step.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import camera.best.libcamera.activity.BaseCameraActivity;

import org.free.swipe.ads.source.AdSourcePicker;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

public class CameraActivity extends BaseCameraActivity implements BCActivityInterface {
    private LifecycleHelper lifecycleHelper = new LifecycleHelper();
    private InterstitialAd interstitialAd;
    private View hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAds();

        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }
    }

    private void initAds() {
        // Inflated with no parent and attached only during the back flow, so a non-null parent
        // marks that flow as already running.
        hintView = LayoutInflater.from(this).inflate(R.layout.app_view_adshow_hint,null);
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from AdSourcePicker; loading starts on create so the ad may be
        // ready when back is pressed.
        String interstitialId = AdSourcePicker.getBackAdUnit();
        interstitialAd.setAdUnitId(interstitialId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // While the hint is attached, the delayed show and finish are already queued, so repeated
        // back presses are ignored instead of queuing a second ad show.
        if (hintView != null && hintView.getParent() != null) {
            return;
        }
        if (interstitialAd != null && interstitialAd.isLoaded() && hintView != null) {
            if (hintView.getParent() != null) {
                 ((ViewGroup) hintView.getParent()).removeView(hintView);
            }
            ((ViewGroup) getWindow().getDecorView()).addView(hintView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // The one-second delay keeps the hint on screen before the ad covers it; finish runs
            // right after show, so the screen closes behind the ad.
            new Handler().postDelayed(() -> {
                interstitialAd.show();
                finish();
            },1000);
        } else {
            // With no loaded ad, back closes the screen at once and the hint is never shown.
            finish();
        }
    }

    @Override
    public String getActivityName() {
        return super.getActivityName();
    }

    @Override
    public Class getPreviewClass() {
        return PreviewActivity.class;
    }

    @Override
    public Class getPhotoSelectorClass() {
        return CameraPhotoSelectorActivity.class;
    }

    @Override
    public Class getShareClass() {
        return ShareActivity.class;

    }

    @Override
    public Class getSettingClass() {
        return SettingActivity.class;

    }

    @Override
    public void refreshUi() {
        super.refreshUi();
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
