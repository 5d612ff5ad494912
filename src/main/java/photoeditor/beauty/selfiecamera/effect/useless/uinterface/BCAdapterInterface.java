/*
 * Declares two no-argument void callbacks for implementers to supply.
 */
package photoeditor.beauty.selfiecamera.effect.useless.uinterface;

public interface BCAdapterInterface {

	void aadapterwai();

	void bcAdapterUselessOne();
}
