/*
 * Tests three helpers of the bitmap library under Robolectric: bounded decoding of an image file,
 * asynchronous saving that reports through a listener, and finding a Uri in an intent's extras.
 * Every input file is written into the application's cache directory. Each test builds its input,
 * calls one static helper, and asserts on the value it returns or on what the listener received.
 */
package org.sylavel.lib.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.sylavel.lib.bitmap.load.BitmapSampler;
import org.sylavel.lib.bitmap.save.BitmapSaver;
import org.sylavel.lib.bitmap.save.OnSaveListener;
import org.sylavel.lib.bitmap.save.SaveDir;
import org.sylavel.lib.util.IntentUriHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapLoadSaveTest {
    /**
     * Robolectric supplies a fresh application for each test, so this context and its cache
     * directory belong to one test only.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodeIsBoundedToTheSizeKeepingTheShape() throws Exception {
        // A 3:1 image, so an aspect ratio that is not kept would show in the height.
        File file = new File(context.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The longer side is bounded to 1280 and the shape is kept: 1000 × 1280 / 3000 = 426.67,
        // which the expected 427 shows is rounded, not truncated.
        Bitmap bitmap = BitmapSampler.decodeSampledBitmap(context, Uri.fromFile(file), 1280);
        assertEquals(1280, bitmap.getWidth());
        assertEquals(427, bitmap.getHeight());
        // A file that does not exist yields null rather than an exception.
        assertNull(BitmapSampler.decodeSampledBitmap(context, Uri.fromFile(new File(file.getParent(), "none.png")), 1280));
    }

    @Test
    public void saveFailsWhenTheAuthorityServesNoSuchFile() throws Exception {
        // A one-element array lets the anonymous listener record the exception from a callback,
        // since it can only capture effectively final locals.
        final Exception[] failure = new Exception[1];
        // No provider is registered under this authority, so the save is expected to end in
        // onSaveFailed.
        BitmapSaver.saveBitmap(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), SaveDir.PICTURESAPPDIR,
                Bitmap.CompressFormat.JPEG, new OnSaveListener() {
                    @Override
                    public void onSaveDone(String filePath, Uri resultUri) {
                    }

                    @Override
                    public void onSaveFailed(Exception exception) {
                        failure[0] = exception;
                    }
                }, "no.such.authority");
        // The save finishes off the main thread. This polls for at most about 2 seconds (200 × 10
        // ms), idling the main looper each round so a callback posted to it runs, and it stops as
        // soon as a failure arrives.
        for (int i = 0; i < 200 && failure[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failure[0]);
    }

    @Test
    public void uriFromIntentFindsAUriAmongTheExtrasOnly() {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The Uri is found under an arbitrary extra key, not only under a fixed one.
        assertEquals(uri, IntentUriHelper.uriFromIntent(new Intent().putExtra("picked", uri)));
        // A Bitmap under "data" is not a Uri, so the lookup gives null.
        assertNull(IntentUriHelper.uriFromIntent(new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))));
    }
}
