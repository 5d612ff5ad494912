/*
 * Records a numbered stage for an activity host. Each stage method calls onStateChange, which
 * resets the stage to -1, and then stores its own number from 1 to 4.
 */
package photoeditor.beauty.selfiecamera.effect.useless;

public class ActivityStage extends HostStage {
	/**
	 * Starts at -1, the same value that onStateChange resets it to.
	 */
	private int stage = -1;

	public ActivityStage() {
		super();
		this.host = HostType.ACTIVITY;
	}

	@Override
	protected void onStateChange(HostType host) {
		if (host == HostType.ACTIVITY){
			if (stage != -1){
				stage = -1;
			}
		}
	}

	public void stageOne(){
		onStateChange(host);
		stage = 1;
	}

	public void stageTwo(){
		onStateChange(host);
		stage = 2;
	}

	public void stageThree(){
		onStateChange(host);
		stage = 3;
	}

	public void stageFour(){
		onStateChange(host);
		stage = 4;
	}

}
