package org.aurona.lib.resource;

/** A resource that is a plain colour. */
public class ColorResource extends ResourceItem {
	private int color;

	public int getColor() {
		return color;
	}
}
