package org.sylavel.libadphotoselect.photoselect;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.service.ImageMediaItem;
import org.aurona.lib.util.ScreenInfoUtil;
import org.sylavel.libadphotoselect.R;

/**
 * Picker screen: the media store's photos, newest first, in a four-column grid, and a button that
 * takes a photo with the system camera. Subclasses receive the picked or captured photo's Uri; a
 * camera result arrives in onActivityResult with request code 1 (photo in the result Intent) or 2
 * (photo written to .tmpb/capture.jpg under external storage).
 */
public abstract class PhotoSelectActivity extends AppCompatActivity {
    private boolean crop;
    private PhotoGridFragment gridFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libps_activity_photo_select);
        findViewById(R.id.libps_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        onPhotoSelectStart();
    }

    /**
     * Reads the photos and shows them in a new grid; a tap hands the photo to onPhotoPicked.
     */
    public void onPhotoSelectStart() {
        gridFragment = PhotoGridFragment.newInstance(4, 1, ScreenInfoUtil.dip2px(this, 2.5f));
        gridFragment.setContext(this);
        gridFragment.setClickListener(new PhotoGridFragment.PhotoClickListener() {
            @Override
            public void onPhotoClick(ImageMediaItem mediaItem, View view) {
                onPhotoPicked(mediaItem.getContentUri());
            }
        });
        gridFragment.bindItems(queryPhotos(), true);
        getSupportFragmentManager().beginTransaction().replace(R.id.libps_grid_container, gridFragment).commit();
    }

    private List<ImageMediaItem> queryPhotos() {
        List<ImageMediaItem> items = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                ImageMediaItem item = new ImageMediaItem();
                item.setContentUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                item.setImageSource(cursor.getString(1));
                item.setDisplayName(cursor.getString(2));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * With external storage mounted the camera writes to .tmpb/capture.jpg (request 2, through the
     * FileProvider from Android 7 on); otherwise it returns the photo in its result (request 1).
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int requestCode = 1;
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + ".tmpb/capture.jpg");
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
            Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            requestCode = 2;
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.take_pic_fail));
        }
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public abstract void onPhotoPicked(Uri picUri);

    public abstract void onPhotoCaptured(Uri picUri);

    public abstract void onPhotoCropped(Uri picUri);

    public abstract void showToast(String msg);

    public abstract void onPickError(String photoPath);
}
