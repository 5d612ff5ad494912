/*
 * Abstract base for trackers: holds a protected current mode, VIEW or ADAPTER, and a change hook.
 */
package camera.best.libcamera.useless;

public abstract class BaseModeTracker {

    public static enum Mode {
        VIEW,
        ADAPTER
    }

    protected BaseModeTracker.Mode currentMode;

    protected abstract void onModeChanged(BaseModeTracker.Mode newMode);
}
