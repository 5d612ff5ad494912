/*
 * Holds one frame's blend mode, alpha values, offset, category, collage layout and ratio on top of
 * the image and icon data it inherits from ImageResource. FrameCatalog.createFrame sets all seven
 * through the setters.
 */
package camera.best.libcamera.frame;

import camera.best.libcamera.border.CollageLayout.LayoutType;
import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

import org.aurona.lib.resource.ImageResource;

public class FrameItem extends ImageResource implements ILibCameraBorder
{
	public enum BlendMode {
		MULTIPLY,SCREEN,OVERLAY,LIGHTEN,DARKEN,BLEND_HARD_LIGHT,BLEND_SOFT_LIGHT,LINEAR_BURN,COLOR_BURN
	}
	/**
	 * Null until setBlendMode is called; the fields below start with the defaults shown.
	 */
	private BlendMode blendMode;
	private int startAlpha = 255;
	/**
	 * Defaults to 20, but every FrameCatalog entry sets it to 0.
	 */
	private int offset = 20;
	private int endAlpha = 255;
	private String category;
	private LayoutType layoutType = LayoutType.ONE_SINGLE;
	private float ratio = 1.0f;
	public LayoutType getLayoutType() {
		return layoutType;
	}
	public void setLayoutType(LayoutType layoutType) {
		this.layoutType = layoutType;
	}

	public void setBlendMode(BlendMode blendMode) {
		this.blendMode = blendMode;
	}


	public void setStartAlpha(int startAlpha) {
		this.startAlpha = startAlpha;
	}


	public void setOffset(int offset) {
		this.offset = offset;
	}


	public void setEndAlpha(int endAlpha) {
		this.endAlpha = endAlpha;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	public float getRatio() {
		return ratio;
	}
	@Override
	public void cameraBorder() {
		
	}
	@Override
	public void cameraBorderShow() {
		
	}
}
