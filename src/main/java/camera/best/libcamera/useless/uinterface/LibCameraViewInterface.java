/*
 * Two parameterless void callbacks; CameraAdjustView implements both with empty bodies.
 */
package camera.best.libcamera.useless.uinterface;

public interface LibCameraViewInterface {

    void onViewReady();

    void bcViewUselessOne();
}
