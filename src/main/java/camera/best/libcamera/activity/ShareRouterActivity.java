/*
 * Photo selection screen that forwards the chosen image to another activity. onCreate turns on
 * cropping and reads the target names from the launching intent. Picked, captured and cropped
 * photos all go through startTargetActivity. It starts either getTargetClass(), when the source is
 * "editor", or the class named by the "PreviewActivity" extra. It passes the image Uri as
 * "SelectPicturePath" and then closes this screen.
 */
package camera.best.libcamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import camera.best.libcamera.R;

import java.io.File;

import org.sylavel.lib.util.IntentImageUtil;
import org.sylavel.libadphotoselect.photoselect.PhotoSelectActivity;

public class ShareRouterActivity extends PhotoSelectActivity {

	private String previewActivityName;
	private String shareActivityName;
	private String sourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCrop(true);
		Intent intent = getIntent();
		previewActivityName = intent.getStringExtra("PreviewActivity");
		shareActivityName = intent.getStringExtra("ShareActivity");
		sourceType = intent.getStringExtra("whichActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A null Uri is ignored. If the preview class name does not load, the error is logged and this
	 * screen stays open with nothing started.
	 */
	private void startTargetActivity(Uri picUri) {
		if (picUri == null) return;
		Intent intent;
		try {
			if (sourceType != null && sourceType.equals("editor")) {
				intent = new Intent(ShareRouterActivity.this, getTargetClass());
			} else {
				intent = new Intent(ShareRouterActivity.this, Class.forName(previewActivityName));
				// Only the preview route passes the share activity name onward.
				intent.putExtra("ShareActivity", shareActivityName);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		intent.putExtra("SelectPicturePath", picUri);
		startActivity(intent);
		finish();
	}

	@Override
	public void onPhotoPicked(final Uri picUri) {
		startTargetActivity(picUri);
	}

	/**
	 * Target class for the editor route; this class returns null.
	 */
	public Class getTargetClass() {
		return null;
	}

	@Override
	public void onPhotoSelectStart() {
		super.onPhotoSelectStart();
	}

	@Override
	public void onPhotoCaptured(Uri picUri) {
		startTargetActivity(picUri);
	}

	@Override
	public void onPhotoCropped(Uri picUri) {
		startTargetActivity(picUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT_OK and request code 1 or 2 are handled; the super
		// implementation is not called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Request 1 takes the image from the result's data Uri, or from its extras
					// when no data Uri is given.
					Uri uri = data.getData();
					if (uri == null) {
						if (data.getExtras() != null) {
							uri = IntentImageUtil.getImageUri(data);
						}
					}
					if (uri == null) {
						// onPickError is empty here, so this failure shows nothing unless a
						// subclass overrides it.
						onPickError(getResources().getString(R.string.take_pic_fail));
					} else {
						onPhotoCaptured(uri);
					}
					break;
				case 2:
					// Request 2 reads the capture from a fixed file under external storage, when the
					// camera wrote it.
					File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + ".tmpb/capture.jpg");
					Uri pickUri = file.exists() ? Uri.fromFile(file) : null;
					if (pickUri != null) {
						onPhotoPicked(pickUri);
					} else if (data != null && data.getExtras() != null) {
						uri = IntentImageUtil.getImageUri(data);
						onPhotoPicked(uri);
					} else {
						showToast(getResources().getString(R.string.pic_not_exist));
					}
					break;
			}
		}
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(ShareRouterActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPickError(String photoPath) {

	}
}
