/*
 * Declares two parameterless void callbacks for an implementing class to supply.
 */
package camera.best.libcamera.useless.uinterface;

public interface LibCameraAdapterInterface {

    void aadapterwai();
    void bcAdapterUselessOne();
}
