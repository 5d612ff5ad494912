/*
 * Builds a fixed, in-memory list of background image items loaded from assets and exposes it by
 * index through the ResourceManager count and get methods. The constructor picks one of two sets
 * by its type argument. Type 0 gives 18 items whose main images are PNGs, and every other value
 * gives 10 items, P1 to P10, whose main images are JPGs. Each item is made by buildItem, which
 * reads the context field, so that field is set before any item is built. The list is not changed
 * after construction, and the three BCNormalResInterface methods have empty bodies.
 */
package photoeditor.beauty.selfiecamera.effect.widget.background;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.resource.ResourceItem;
import org.aurona.lib.resource.manager.ResourceManager;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCNormalResInterface;

/**
 * Resource List for Background Item
 */

public class BackgroundResourceList implements ResourceManager, BCNormalResInterface {

    /**
     * Used by buildItem both as the item's context and for the string lookup; the context argument
     * passed to buildItem is not read.
     */
    private Context context;

    private List<ResourceItem> items = new ArrayList<>();

    private static List<Integer> ids = new ArrayList<>();

    public BackgroundResourceList(Context context,int type) {
        this.context = context;
        items.clear();
        // Any type other than 0, including negative values, falls through to the second set below.
        if(type==0){
            // All 18 items in this set share the id "P1", so buildItem gives them the same key as
            // well; only their index in items tells them apart.
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_1.png", "bg/total/bg_pic_main_1.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_2.png", "bg/total/bg_pic_main_2.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_3.png", "bg/total/bg_pic_main_3.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_4.png", "bg/total/bg_pic_main_4.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_5.png", "bg/total/bg_pic_main_5.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_6.png", "bg/total/bg_pic_main_6.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_7.png", "bg/total/bg_pic_main_7.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_8.png", "bg/total/bg_pic_main_8.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_9.png", "bg/total/bg_pic_main_9.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_10.png", "bg/total/bg_pic_main_10.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_11.png", "bg/total/bg_pic_main_11.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_12.png", "bg/total/bg_pic_main_12.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_13.png", "bg/total/bg_pic_main_13.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_14.png", "bg/total/bg_pic_main_14.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_15.png", "bg/total/bg_pic_main_15.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_16.png", "bg/total/bg_pic_main_16.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_17.png", "bg/total/bg_pic_main_17.png", R.string.bc_MosaicText));
            items.add(buildItem(context, "P1", "bg/total/bg_pic_icon_18.png", "bg/total/bg_pic_main_18.png", R.string.bc_MosaicText));
        }else{
            // Here each id is distinct, and index n holds item P(n+1): for example, index 0 is P1
            // and index 9 is P10.
            items.add(buildItem(context, "P1", "bg/total/bg_gd_icon_1.png", "bg/total/bg_gd_main_1.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P2", "bg/total/bg_gd_icon_2.png", "bg/total/bg_gd_main_2.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P3", "bg/total/bg_gd_icon_3.png", "bg/total/bg_gd_main_3.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P4", "bg/total/bg_gd_icon_4.png", "bg/total/bg_gd_main_4.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P5", "bg/total/bg_gd_icon_5.png", "bg/total/bg_gd_main_5.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P6", "bg/total/bg_gd_icon_6.png", "bg/total/bg_gd_main_6.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P7", "bg/total/bg_gd_icon_7.png", "bg/total/bg_gd_main_7.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P8", "bg/total/bg_gd_icon_8.png", "bg/total/bg_gd_main_8.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P9", "bg/total/bg_gd_icon_9.png", "bg/total/bg_gd_main_9.jpg", R.string.bc_MosaicText));
            items.add(buildItem(context, "P10", "bg/total/bg_gd_icon_10.png", "bg/total/bg_gd_main_10.jpg", R.string.bc_MosaicText));
        }
    }

    /**
     * Both the icon and the main image are read from assets by relative path. The key is first set
     * from the string resource res, then replaced by the id when the id starts with "P". Every id
     * passed in this class does, so each key ends up equal to its id.
     */
    protected FileBitmapResource buildItem(Context context, String id, String iconPath, String mainPath, int res) {
        FileBitmapResource item = new FileBitmapResource();
        item.setContext(this.context);
        item.setId(id);
        item.setIconFileName(iconPath);
        item.setIconType(ResourceItem.LocationType.ASSERT);
        item.setImageFileName(mainPath);
        item.setImageType(ResourceItem.LocationType.ASSERT);
        // getString throws Resources.NotFoundException if res is not a string resource of this
        // context, even though the result is overwritten for ids starting with "P".
        item.setKey(this.context.getResources().getString(res));
        item.setAvailable(false);
        if (id.startsWith("P")) {
            item.setKey(id);
            return item;
        }
        return item;
    }

    /**
     * Counts the items built by the constructor: 18 for type 0 and 10 for any other type.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the item at index in build order; an index outside 0 to getCount()-1 makes the list
     * throw IndexOutOfBoundsException.
     */
    @Override
    public ResourceItem getItem(int index) {
        return this.items.get(index);
    }

    /**
     * This method and the next two have no body and change no state.
     */
    @Override
    public void normalResNew1() {

    }

    @Override
    public void normalResNouse() {

    }

    @Override
    public void normalResUseless() {

    }



}
