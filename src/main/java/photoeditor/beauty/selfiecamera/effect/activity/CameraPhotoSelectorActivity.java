/*
 * Photo picker built on ShareRouterActivity; getTargetClass sends a chosen photo on to
 * EditorActivity. When AdsConfig allows it, a smart banner is requested on create and placed into
 * the ad_banner container only after it loads, so the container is left untouched if loading
 * fails. The banner view is destroyed before the platform destroy step, and a private stage helper
 * follows create, resume, pause and destroy.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import camera.best.libcamera.activity.ShareRouterActivity;

import org.free.swipe.ads.source.AdSourcePicker;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.ads.AdsConfig;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

public class CameraPhotoSelectorActivity extends ShareRouterActivity implements BCActivityInterface {
    private LifecycleHelper lifecycleHelper = new LifecycleHelper();
    /**
     * Both fields stay null when the banner is not allowed; onDestroy checks adView for that case.
     */
    FrameLayout adContainer;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (lifecycleHelper != null) {
            lifecycleHelper.stageOne();
        }

        if (AdsConfig.shouldShowBannerAd(this)) {
            setupBannerAd();
        }
    }

    private void setupBannerAd() {
        adContainer = findViewById(R.id.ad_banner);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        String bannerId = AdSourcePicker.getBannerAdUnit();
        adView.setAdUnitId(bannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // removeAllViews also detaches adView itself, so adding it again on a repeated
                // onAdLoaded does not fail because the view already has a parent.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                // The container is made visible only here, after a successful load.
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public Class getTargetClass() {
        return EditorActivity.class;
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
        // The banner is released before super.onDestroy. When no banner was set up, adView is null
        // and this step is skipped.
        if (adView != null) {
            adView.destroy();
        }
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
