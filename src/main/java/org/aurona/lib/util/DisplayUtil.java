package org.aurona.lib.util;

/**
 * ScreenInfoUtil under the name CameraAdjustView uses.
 */
public class DisplayUtil extends ScreenInfoUtil {
}
