/*
 * Describes one sticker or sticker group as an ImageResource with an extra asset folder path. Its
 * icon can be decoded from the app's assets at reduced size through a static helper.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.aurona.lib.resource.ImageResource;

import java.io.InputStream;

import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCStickerInterface;

public class StickerInfo extends ImageResource implements BCStickerInterface {
    /**
     * The loader sets this only for groups, for example "sticker/cat"; entries for single stickers
     * leave it null.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public static Bitmap decodeFromAssets(Context context, String pathName, int scale) {
        Bitmap bitmap = null;

        // A null path returns null without opening the assets.
        if (null == pathName) {
            return bitmap;
        }
        try {
            AssetManager am = context.getResources().getAssets();
            InputStream is = am.open(pathName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel and has no alpha; a sample size of 2 decodes a
            // 512x512 asset as 256x256, a quarter of the pixels.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = scale;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Bitmap getIconBitmap() {
        // Sample size 2 halves each dimension of the icon.
        return decodeFromAssets(context, getIconFileName(), 2);
    }

    @Override
    public void stickerNew1() {

    }

    @Override
    public void stickerNouse() {

    }

    @Override
    public void stickerUseless() {

    }
}
