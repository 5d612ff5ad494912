package org.aurona.lib.util;

/**
 * ScreenUtil under the name StickerBar uses.
 */
public class ScreenUtils extends ScreenUtil {
}
