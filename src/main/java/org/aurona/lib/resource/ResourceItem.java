package org.aurona.lib.resource;

/** BaseResource under the name the resource lists use; every concrete resource extends it. */
public class ResourceItem extends Resource {
}
