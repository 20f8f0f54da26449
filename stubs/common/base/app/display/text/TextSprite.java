// Stand-in for the maker's engine class common.base.app.display.text.TextSprite: a sprite that draws one line of text.
package common.base.app.display.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.text.FontData;
import com.obmebex.gdx.text.TextEntity;

public class TextSprite extends Sprite {

    private final TextEntity text;

    public TextSprite(String text, int size, Color color, FontData font) {
        this.text = new TextEntity(text, size, color, font);
        setSize(this.text.getWidth(), this.text.getHeight());
    }

    @Override
    public void draw(Batch batch) {
        text.setPosition(getX(), getY());
        text.setAlpha(getColor().a);
        text.draw(batch);
    }
}
