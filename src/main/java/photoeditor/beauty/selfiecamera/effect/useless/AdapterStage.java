/*
 * Records a stage from 1 to 3 for an adapter host. Each stage method first resets the stage to -1
 * through onStateChange.
 */
package photoeditor.beauty.selfiecamera.effect.useless;

public class AdapterStage extends HostStage {
	private int stage = -1;

	public AdapterStage() {
		this.host = HostType.ADAPTER;
	}

	@Override
	protected void onStateChange(HostType host) {
		if (host == HostType.ADAPTER) {
			if (stage != -1) {
				stage = -1;
			}
		}
	}

	public void stageOne() {
		onStateChange(host);
		stage = 1;
	}

	public void stageTwo() {
		onStateChange(host);
		stage = 2;
	}

	public void stageThree() {
		onStateChange(host);
		stage = 3;
	}

}
