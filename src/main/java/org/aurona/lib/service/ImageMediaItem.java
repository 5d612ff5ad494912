package org.aurona.lib.service;

import android.net.Uri;

/**
 * One image of the media store: its content Uri, its file path (the image source) and its name.
 */
public class ImageMediaItem {
	private Uri contentUri;
	private String imageSource;
	private String displayName;

	public Uri getContentUri() {
		return contentUri;
	}

	public void setContentUri(Uri contentUri) {
		this.contentUri = contentUri;
	}

	public String getImageSource() {
		return imageSource;
	}

	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
