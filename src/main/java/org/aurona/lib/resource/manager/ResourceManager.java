package org.aurona.lib.resource.manager;

import org.aurona.lib.resource.ResourceItem;

/** A fixed list of resources, read by position. */
public interface ResourceManager {
	int getCount();

	ResourceItem getItem(int index);
}
