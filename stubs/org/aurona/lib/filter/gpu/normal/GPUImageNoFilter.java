// Stand-in for the GPU renderer (GPUImage, not served): the filter that leaves the image as it is.
package org.aurona.lib.filter.gpu.normal;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageNoFilter extends GPUImageFilter {
}
