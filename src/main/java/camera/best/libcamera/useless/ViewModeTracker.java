/*
 * Follows the same pattern for VIEW mode: activateView and pauseView pass VIEW to onModeChanged,
 * which resets state to -1, then set state to 1 or 2.
 */
package camera.best.libcamera.useless;

public class ViewModeTracker extends BaseModeTracker {

    private int state = -1;

    public ViewModeTracker() {
        super();
        currentMode = Mode.VIEW;
    }

    @Override
    protected void onModeChanged(Mode newMode) {
        if (newMode == Mode.VIEW) {
            if (state != -1) {
                state = -1;
            }
        }
    }

    public void activateView() {
        onModeChanged(Mode.VIEW);
        state = 1;
    }

    public void pauseView() {
        onModeChanged(Mode.VIEW);
        state = 2;
    }
}
