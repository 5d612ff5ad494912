/*
 * Declares two no-argument void callbacks; RoundImageView implements both empty.
 */
package photoeditor.beauty.selfiecamera.effect.useless.uinterface;

public interface BCViewInterface {

	void avuewai();

	void bcViewUselessOne();
}
