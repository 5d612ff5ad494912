package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A fix of the host, registered for every run in robolectric.properties: Robolectric lists a folder
 * that holds folders as the files inside them ("red/icon.png"); a device lists the folders' names
 * ("red"), which the sticker loader expects.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.Q, isInAndroidSdk = false)
public class ShadowFolderAssetManager extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
