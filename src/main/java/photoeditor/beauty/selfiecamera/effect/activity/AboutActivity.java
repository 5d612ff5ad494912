/*
 * Shows a fullscreen static layout and closes when onClick is called. Each lifecycle callback runs
 * the platform step first and then advances a private ActivityStage subclass: stage one on create,
 * two on resume, three on pause and four on destroy.
 */
package photoeditor.beauty.selfiecamera.effect.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.ActivityStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCActivityInterface;

/**
 * The type About activity.
 */
public class AboutActivity extends AppCompatActivity implements BCActivityInterface {

    private LifecycleHelper lifecycleHelper = new LifecycleHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; the flag is set before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bc_activity_about);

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

        // Once the helper is null, any callback that runs later skips it through the null checks
        // above.
        lifecycleHelper = null;
    }

    /**
     * Per-screen helper; onStateChange stops any host type other than ACTIVITY before the base
     * class sees it.
     */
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

    /**
     * On click.
     *
     * @param view the view
     */
    public void onClick(View view) {
        // The tapped view is not checked, so any click routed here ends the screen.
        finish();
    }

    /**
     * Both interface methods have empty bodies, so calling them does nothing.
     */
    @Override
    public void bcActivityUselessOne() {
    }

    @Override
    public void acai() {
    }
}
