// Stand-in for the GPU renderer (GPUImage, not served): the clockwise turn the view shows the image at.
package org.aurona.lib.filter.gpu.util;

public enum Rotation {
	NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
