// Stand-in for the GPU renderer (GPUImage looks, not served): the named looks the app offers.
// Their colour tables are missing art; org.aurona.instafilter.FilterFactory gives each a look.
package org.aurona.lib.filter.gpu;

public enum GPUFilterType {
	NOFILTER,
	DAT_LANDIAO, ABAO, DAT_XIAOZHEN, DAT_WEIMEI, DAT_QINGXIN, DAT_FENNEN, DAT_LOMO, RIXI,
	AMARO, HUDSON, BRANNAN, TOASTER, HEFE, XPRO2, EARLYBIRD, CHARMES, CLARENDON, DOGPATCH, SURI,
	SCENE_F_DARKEN, SCENE_F_CLOUDY, SCENE_F_BACKLIT, SCENE_F_FLASH, SCENE_F_LANDSCAPE,
	SCENE_F_NIGHT, SCENE_F_SUNSET, SCENE_F_FOOD, SCENE_F_SANDSNOW, SCENE_F_FLUORESCENT
}
