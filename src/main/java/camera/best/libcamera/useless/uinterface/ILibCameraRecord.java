/*
 * Declares three parameterless void callbacks for an implementing class to supply.
 */
package camera.best.libcamera.useless.uinterface;

public interface ILibCameraRecord {

    void cameraDown();
    void cameraRecordError();
    void cameraRecordNow();
}
