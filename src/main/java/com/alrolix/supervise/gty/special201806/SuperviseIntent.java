/*
 * Intent action names, each built by appending a suffix to one shared prefix so that every action
 * string sits under a single namespace.
 */
package com.alrolix.supervise.gty.special201806;

public class SuperviseIntent {
	public static final String ACTION_PREFIX = "com.alrolix.supervise.gty.special201806";
	
	public static final String ACTION_IMAGE_SHOW = ACTION_PREFIX + ".IMAGE_SHOW";
	
	public static final String ACTION_VIEW_PDF = ACTION_PREFIX + ".VIEW_PDF";

	public static final String ACTION_IMAGE_BROWSER = ACTION_PREFIX + ".IMAGE_BROWSER";

	public static final String ACTION_LAW_MAUNAL = ACTION_PREFIX + ".LAW_MAUNAL";
	public static final String ACTION_LAW_MAUNAL_SEARCH = ACTION_PREFIX + ".LAW_MAUNAL_SEARCH";
}
