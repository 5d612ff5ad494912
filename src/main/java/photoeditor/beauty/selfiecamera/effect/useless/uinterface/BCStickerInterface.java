/*
 * Declares three no-argument void methods for implementers to supply.
 */
package photoeditor.beauty.selfiecamera.effect.useless.uinterface;

public interface BCStickerInterface {

	void stickerNew1();

	void stickerUseless();

	void stickerNouse();
}
