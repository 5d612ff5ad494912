/*
 * Keeps a private int state for ADAPTER mode: the constructor sets currentMode to ADAPTER, and
 * activateAdapter and pauseAdapter each first call onModeChanged with it, resetting state to -1,
 * then store 1 or 2.
 */
package camera.best.libcamera.useless;

public class AdapterModeTracker extends BaseModeTracker {

    private int state = -1;

    public AdapterModeTracker() {
        super();
        currentMode = BaseModeTracker.Mode.ADAPTER;
    }

    @Override
    protected void onModeChanged(Mode newMode) {
        if (newMode == Mode.ADAPTER) {
            if (state != -1) {
                state = -1;
            }
        }
    }

    public void activateAdapter() {
        onModeChanged(currentMode);
        state = 1;
    }

    public void pauseAdapter() {
        onModeChanged(currentMode);
        state = 2;
    }
}
