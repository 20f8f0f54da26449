/*
 * Holds the seal picture and a caption built from the word. Both start fully transparent at
 * z-index 10 and y -10, so that a later alpha fade can reveal them, as the arrow's final sequence
 * does through the two getters.
 */
package com.obmebex.lms.ccdraw.trace.draw.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.ccdraw.FontConfig;

public class TraceSealEntity extends EntitySet {

    private SpriteEntity sealEntity;

    private TextEntity textEntity;


    public TraceSealEntity(TextureRegion region, String word) {

        super();
        // Capitalises the first character and turns underscores into spaces, so "ice_cream"
        // becomes "Ice cream"; an empty word throws StringIndexOutOfBoundsException from
        // substring.
        word = word.replaceFirst(word.substring(0, 1), word.substring(0, 1).toUpperCase()).replace("_", " ");
        sealEntity = new SpriteEntity(region);
        sealEntity.setZIndex(10);
        sealEntity.setY(-10);
        sealEntity.setAlpha(0);
        addEntity(sealEntity);
        textEntity = new TextEntity(word, 100, Color.BLACK, FontConfig.FALLBACK_FONT);
        textEntity.setOriginX(this.getOriginX());
        textEntity.setOriginY(this.getOriginY());
        // This call replaces the two origin values set just above, putting the origin at the
        // centre of the text.
        textEntity.setOrigin(textEntity.getWidth() / 2, textEntity.getHeight() / 2);
        textEntity.setZIndex(10);
        textEntity.setY(-10);
        textEntity.setAlpha(0);
        addEntity(textEntity);
    }


    public TextEntity getTextEntity() {
        return textEntity;
    }

    public SpriteEntity getSealEntity() {
        return sealEntity;
    }
}
