package camera.best.libcamera.useless.uinterface;

/**
 * Two no-argument callbacks with no return values.
 */
public interface LIbCameraAdapterInterface {

    void aadapterwai();
    void bcAdapterUselessOne();
}
