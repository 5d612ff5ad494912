/*
 * Holds camera and editing choices in static fields shared by the whole process. Each field is
 * read and written through a static accessor pair with no synchronization, so every getter returns
 * whatever the last setter stored, from any screen or thread. The fields start from fixed
 * defaults: rectangular frame, 4:3 aspect ratio, first index, zero countdown, single collage
 * layout, the SURI filter, vignette off and beauty on.
 */
package camera.best.libcamera.config;

import android.net.Uri;

import camera.best.libcamera.border.CollageLayout;
import camera.best.libcamera.frame.FrameCatalog;

import org.aurona.lib.filter.gpu.GPUFilterType;

public class CameraSettings {

    /**
     * Starts as RECTANGLE; setShape stores any FrameType it is given, including null.
     */
    private static FrameCatalog.FrameType shape = FrameCatalog.FrameType.RECTANGLE;
    private static boolean enabled = false;
    /**
     * Kept as a single float quotient, so 4:3 is stored as about 1.333 and callers get back no
     * separate numerator or denominator.
     */
    private static float aspectRatio = 4f / 3f;
    private static int selectedIndex = 0;
    private static boolean active = false;
    /**
     * Starts at 0; setCountdown stores any int as given, with no range check on negative values.
     */
    private static int countdown = 0;
    private static CollageLayout.LayoutType layoutType = CollageLayout.LayoutType.ONE_SINGLE;
    private static GPUFilterType filterType = GPUFilterType.SURI;
    private static boolean locked = false;
    /**
     * Has no initializer, so getScale returns 0f until setScale is first called.
     */
    private static float scale;
    private static Uri imageUri = null;
    private static boolean vignetteOn = false;
    private static boolean beautyOn = true;

    public static void setShape(FrameCatalog.FrameType type) {
        shape = type;
    }

    public static FrameCatalog.FrameType getShape() {
        return shape;
    }

    public static void setEnabled(boolean newValue) {
        enabled = newValue;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setAspectRatio(float ratio) {
        aspectRatio = ratio;
    }

    public static float getAspectRatio() {
        return aspectRatio;
    }

    public static void setSelectedIndex(int newValue) {
        selectedIndex = newValue;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setCountdown(int newValue) {
        countdown = newValue;
    }

    public static int getCountdown() {
        return countdown;
    }

    public static void setImageUri(Uri uri) {
        imageUri = uri;
    }

    public static void setLayoutType(CollageLayout.LayoutType newValue) {
        layoutType = newValue;
    }

    public static CollageLayout.LayoutType getLayoutType() {
        return layoutType;
    }

    public static void setFilterType(GPUFilterType newValue) {
        filterType = newValue;
    }

    public static GPUFilterType getFilterType() {
        return filterType;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean newValue) {
        locked = newValue;
    }

    public static void setScale(float newValue) {
        scale = newValue;
    }

    public static float getScale() {
        return scale;
    }

    public static void setVignetteOn(boolean newValue) {
        vignetteOn = newValue;
    }

    public static boolean isVignetteOn() {
        return vignetteOn;
    }

    public static void setBeautyOn(boolean newValue) {
        beautyOn = newValue;
    }

    public static boolean isBeautyOn() {
        return beautyOn;
    }
}
