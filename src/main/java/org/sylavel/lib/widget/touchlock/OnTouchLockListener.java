package org.sylavel.lib.widget.touchlock;

/**
 * Told when the picture under a tool should stop (true) or go back to (false) taking touches.
 */
public interface OnTouchLockListener {
    void onTouchLock(Boolean locked);
}
