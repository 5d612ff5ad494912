/*
 * Loads a background image from a file path when its location type is CACHE, and leaves the other
 * location types to the inherited image loading. getImageBitmap and getIconBitmap return a bitmap
 * straight away. loadImageBitmap gives its result to a listener on the calling thread. The select
 * adapter reads isAvailable and isLoading to decide whether a tile shows its download or progress
 * overlay.
 */
package photoeditor.beauty.selfiecamera.effect.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.ImageResource;
import org.aurona.lib.resource.Resource;

import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCNormalResInterface;

public class FileBitmapResource extends ImageResource implements BCNormalResInterface {

    /**
     * Starts as true. When the adapter reads true through isAvailable, it fades the download
     * overlay out.
     */
    private boolean available = true;
    private int stateFlag = 0;
    /**
     * The adapter reads this through isLoading. When it is true, a recycled tile shows its
     * progress bar in place of the download icon.
     */
    private boolean loading = false;

    @Override
    public Bitmap getImageBitmap() {
        // For CACHE the file name is a path opened with FileInputStream. A sample size of 1
        // decodes at full resolution.
        if (this.imageType == Resource.LocationType.CACHE) {
            return this.decodeSampled(context, this.getImageFileName(), 1);
        } else {
            return super.getImageBitmap();
        }
    }

    @Override
    public void loadImageBitmap(Context context, ImageResource.OnImageLoadListener callback) {
        // A null type reports failure and then falls through. None of the branches below matches
        // null, so no finish callback follows.
        if (this.imageType == null && callback != null) {
            callback.onImageLoadFailed();
        }
        // RES and ASSERT both load the file name as an asset through BitmapUtil, on the calling
        // thread, before the callback fires.
        if (this.imageType == Resource.LocationType.RES) {
            if (callback != null) {
                callback.onImageLoadFinish(BitmapUtil.loadAssetBitmap(getResources(), imageFileName));
            }
        } else if (this.imageType == Resource.LocationType.ASSERT) {
            if (callback != null) {
                callback.onImageLoadFinish(BitmapUtil.loadAssetBitmap(getResources(), imageFileName));
            }
        } else if (this.imageType == Resource.LocationType.CACHE) {
            // A failed read gives null, and that null goes to onImageLoadFinish, not
            // onImageLoadFailed.
            Bitmap bitmap = this.decodeSampled(context, this.getImageFileName(), 1);
            if (callback != null) {
                callback.onImageLoadFinish(bitmap);
            }
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        // This check runs before the type check, so a null icon name never reaches
        // FileInputStream.
        if (this.getIconFileName() == null) {
            return null;
        }
        if (this.getIconType() == Resource.LocationType.CACHE) {
            return this.decodeSampled(context, this.getIconFileName(), 1);
        } else {
            return super.getIconBitmap();
        }
    }

    /**
     * Decodes path into ARGB_8888 with the given inSampleSize: 1 keeps full size, and 2 halves
     * each side. An IOException such as a missing file is printed and gives null, and so does a
     * stream that BitmapFactory cannot decode.
     */
    private Bitmap decodeSampled(Context context, String path, int sampleSize) {
        Bitmap bitmap = null;
        InputStream stream;
        try {
            stream = new FileInputStream(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void normalResUseless() {

    }

    @Override
    public void normalResNew1() {

    }

    @Override
    public void normalResNouse() {

    }
}
