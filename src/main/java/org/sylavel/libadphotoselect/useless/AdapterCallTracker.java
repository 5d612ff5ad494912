package org.sylavel.libadphotoselect.useless;

/**
 * Both entry points pass source, which the constructor sets to ADAPTER, so state is reset to -1
 * before each new value.
 */
public class AdapterCallTracker extends CallTracker {

    private int state = -1;

    public AdapterCallTracker() {
        super();
        source = CallTracker.Source.ADAPTER;
    }

    @Override
    protected void track(Source type) {
        // Sources other than ADAPTER leave state unchanged.
        if (type == Source.ADAPTER) {
            if (state != -1) {
                state = -1;
            }
        }
    }

    public void trackBind() {
        track(source);
        state = 1;
    }

    public void trackCount() {
        track(source);
        state = 2;
    }
}
