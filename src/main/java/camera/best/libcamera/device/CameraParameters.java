package camera.best.libcamera.device;

import android.hardware.Camera;

/**
 * The open android.hardware.Camera and the way it faces. Only one camera is open at a time.
 */
public class CameraParameters {
    public Camera camera;
    private boolean frontFacing = false;

    /**
     * Opens the first camera facing the asked way, or camera 0 when none does, and turns its
     * pictures upright for a portrait screen.
     */
    public void open(boolean front) {
        release();
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        if (Camera.getNumberOfCameras() > 0) {
            Camera.getCameraInfo(id, info);
        }
        frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        camera = Camera.open(id);
        camera.setDisplayOrientation(frontFacing ? (360 - info.orientation) % 360 : info.orientation);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(info.orientation);
        camera.setParameters(parameters);
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public String getFlashMode() {
        return camera.getParameters().getFlashMode();
    }

    public void setFlashMode(String mode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
