/*
 * Font settings: a name, size 32, and one FontData that serves as both the default and the
 * fallback font.
 */
package com.obmebex.lms.ccdraw;

import com.obmebex.gdx.text.FontData;

/**
 * 字体配置
 */
public class FontConfig {

	public final static String FONT_NAME = "Arial";

	public static final int FONT_SIZE = 32;

	public static final FontData DEFAULT_FONT = new FontData(FONT_NAME, "shared/font/helvetica_lt_53_extended.ttf");
	
	public static final FontData FALLBACK_FONT = DEFAULT_FONT;

}
