package org.sylavel.libadphotoselect.useless;

/**
 * Subclasses must assign source themselves; the base leaves it null.
 */
public abstract class CallTracker {

    public static enum Source {
        VIEW,
        ADAPTER
    }

    protected CallTracker.Source source;

    protected abstract void track(CallTracker.Source type);
}
