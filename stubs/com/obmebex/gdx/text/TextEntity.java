// Stand-in for the maker's engine class com.obmebex.gdx.text.TextEntity: an entity that draws one line of text.
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

public class TextEntity extends Entity {

    private final String text;
    private final BitmapFont font;
    private final float fontScale;
    private final Color color;

    public TextEntity(String text, BitmapFont font) {
        this(text, font, font.getData().scaleX, font.getColor());
    }

    public TextEntity(String text, int size, Color color, FontData font) {
        this(text, font.getFont(), size / 15f, color); // libGDX's default font is 15 px
    }

    private TextEntity(String text, BitmapFont font, float fontScale, Color color) {
        this.text = text;
        this.font = font;
        this.fontScale = fontScale;
        this.color = new Color(color);
        font.getData().setScale(fontScale);
        GlyphLayout layout = new GlyphLayout(font, text);
        setSize(layout.width, layout.height);
    }

    @Override
    public void draw(Batch batch) {
        if (isVisible()) {
            font.getData().setScale(fontScale);
            font.setColor(color.r, color.g, color.b, color.a * MathUtils.clamp(getAlpha(), 0f, 1f));
            font.draw(batch, text, getX(), getY() + getHeight());
        }
    }
}
