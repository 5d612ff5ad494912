/*
 * Records the last view pass as a number. Each of trackMeasure, trackLayout and trackDraw first
 * resets state to -1 through track, then sets 1, 2 or 3.
 */
package org.sylavel.libadphotoselect.useless;

public class ViewCallTracker extends CallTracker {

    private int state = -1;

    public ViewCallTracker() {
        super();
        source = Source.VIEW;
    }

    @Override
    protected void track(Source type) {
        // Only VIEW resets state.
        if (type == Source.VIEW) {
            if (state != -1) {
                state = -1;
            }
        }
    }

    public void trackMeasure() {
        track(Source.VIEW);
        state = 1;
    }

    public void trackLayout() {
        track(Source.VIEW);
        state = 2;
    }

    public void trackDraw() {
        track(Source.VIEW);
        state = 3;
    }
}
