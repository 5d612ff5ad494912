/*
 * Turns a LayoutType choice into three values that callers read back: an int id, a cell count and
 * a newly built BaseBorder subclass instance. configure is the only method that changes the
 * fields, and it sets all three together, so the getters describe the most recent configure call.
 * Before any call the getters return 0, 0 and null, so configure must come first. FrameItem stores
 * one of these LayoutType values for each frame.
 */
package camera.best.libcamera.border;

import camera.best.libcamera.useless.uinterface.ILibCameraBorder;
import camera.best.libcamera.border2.BaseBorder;
import camera.best.libcamera.border2.BottomStripBorder;
import camera.best.libcamera.border2.ThirdsStripBorder;
import camera.best.libcamera.border2.SplitHalfBorder;
import camera.best.libcamera.border2.SplitHalf43Border;
import camera.best.libcamera.border2.SplitHalfSquareBorder;
import camera.best.libcamera.border2.LeftHalfBorder;
import camera.best.libcamera.border2.BottomHalf43Border;
import camera.best.libcamera.border2.TopHalfBorder;
import camera.best.libcamera.border2.QuarterSplitBorder;
import camera.best.libcamera.border2.MultiPositionBorder;
import camera.best.libcamera.border2.QuadGridBorder;
import camera.best.libcamera.border2.QuadGridRatioBorder;
import camera.best.libcamera.border2.QuarterGridBorder;
import camera.best.libcamera.border2.NineGridBorder;
import camera.best.libcamera.border2.FullFrameBorder;
import camera.best.libcamera.border2.FullFrameAltBorder;
import camera.best.libcamera.border2.SixGridBorder;
import camera.best.libcamera.border2.SixGridHalfBorder;
import camera.best.libcamera.border2.RatioGridBorder;
import camera.best.libcamera.border2.SixGridThirdsBorder;
import camera.best.libcamera.border2.HalfFrameBorder;
import camera.best.libcamera.border2.NarrowThirdsBorder;
import camera.best.libcamera.border2.FourThreeBorder;
import camera.best.libcamera.border2.SquareBorder;
import camera.best.libcamera.border2.MixedFourThreeBorder;
import camera.best.libcamera.border2.MixedTwoThreeBorder;
import camera.best.libcamera.border2.DualRatioBorder;
import camera.best.libcamera.border2.HalfSquareBorder;
import camera.best.libcamera.border2.ThreeTwoPortraitBorder;
import camera.best.libcamera.border2.PortraitHalfBorder;
import camera.best.libcamera.border2.ThreeGridBorder;
import camera.best.libcamera.border2.FourThreeBorder2;
import camera.best.libcamera.border2.SquareThirdsBorder;

/**
 * Each instance holds one layout at a time, and configuring it again discards the previous values.
 */
public class CollageLayout implements ILibCameraBorder{
	/**
	 * The constants fall into groups: the plain layouts, a _SQUARE group and a matching _RECTANGLE
	 * group, then the mixed-size layouts in both variants. configure keys only on the constant, so
	 * reordering the declarations changes no id, but renaming or removing a constant breaks the
	 * switch case that names it.
	 */
	public enum LayoutType {
		ONE_SINGLE,
		TWO_HORIZONTAL,
		TWO_VERTICAL,
		THREE_HORIZONTAL,
		THREE_VERTICAL,
		FOUR_HORIZONTAL,
		FOUR_VERTICAL,
		FOUR_SQUARE,
		NINE_SQUARE,		
		TWO_HORIZONTAL_SQUARE,
		TWO_VERTICAL_SQUARE,
		THREE_HORIZONTAL_SQUARE,
		THREE_VERTICAL_SQUARE,
		SIX_HORIZONTAL_SQUARE,
		SIX_VERTICAL_SQUARE,
		THIN_MIRROR,
		ONE_RECTANGLE,
		TWO_HORIZONTAL_RECTANGLE,
		TWO_VERTICAL_RECTANGLE,
		THREE_HORIZONTAL_RECTANGLE,
		THREE_VERTICAL_RECTANGLE,
		SIX_HORIZONTAL_RECTANGLE,
		SIX_VERTICAL_RECTANGLE,
		THREE_LEFT_SQUARE,
		THREE_TOP_SQUARE,
		FOUR_RIGHTTOP_SMALL_SQUARE,
		THREE_LEFTTBOTTOM_SMALL_SQUARE,
		TWO_BOTTOM_SMALL_SQUARE,
		THREE_LEFT_RECTANGLE,
		THREE_TOP_RECTANGLE,
		FOUR_RIGHTTOP_SMALL_RECTANGLE,
		THREE_LEFTTBOTTOM_SMALL_RECTANGLE,
		TWO_BOTTOM_SMALL_RECTANGLE
	}
	/**
	 * Stays 0 until configure runs. Afterwards the two variants pair up: each _SQUARE id from 10
	 * to 15 has its _RECTANGLE twin at that id plus 8 (TWO_HORIZONTAL_SQUARE 10,
	 * TWO_HORIZONTAL_RECTANGLE 18). Each mixed _SQUARE id from 24 to 28 has its twin at that id
	 * plus 5 (THREE_LEFT_SQUARE 24, THREE_LEFT_RECTANGLE 29).
	 */
	int typeId;
	/**
	 * Stays 0 until configure runs; afterwards it is one of 1, 2, 3, 4, 6 or 9.
	 */
	int cellCount;
	public int getCellCount(){
		return cellCount;
	}
	public int getTypeId(){
		return typeId;
	}
	/**
	 * Null until configure runs. Each configure call assigns a new object, so a reference taken
	 * earlier from getShape keeps pointing at the old shape.
	 */
	BaseBorder shape;
	public BaseBorder getShape(){
		return shape;
	}
	/**
	 * Each call replaces all three fields and builds a new shape instance. Ids run from 1 to 33
	 * with no repeats but do not follow ordinal(). For example, FOUR_HORIZONTAL is declared before
	 * FOUR_SQUARE yet gets 8 against 6. cellCount matches the number word in the constant name, so
	 * SIX_VERTICAL_RECTANGLE gives 6. THIN_MIRROR has no number word and gives 1. A null layoutType
	 * throws NullPointerException from the switch.
	 */
	public void configure(int pixelWidth, int pixelHeight, LayoutType layoutType){
		// Cases are ordered by id, not by enum declaration. For instance,
		// THREE_LEFTTBOTTOM_SMALL_SQUARE is declared before TWO_BOTTOM_SMALL_SQUARE, but its case
		// comes later with id 28 against 27.
		switch (layoutType) {
		case ONE_SINGLE:
			typeId = 1;
			cellCount = 1;
			// ONE_SINGLE and ONE_RECTANGLE both give one cell but build different shape classes:
			// FullFrameAltBorder here and FullFrameBorder for id 17.
			shape = new FullFrameAltBorder();
			break;
		case TWO_HORIZONTAL:
			typeId = 2;
			cellCount = 2;
			shape = new SplitHalfBorder();
			break;
		case TWO_VERTICAL:
			typeId = 3;
			cellCount = 2;
			shape = new LeftHalfBorder();
			break;
		case THREE_HORIZONTAL:
			typeId = 4;
			cellCount = 3;
			shape = new NarrowThirdsBorder();
			break;
		case THREE_VERTICAL:
			typeId = 5;
			cellCount = 3;
			shape = new ThreeGridBorder();
			break;
		case FOUR_SQUARE:
			typeId = 6;
			cellCount = 4;
			shape = new QuadGridRatioBorder();
			break;
		case NINE_SQUARE:
			typeId = 7;
			cellCount = 9;
			shape = new NineGridBorder();
			break;
		case FOUR_HORIZONTAL:
			typeId = 8;
			cellCount = 4;
			shape = new QuarterSplitBorder();
			break;
		case FOUR_VERTICAL:
			typeId = 9;
			cellCount = 4;
			shape = new QuarterGridBorder();
			break;
		case TWO_HORIZONTAL_SQUARE:
			typeId = 10;
			cellCount = 2;
			shape = new SplitHalfSquareBorder();
			break;
		case TWO_VERTICAL_SQUARE:
			typeId = 11;
			cellCount = 2;
			shape = new TopHalfBorder();
			break;
		case THREE_HORIZONTAL_SQUARE:
			typeId = 12;
			cellCount = 3;
			shape = new SquareBorder();
			break;
		case THREE_VERTICAL_SQUARE:
			typeId = 13;
			cellCount = 3;
			shape = new SquareThirdsBorder();
			break;
		case SIX_HORIZONTAL_SQUARE:
			typeId = 14;
			cellCount = 6;
			shape = new SixGridHalfBorder();
			break;
		case SIX_VERTICAL_SQUARE:
			typeId = 15;
			cellCount = 6;
			shape = new SixGridThirdsBorder();
			break;
		// THIN_MIRROR takes id 16, between the _SQUARE group ending at 15 and ONE_RECTANGLE at 17.
		case THIN_MIRROR:
			typeId = 16;
			cellCount = 1;
			shape = new HalfFrameBorder();
			break;
		case ONE_RECTANGLE:
			typeId = 17;
			cellCount = 1;
			shape = new FullFrameBorder();
			break;
		case TWO_HORIZONTAL_RECTANGLE:
			typeId = 18;
			cellCount = 2;
			shape = new SplitHalf43Border();
			break;
		case TWO_VERTICAL_RECTANGLE:
			typeId = 19;
			cellCount = 2;
			shape = new BottomHalf43Border();
			break;
		case THREE_HORIZONTAL_RECTANGLE:
			typeId = 20;
			cellCount = 3;
			shape = new FourThreeBorder();
			break;
		case THREE_VERTICAL_RECTANGLE:
			typeId = 21;
			cellCount = 3;
			shape = new FourThreeBorder2();
			break;
		case SIX_HORIZONTAL_RECTANGLE:
			typeId = 22;
			cellCount = 6;
			shape = new SixGridBorder();
			break;
		case SIX_VERTICAL_RECTANGLE:
			typeId = 23;
			cellCount = 6;
			shape = new RatioGridBorder();
			break;
		case THREE_LEFT_SQUARE:
			typeId = 24;
			cellCount = 3;
			shape = new HalfSquareBorder();
			break;
		case THREE_TOP_SQUARE:
			typeId = 25;
			cellCount = 3;
			shape = new PortraitHalfBorder();
			break;
		case FOUR_RIGHTTOP_SMALL_SQUARE:
			typeId = 26;
			cellCount = 4;
			shape = new QuadGridBorder();
			break;
		case TWO_BOTTOM_SMALL_SQUARE:
			typeId = 27;
			cellCount = 2;
			shape = new ThirdsStripBorder();
			break;
		case THREE_LEFTTBOTTOM_SMALL_SQUARE:
			typeId = 28;
			cellCount = 3;
			shape = new MixedTwoThreeBorder();
			break;
		case THREE_LEFT_RECTANGLE:
			typeId = 29;
			cellCount = 3;
			shape = new DualRatioBorder();
			break;
		case THREE_TOP_RECTANGLE:
			typeId = 30;
			cellCount = 3;
			shape = new ThreeTwoPortraitBorder();
			break;
		case FOUR_RIGHTTOP_SMALL_RECTANGLE:
			typeId = 31;
			cellCount = 4;
			shape = new MultiPositionBorder();
			break;
		case TWO_BOTTOM_SMALL_RECTANGLE:
			typeId = 32;
			cellCount = 2;
			shape = new BottomStripBorder();
			break;
		case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
			typeId = 33;
			cellCount = 3;
			shape = new MixedFourThreeBorder();
			break;
		// Each of the 33 constants has its own case, so no constant reaches this branch. A
		// constant added to the enum without a case would leave typeId, cellCount and shape at
		// their earlier values.
		default:
			break;
		}
	}
	@Override
	public void cameraBorder() {
		
	}
	@Override
	public void cameraBorderShow() {
		
	}
	
	
}
