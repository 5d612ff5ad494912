package camera.best.libcamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import camera.best.libcamera.R;

import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.lib.util.bitmap.BitmapLoader;

/**
 * Shows the photo passed under "SelectPicturePath" and offers camera, edit and share. The
 * subclass supplies the screens and what to do with the shared image and the picked photo.
 */
public abstract class BasePreviewActivity extends AppCompatActivity {

	/** The image to share, set before onBitmapReady. */
	protected Bitmap squareShareImage;
	protected Uri pickedUri;
	private Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libcamera_activity_preview);
		pickedUri = getIntent().getParcelableExtra("SelectPicturePath");
		if (pickedUri != null) {
			photo = BitmapLoader.load(this, pickedUri, ScreenInfoUtil.screenHeight(this));
			((ImageView) findViewById(R.id.preview_image)).setImageBitmap(photo);
		}
		findViewById(R.id.preview_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BasePreviewActivity.this, getCameraClass());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		findViewById(R.id.preview_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPhotoPicked(pickedUri);
			}
		});
		findViewById(R.id.preview_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				squareShareImage = photo;
				onBitmapReady(squareShareImage);
				// Without a photo nothing is shared, so nothing is counted.
				if (pickedUri != null) {
					onShareDone();
				}
			}
		});
	}

	/** Runs when the user shares. */
	public void onShareDone() {
	}

	public abstract Class getEditorClass();

	public abstract Class getShareClass();

	public abstract Class getCameraClass();

	protected abstract void onBitmapReady(Bitmap bitmap);

	protected abstract String getFileProviderAuthority();

	public abstract void onPhotoPicked(Uri pickedUri);
}
