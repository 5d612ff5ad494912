package org.aurona.lib.resource;

/** BaseResource under the name most of the app uses. */
public class Resource extends BaseResource {
}
