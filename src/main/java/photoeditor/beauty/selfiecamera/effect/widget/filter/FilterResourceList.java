/*
 * Builds a fixed list of 19 GPU filter items and serves them by index through ResourceManager.
 * Each item pairs an id and a preview icon path with a GPUFilterType. The list order is the index
 * order, which differs from the id order: F9 sits before F7. Every item is marked available, has a
 * FILTERED icon type and takes its id as its key through storeKey.
 */
package photoeditor.beauty.selfiecamera.effect.widget.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.aurona.instafilter.resource.FilterResourceItem;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.resource.ResourceItem;
import org.aurona.lib.resource.manager.ResourceManager;

public class FilterResourceList implements ResourceManager {
	/**
	 * Read by createFilter, so the constructor assigns it before adding any filter.
	 */
	private Context context;
	/**
	 * Overwritten by each storeKey call; after construction it holds "F25", the last id stored.
	 */
	private String key;

	private List<FilterResourceItem> filters = new ArrayList<FilterResourceItem>();

	private static FilterResourceList instance;

	/**
	 * The icon path is passed through unchanged; F0 uses "ori.png" while the others use paths
	 * under filter/.
	 */
	protected FilterResourceItem createFilter(String id,
			String iconPath, GPUFilterType type) {
		FilterResourceItem filter = new FilterResourceItem();
		filter.setContext(context);
		filter.setId(id);
		filter.setIconFileName(iconPath);
		filter.setIconType(ResourceItem.LocationType.FILTERED);
		filter.setFilterType(type);
		filter.setAvailable(true);
		// storeKey returns its argument, so the key equals the id, for example "F10" for the AMARO
		// item.
		filter.setKey(this.storeKey(id));
		return filter;
	}

	public FilterResourceList(Context context) {
		this.context = context;
		filters.add(createFilter("F0",
				"ori.png",
				GPUFilterType.NOFILTER));
		filters.add(createFilter("F1",
				"filter/Dat/lan_diao.jpg",
				GPUFilterType.DAT_LANDIAO));
		filters.add(createFilter("F2",
				"filter/Dat/a_bao.jpg",
				GPUFilterType.ABAO));
		filters.add(createFilter("F3",
				"filter/Dat/xiao_zhen.jpg",
				GPUFilterType.DAT_XIAOZHEN));
		filters.add(createFilter("F4",
				"filter/Dat/wei_mei.jpg",
				GPUFilterType.DAT_WEIMEI));
		filters.add(createFilter("F5",
				"filter/Dat/qing_xin.jpg",
				GPUFilterType.DAT_QINGXIN));
		filters.add(createFilter("F9",
				"filter/Dat/fen_nen.jpg",
				GPUFilterType.DAT_FENNEN));
		filters.add(createFilter("F7",
				"filter/Dat/lomo.jpg",
				GPUFilterType.DAT_LOMO));
		filters.add(createFilter("F8",
				"filter/Dat/ri_xi.jpg",
				GPUFilterType.RIXI));
		filters.add(createFilter("F10",
				"filter/Classic/Gloss.jpg",
				GPUFilterType.AMARO));
		filters.add(createFilter("F11",
				"filter/Classic/Icy.jpg",
				GPUFilterType.HUDSON));
		filters.add(createFilter("F12",
				"filter/Classic/Drama.jpg",
				GPUFilterType.BRANNAN));
		filters.add(createFilter("F16",
				"filter/Classic/Vigour.jpg",
				GPUFilterType.TOASTER));
		filters.add(createFilter("F17",
				"filter/Classic/Passion.jpg",
				GPUFilterType.HEFE));
		filters.add(createFilter("F18",
				"filter/Film/Kuc100.jpg",
				GPUFilterType.XPRO2));
		//老照片
		filters.add(createFilter("F19",
				"filter/Vintage/Weson.jpg",
				GPUFilterType.EARLYBIRD));
		//黑白
		filters.add(createFilter("F20",
				"filter/BW/charmes.jpg",
				GPUFilterType.CHARMES));
		filters.add(createFilter("F24",
				"filter/BW/clarendon.jpg",
				GPUFilterType.CLARENDON));
		filters.add(createFilter("F25",
				"filter/BW/dogpatch.jpg",
				GPUFilterType.DOGPATCH));

	}

	/**
	 * Records key in the shared field and returns it unchanged; the field keeps only the latest
	 * value.
	 */
	public String storeKey(String key) {
		this.key = key;
		return this.key;
	}

	@Override
	public int getCount() {
		return this.filters.size();
	}

	/**
	 * Index 0 is the NOFILTER item F0; an index outside 0 to getCount()-1 makes the list throw
	 * IndexOutOfBoundsException.
	 */
	@Override
	public ResourceItem getItem(int index) {
		return this.filters.get(index);
	}
}
