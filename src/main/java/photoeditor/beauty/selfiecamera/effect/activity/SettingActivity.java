/*
 * Settings screen that keeps CameraSettingActivity's behaviour and only adds the staged lifecycle
 * helper. The helper is advanced after each platform create, resume, pause and destroy step, and
 * dropped after destroy.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.os.Bundle;

import camera.best.libcamera.activity.CameraSettingActivity;

import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

public class SettingActivity extends CameraSettingActivity implements BCActivityInterface {
    private LifecycleHelper lifecycleHelper = new LifecycleHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base settings screen is set up before stageOne runs.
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

        // Once the helper is null, later callbacks skip it through the null checks above.
        lifecycleHelper = null;
    }

    /**
     * Both interface methods have empty bodies, so calling them has no effect.
     */
    @Override
    public void bcActivityUselessOne() {
    }

    @Override
    public void acai() {
    }

    /**
     * This helper, unlike the ones in the other screens, forwards every host type to
     * ActivityStage. The ACTIVITY check comes after that call and returns at the end either way,
     * so it changes nothing.
     */
    private static class LifecycleHelper extends ActivityStage {
        @Override
        protected void onStateChange(HostStage.HostType state) {
            super.onStateChange(state);

            if (state != HostStage.HostType.ACTIVITY) {
                return;
            }
        }

    }

}
