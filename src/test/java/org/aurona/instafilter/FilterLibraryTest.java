/*
 * Applies the filter library to a tiny 2x2 bitmap and compares pixel arrays. The tests check that
 * all looks differ, that adjust filters built from a progress of 50 leave a photo untouched, and
 * that a filter item's async icon is a 64-pixel-wide filtered copy of the placeholder. pixels
 * flattens a bitmap row by row so results can be compared with Arrays.equals or kept as strings in
 * a set.
 */
package org.aurona.instafilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.aurona.instafilter.resource.FilterResource;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageExposureFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import org.aurona.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import photoeditor.beauty.selfiecamera.effect.widget.filter.FilterResourceList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterLibraryTest {

	/** A 2x2 photo: red, green / blue, yellow, each a little off full so filters can move it. */
	private static Bitmap photo() {
		Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		b.setPixel(0, 0, Color.rgb(200, 60, 40));
		b.setPixel(1, 0, Color.rgb(50, 180, 70));
		b.setPixel(0, 1, Color.rgb(40, 70, 190));
		b.setPixel(1, 1, Color.rgb(210, 190, 60));
		return b;
	}

	private static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		// A stride equal to the width packs the rows one after another with no gaps.
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	@Test
	public void everyLookOfTheFilterListDiffersAndNoFilterKeepsThePhoto() {
		FilterResourceList list = new FilterResourceList(RuntimeEnvironment.getApplication());
		Bitmap photo = photo();
		// Each look is stored as its pixel array's string form; add returns false on a repeat, so
		// the assert names the filter type that duplicated an earlier one.
		Set<String> looks = new HashSet<>();
		for (int i = 0; i < list.getCount(); i++) {
			GPUFilterType type = ((FilterResource) list.getItem(i)).getFilterType();
			int[] result = pixels(FilterFactory.createFilter(RuntimeEnvironment.getApplication(), type).apply(photo));
			// NOFILTER must give back exactly the input pixels.
			if (type == GPUFilterType.NOFILTER) {
				assertArrayEquals(pixels(photo), result);
			}
			assertTrue(type + " looks like another", looks.add(Arrays.toString(result)));
		}
		// Every enum type is then added, including ones outside the list, this time with a null
		// context. The final size can only equal the enum's length if every type yields a distinct
		// look.
		for (GPUFilterType type : GPUFilterType.values()) {
			looks.add(Arrays.toString(pixels(FilterFactory.createFilter(null, type).apply(photo))));
		}
		assertEquals(GPUFilterType.values().length, looks.size());
	}

	@Test
	public void adjustBarsLeaveThePhotoAtTheirStartAndChangeItElsewhere() {
		Bitmap photo = photo();
		int[] original = pixels(photo);
		// Each adjust filter is built from a mapped progress value: at 50 it must leave the pixels
		// identical, and at 80 it must change them.
		for (int progress : new int[] {50, 80}) {
			GPUImageFilter[] filters = {
					new GPUImageBrightnessFilter(AdjustValueMapper.toBrightness(progress)),
					new GPUImageContrastFilter(AdjustValueMapper.toContrast(progress)),
					new GPUImageExposureFilter(AdjustValueMapper.toExposure(progress)),
					new GPUImageSaturationFilter(AdjustValueMapper.toSaturation(progress)),
					new GPUImageWhiteBalanceFilter(AdjustValueMapper.toTemperature(progress)),
					new GPUImageSharpenFilter(AdjustValueMapper.toSharpness(progress)) };
			for (GPUImageFilter filter : filters) {
				boolean same = Arrays.equals(original, pixels(filter.apply(photo)));
				assertEquals(filter.getClass().getSimpleName() + " at " + progress, progress == 50, same);
			}
		}
	}

	@Test
	public void filterIconIsThePlaceholderPhotoWithItsLook() {
		Bitmap mm = BitmapUtil.loadAssetBitmap(RuntimeEnvironment.getApplication().getResources(), "filter/mm.jpg");
		// Takes the list's second item and gives it the placeholder asset as its base bitmap.
		FilterResource item = (FilterResource) new FilterResourceList(RuntimeEnvironment.getApplication()).getItem(1);
		item.setIconBitmap(mm);
		// A one-element array lets the lambda store the result, since a lambda can't assign a
		// local variable.
		final Bitmap[] icon = new Bitmap[1];
		item.getAsyncIconBitmap(bitmap -> icon[0] = bitmap);
		// Idling the main looper delivers the icon callback before the asserts run.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(64, icon[0].getWidth());
		assertFalse(Arrays.equals(pixels(mm), pixels(icon[0])));
	}
}
