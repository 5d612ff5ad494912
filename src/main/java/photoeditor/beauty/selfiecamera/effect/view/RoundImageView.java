/*
 * An ImageView that shows its images with rounded corners, using the radius from the
 * round_corner_radius attribute. Bitmaps, resources and, when the radius is positive, any other
 * drawable are rasterized where needed and wrapped in a RoundedBitmapDrawable with that radius.
 * They are then passed to setImageDrawable, which hands rounded drawables straight to ImageView.
 * Each measure and layout pass also moves a private ViewStage subclass to stage one and stage two.
 */
package photoeditor.beauty.selfiecamera.effect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.ViewStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCViewInterface;

public class RoundImageView extends ImageView implements BCViewInterface {

	/**
	 * Radius in pixels, read once in the constructor. It is 0 when the attribute is not set, which
	 * leaves other drawables unrounded.
	 */
	float cornerRadius;
	/**
	 * Stage tracker advanced by onMeasure and onLayout.
	 */
	private ViewOnlyStage viewStage;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attr) {
		this(context, attr, 0);

	}

	public RoundImageView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		viewStage = new ViewOnlyStage();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			//4.3 以前的版本使用软件绘制
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// attr is null for the one-argument constructor, so the radius then takes its default of 0
		// unless it is set elsewhere.
		TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.RoundImageView);
		cornerRadius = a.getDimension(R.styleable.RoundImageView_round_corner_radius, 0f);
		a.recycle();

	}


	@Override
	public void setImageBitmap(Bitmap bm) {
		// Wraps the bitmap even when the radius is 0, so the result always takes the first branch
		// of setImageDrawable.
		RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), bm);
		d.setCornerRadius(cornerRadius);
		setImageDrawable(d);
	}

	@Override
	public void setImageDrawable(@Nullable Drawable drawable) {
		// Null, already-rounded drawables and a radius that is not positive (including NaN,
		// through the negated test) go to ImageView unchanged. The instanceof check also ends the
		// recursion below.
		if (drawable == null || drawable instanceof RoundedBitmapDrawable || !(cornerRadius > 0)) {
			super.setImageDrawable(drawable);
		} else {
			// A drawable without an intrinsic size, such as a colour reporting -1, takes the
			// view's size: in a 200x100 view it becomes 200x100.
			int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
			int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
			// Before the first layout the width is 0, so such a drawable is dropped and the
			// current image stays.
			if (!(width > 0 && height > 0)) {
				return;
			}
			drawable.setBounds(0, 0, width, height);
			// Rasterizes the drawable into an ARGB bitmap of that size so it can be rounded.
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			drawable.draw(new Canvas(b));

			RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), b);
			d.setCornerRadius(cornerRadius);
			// Re-enters with a RoundedBitmapDrawable, which takes the first branch.
			setImageDrawable(d);
		}
	}


	@Override
	public void setImageResource(int resId) {
		// getDrawable throws for an id that does not name a drawable resource.
		Drawable drawable = getContext().getResources().getDrawable(resId);
		// A drawable with no intrinsic size, such as a colour, takes the view's size there.
		if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			setImageDrawable(drawable);
			return;
		}
		// Same rasterize-and-round path as setImageDrawable, but always at the resource's
		// intrinsic size and even when the radius is 0.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(b));

		RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), b);
		d.setCornerRadius(cornerRadius);
		setImageDrawable(d);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Moves the tracker to stage one after every measure pass.
		if (viewStage != null){
			viewStage.stageOne();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Moves the tracker to stage two after every layout pass.
		if (viewStage != null){
			viewStage.stageTwo();
		}
	}

	@Override
	public void avuewai() {

	}


	/**
	 * Passes on only VIEW state changes.
	 */
	private static class ViewOnlyStage extends  ViewStage{
		@Override
		protected void onStateChange(HostType host) {
			// ViewStage's own stage methods pass VIEW, so from them every call reaches the reset.
			if (host !=HostType.VIEW){
				return;
			}
			super.onStateChange(host);
		}
	}

	@Override
	public void bcViewUselessOne() {

	}
}
