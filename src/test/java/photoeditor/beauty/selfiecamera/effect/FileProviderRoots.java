package photoeditor.beauty.selfiecamera.effect;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it first read in a static cache, while Robolectric gives each test
 * new storage folders in the same class loader: tests that share files through it clear the cache.
 */
public final class FileProviderRoots {
    public static void reset() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
