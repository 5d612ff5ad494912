/*
 * Records a stage from 1 to 3 for a view host. Its stage methods pass HostType.VIEW directly
 * rather than the host field, so an override always receives VIEW.
 */
package photoeditor.beauty.selfiecamera.effect.useless;

public class ViewStage extends HostStage {
	private int stage = -1;

	public ViewStage() {
		this.host = HostType.VIEW;
	}

	@Override
	protected void onStateChange(HostType host) {
		if (host == HostType.VIEW){
			if (stage != -1){
				stage = -1;
			}
		}
	}

	public void stageOne(){
		onStateChange(HostType.VIEW);
		stage = 1;
	}

	public void stageTwo(){
		onStateChange(HostType.VIEW);
		stage = 2;
	}

	public void stageThree(){
		onStateChange(HostType.VIEW);
		stage = 3;
	}

}
