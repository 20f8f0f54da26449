// Stand-in for the maker's engine class com.obmebex.gdx.text.FontData: a named TTF font; without FreeType it renders with libGDX's default font.
package com.obmebex.gdx.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class FontData {

    private final String name;
    private final String fontPath;
    private BitmapFont font;

    public FontData(String name, String fontPath) {
        this.name = name;
        this.fontPath = fontPath;
    }

    /** The font, scaled 1; the TTF must exist under the asset base dir. */
    public BitmapFont getFont() {
        if (font == null) {
            if (!Gdx.files.local("ccdraw/" + fontPath).exists()) {
                throw new GdxRuntimeException("Font not found: " + name + " (ccdraw/" + fontPath + ")");
            }
            font = new BitmapFont();
        }
        return font;
    }
}
