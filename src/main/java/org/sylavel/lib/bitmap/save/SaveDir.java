package org.sylavel.lib.bitmap.save;

/**
 * Where BitmapSaver writes: PICTURESAPPDIR is a folder named after the app inside the shared
 * Pictures folder.
 */
public enum SaveDir {
	PICTURESAPPDIR
}
