/*
 * Declares three no-argument void methods for implementers to supply.
 */
package photoeditor.beauty.selfiecamera.effect.useless.uinterface;

public interface BCNormalResInterface {

	void normalResNew1();

	void normalResUseless();

	void normalResNouse();

}
