/*
 * Base type that pairs a HostType field with an abstract onStateChange hook.
 */
package photoeditor.beauty.selfiecamera.effect.useless;

public abstract class HostStage {
	public enum HostType {
		ACTIVITY, VIEW, FRAGMENT, ADAPTER;
	}

	protected HostType host;

	protected abstract void onStateChange(HostType host);

}
