/*
 * Supplies frame overlay entries indexed for ResourceManager callers. The constructor records a
 * FrameType and populate fills the list: twelve entries for SQUARE, twelve for RECTANGLE and none
 * for any other type or for null. getItem and getFrame both read that list by position, getCount
 * reports its size, and getFrames hands out the list itself. Each entry links an asset image to a
 * CollageLayout.LayoutType and a ratio, with the same blend mode, alpha values and category
 * throughout.
 */
package camera.best.libcamera.frame;

import camera.best.libcamera.border.CollageLayout.LayoutType;
import camera.best.libcamera.useless.uinterface.ILibCameraBorder;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.resource.ResourceItem;
import org.aurona.lib.resource.manager.ResourceManager;

/**
 * A fixed list of frame items chosen by FrameType and built once in the constructor. List position
 * is the index used by getItem and getFrame.
 */
public class FrameCatalog implements ILibCameraBorder,ResourceManager {
	public enum FrameType {
		ONETOONE, 
		THREETOFOUR,
		SQUARE,
		MIRROR,
		FISHEYE,
		RECTANGLE
	}
	/**
	 * Created with the object, before the constructor body calls populate; within this class only
	 * populate adds to it.
	 */
	List<FrameItem> frames = new ArrayList<FrameItem>();
	/**
	 * The constructor overwrites this RECTANGLE initial value, so it never decides which entries
	 * are built.
	 */
	private FrameType type = FrameType.RECTANGLE;
	@Override
	public ResourceItem getItem(int index) {
		// Returns the same FrameItem as getFrame, seen as a ResourceItem through FrameItem's
		// ImageResource parent.
		return this.getFrame(index);
	}

	/**
	 * populate reads this.type, so this assignment must stay ahead of the call. A null type makes
	 * populate add nothing, so getCount returns 0.
	 */
	public FrameCatalog(FrameType type) {
		this.type = type;
		populate(frames);
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	public FrameItem getFrame(int position) {
		// An index outside 0 to getCount() minus 1 throws IndexOutOfBoundsException from
		// ArrayList.get.
		return frames.get(position);
	}

	/**
	 * fileType sets only the image location, and the icon location is always ASSERT. previewpath
	 * becomes the icon and packagepath the image, which in every catalog entry are the same file.
	 */
	protected FrameItem createFrame(String name, String category, String previewpath, String packagepath,
			ResourceItem.LocationType fileType, FrameItem.BlendMode blendMode, int startAlpha, int offset, int endAlpha, LayoutType layoutType, float ratio) {
		FrameItem frame = new FrameItem();
		frame.setName(name);
		frame.setIconFileName(previewpath);
		frame.setIconType(ResourceItem.LocationType.ASSERT);
		frame.setStartAlpha(startAlpha);
		frame.setOffset(offset);
		frame.setEndAlpha(endAlpha);
		frame.setImageFileName(packagepath);
		frame.setImageType(fileType);
		frame.setBlendMode(blendMode);
		frame.setCategory(category);
		frame.setLayoutType(layoutType);
		frame.setRatio(ratio);
		return frame;
	}

	public List<FrameItem> getFrames() {
		// Returns the live list, so a caller's changes show up in getFrame and getCount. An empty
		// catalog, such as one built for MIRROR, gives null here while getCount gives 0, so
		// callers must check for null.
		if (frames != null && frames.size() > 0) {
			return frames;
		}
		return null;
	}

	private void populate(List<FrameItem>catalog)
	{
		// Clearing first means a repeat call rebuilds the list instead of appending a second copy
		// of each entry.
		catalog.clear();
		// The order of the add calls sets the index order, and the names do not follow it:
		// frame_s_06 is added ninth and so sits at index 8, right after frame_s_09 at index 7.
		if (type == FrameType.SQUARE) {

			// In this group the HORIZONTAL layouts get 2.0 and 3.0 and their VERTICAL counterparts
			// the reciprocals 1/2 and 1/3. Every entry uses MULTIPLY with start alpha 220, offset
			// 0 and end alpha 255, and that offset of 0 replaces FrameItem's default of 20.
			catalog.add(createFrame("frame_s_00", "sky", "frame/s/frame_000.png", "frame/s/frame_000.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.ONE_SINGLE, 1.0f));
			catalog.add(createFrame("frame_s_01", "sky", "frame/s/frame_010.png", "frame/s/frame_010.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.TWO_HORIZONTAL_SQUARE, 2.0f));
			catalog.add(createFrame("frame_s_02", "sky", "frame/s/frame_011.png", "frame/s/frame_011.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.TWO_VERTICAL_SQUARE, 1.0f/2.0f));
			catalog.add(createFrame("frame_s_03", "sky", "frame/s/frame_012.png", "frame/s/frame_012.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_HORIZONTAL_SQUARE, 3.0f));
			catalog.add(createFrame("frame_s_04", "sky", "frame/s/frame_013.png", "frame/s/frame_013.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_VERTICAL_SQUARE, 1.0f/3.0f));
			catalog.add(createFrame("frame_s_07", "sky", "frame/s/frame_016.png", "frame/s/frame_016.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_LEFT_SQUARE, 2.0f));
			catalog.add(createFrame("frame_s_08", "sky", "frame/s/frame_017.png", "frame/s/frame_017.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_TOP_SQUARE, 1.0f/2.0f));
			catalog.add(createFrame("frame_s_09", "sky", "frame/s/frame_018.png", "frame/s/frame_018.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.FOUR_SQUARE, 1.0f));
			catalog.add(createFrame("frame_s_06", "sky", "frame/s/frame_015.png", "frame/s/frame_015.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.SIX_VERTICAL_SQUARE, 2.0f/3.0f));
			catalog.add(createFrame("frame_s_010", "sky", "frame/s/frame_019.png", "frame/s/frame_019.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.FOUR_RIGHTTOP_SMALL_SQUARE, 0.75f));
			catalog.add(createFrame("frame_s_011", "sky", "frame/s/frame_020.png", "frame/s/frame_020.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_LEFTTBOTTOM_SMALL_SQUARE, 4.0f/3.0f));
			catalog.add(createFrame("frame_s_012", "sky", "frame/s/frame_021.png", "frame/s/frame_021.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.TWO_BOTTOM_SMALL_SQUARE, 2.0f/3.0f));

		} else if (type == FrameType.RECTANGLE) {
			// Each RECTANGLE ratio is the SQUARE ratio of the matching layout times 4/3.
			// ONE_SINGLE goes from 1.0 to 4/3, THREE_LEFT from 2.0 to 8/3, FOUR_SQUARE from 1.0 to
			// 4/3, and FOUR_RIGHTTOP_SMALL from 0.75 to 1.0.
			catalog.add(createFrame("frame_r_00", "sky", "frame/r/frame_01.png", "frame/r/frame_01.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.ONE_SINGLE, 4.0f/3.0f));
			catalog.add(createFrame("frame_r_01", "sky", "frame/r/frame_02.png", "frame/r/frame_02.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.TWO_HORIZONTAL_RECTANGLE, 8.0f/3.0f));
			catalog.add(createFrame("frame_r_02", "sky", "frame/r/frame_03.png", "frame/r/frame_03.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.TWO_VERTICAL_RECTANGLE, 2.0f/3.0f));
			catalog.add(createFrame("frame_r_03", "sky", "frame/r/frame_04.png", "frame/r/frame_04.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_HORIZONTAL_RECTANGLE, 4.0f));
			// 0.44444448f is 4/9 to float precision, which is THREE_VERTICAL_SQUARE's 1/3 times
			// 4/3. Likewise 0.88888896f is 8/9 (2/3 times 4/3) and 1.7777779f is 16/9 (4/3 times
			// 4/3).
			catalog.add(createFrame("frame_r_04", "sky", "frame/r/frame_05.png", "frame/r/frame_05.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_VERTICAL_RECTANGLE, 0.44444448f));
			catalog.add(createFrame("frame_r_07", "sky", "frame/r/frame_06.png", "frame/r/frame_06.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_LEFT_RECTANGLE, 8.0f/3.0f));
			catalog.add(createFrame("frame_r_08", "sky", "frame/r/frame_07.png", "frame/r/frame_07.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_TOP_RECTANGLE, 2.0f/3.0f));
			catalog.add(createFrame("frame_r_09", "sky", "frame/r/frame_08.png", "frame/r/frame_08.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.FOUR_SQUARE, 4.0f/3.0f));
			catalog.add(createFrame("frame_r_06", "sky", "frame/r/frame_09.png", "frame/r/frame_09.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.SIX_VERTICAL_RECTANGLE, 0.88888896f));
			catalog.add(createFrame("frame_r_010", "sky", "frame/r/frame_10.png", "frame/r/frame_10.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.FOUR_RIGHTTOP_SMALL_RECTANGLE, 1.0f));
			catalog.add(createFrame("frame_r_011", "sky", "frame/r/frame_11.png", "frame/r/frame_11.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.THREE_LEFTTBOTTOM_SMALL_RECTANGLE, 1.7777779f));
			catalog.add(createFrame("frame_r_012", "sky", "frame/r/frame_12.png", "frame/r/frame_12.png",
					ResourceItem.LocationType.ASSERT, FrameItem.BlendMode.MULTIPLY, 220, 0, 255, LayoutType.TWO_BOTTOM_SMALL_RECTANGLE, 0.88888896f));
		}
	}

	@Override
	public void cameraBorder() {
		
	}

	@Override
	public void cameraBorderShow() {
		
	}
}
