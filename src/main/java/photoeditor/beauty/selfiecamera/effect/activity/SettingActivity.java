package photoeditor.beauty.selfiecamera.effect.activity;

import android.os.Bundle;

import camera.best.libcamera.activity.CameraSettingActivity;

import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

/**
 * Camera settings screen from the library. This subclass only adds the lifecycle stage calls.
 */
public class SettingActivity extends CameraSettingActivity implements BCActivityInterface {
    private ScreenFilter screenFilter = new ScreenFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (screenFilter != null) {
            screenFilter.stageOne();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (screenFilter != null) {
            screenFilter.stageTwo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (screenFilter != null) {
            screenFilter.stageThree();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (screenFilter != null) {
            screenFilter.stageFour();
        }

        screenFilter = null;
    }

    @Override
    public void bcActivityUselessOne() {
    }

    @Override
    public void acai() {
    }

    /**
     * This filter, unlike the ones in the other screens, forwards every host type to
     * ActivityStage. The ACTIVITY check comes after that call and returns at the end either way,
     * so it changes nothing.
     */
    private static class ScreenFilter extends ActivityStage {
        @Override
        protected void onStateChange(HostStage.HostType state) {
            super.onStateChange(state);

            if (state != HostStage.HostType.ACTIVITY) {
                return;
            }
        }

    }

}
