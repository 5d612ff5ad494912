package org.aurona.instafilter.resource;

/** FilterResource under the name FilterResourceList builds its entries with. */
public class FilterResourceItem extends FilterResource {
}
