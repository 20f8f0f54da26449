/*
 * Draws one category tile in layers: the base sprite, a frame picked by letter, a trace image
 * picked by name, a lock or download badge when the unit is not available, and English and Chinese
 * captions. Purchase state comes from a UiCategoryIapUnit and is copied into two flags by
 * refreshPurchaseState, which the constructor calls once. draw reads only those flags, so a change
 * in purchase state shows only after another refreshPurchaseState call. A click plays a sound and
 * hands control to the unit's handleClick.
 */
package com.obmebex.lms.ccdraw.ui.category.entity;

import common.base.app.display.text.TextSprite;
import common.base.app.input.click.ClickListener;
import common.base.app.input.touch.TouchScaleEffect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.iap.IapManager;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lms.ccdraw.FontConfig;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryAsset;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryGame;
import com.obmebex.lms.ccdraw.ui.category.UiCategoryWorld;

public class UiCategoryEntity extends SpriteEntity {
    /**
     * Field initializers run after super(textureRegion) and before the constructor body, so asset
     * is set before the loads below. world stays package-visible because UiCategoryIapUnit drives
     * the transition through it.
     */
    UiCategoryWorld world = UiCategoryGame.getInstance().getWorld();
    private UiCategoryAsset asset = UiCategoryGame.getInstance().getAsset();

    public UiCategoryEntity(TextureRegion textureRegion, String letter, int idx, String name, String chineseName, BitmapFont font, IapManager iapManager) {
        super(textureRegion);

        this.letter = letter;
        this.idx = idx;
        // Underscores become spaces only in the caption, for example "ice_cream" shows as "ice
        // cream". The trace image path below keeps the raw name.
        this.spriteEnglishName = new TextSprite(name.replace("_", " "), 40, com.badlogic.gdx.graphics.Color.BLUE, FontConfig.FALLBACK_FONT);
        this.zhEntity = new TextEntity(chineseName, font);
        // The frame image depends on letter and the trace image on name. For example, letter "a" loads
        // <folder>/pictureboard_a.png.
        this.spriteFrame = new Sprite(asset.loadRegion(asset.getFolder() + "/pictureboard_" + letter + ".png"));
        this.spriteTrace = new Sprite(asset.loadRegion(asset.getFolder() + "/" + name + ".png"));

        this.mLockSprite = new Sprite(asset.getRegion("lock"));
        this.mDownloadSprite = new Sprite(asset.getRegion("download"));

        // getUnitKey reads letter and idx, so they must be assigned above first. This unit must
        // also exist before refreshPurchaseState reads it.
        this.iapUnit = new UiCategoryIapUnit(this, "ccdraw", getBundleName(), getUnitKey(), iapManager, iapManager, name);
        this.refreshPurchaseState();

        addTouchListener(new TouchScaleEffect(this, 0.8f, 0.2f).setDuration(0.2f));

        addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                world.playSound("click_1");
                iapUnit.handleClick();
            }
        }.setInterval(0.5f));
    }

    private Sprite spriteEnglishName;
    private TextEntity zhEntity;
    private Sprite spriteFrame;
    private Sprite spriteTrace;

    private Sprite mLockSprite;
    private Sprite mDownloadSprite;

    private String letter;
    private int idx;
    private IapUnit iapUnit;

    private boolean isAvailable;
    private boolean isPaid;

    /**
     * The key is the letter followed by the index: "b" with 3 gives "b3". Two tiles with the same
     * letter and index share a key.
     */
    public String getUnitKey() {
        return letter + String.valueOf(idx);
    }

    public void refreshPurchaseState() {
        this.isAvailable = iapUnit.isAvailable();
        this.isPaid = iapUnit.isPaid();
    }

    //渲染整个Sprite
    @Override
    public synchronized void draw(Batch batch) {
        // Sprites drawn later appear on top, so the order is base, frame, trace, badge, captions.
        super.draw(batch);

        this.spriteFrame.setPosition(getX(), getY());
        this.spriteFrame.setAlpha(getAlpha());
        this.spriteFrame.draw(batch);


        // The trace is centred inside the frame, which was just placed at the tile's position.
        this.spriteTrace.setCenterX(spriteFrame.getX() + spriteFrame.getWidth() / 2);
        this.spriteTrace.setCenterY(spriteFrame.getY() + spriteFrame.getHeight() / 2);
        this.spriteTrace.setAlpha(getAlpha());
        this.spriteTrace.draw(batch);

        // Available tiles get no badge. Unavailable but paid tiles show the download badge, and
        // unpaid ones show the lock. Only the badges follow getScale, not the frame or the trace.
        if (!isAvailable) {
            if (isPaid) {
                this.mDownloadSprite.setPosition(getX(), getY());
                this.mDownloadSprite.setAlpha(getAlpha());
                this.mDownloadSprite.setScale(getScale());
                this.mDownloadSprite.draw(batch);
            } else {
                this.mLockSprite.setPosition(getX(), getY());
                this.mLockSprite.setAlpha(getAlpha());
                this.mLockSprite.setScale(getScale());
                this.mLockSprite.draw(batch);
            }

        }

        this.spriteEnglishName.setCenterX(getCenterX());
        // Both captions are measured down from the tile's top edge. For example, with y=100 and
        // height=300 the English line sits at 310 and the Chinese line at 355.
        this.spriteEnglishName.setY(getY() + getHeight() - 90f);
        this.spriteEnglishName.draw(batch);

        this.zhEntity.setCenterX(getCenterX());
        this.zhEntity.setY(getY() + getHeight() - 45f);
        this.zhEntity.draw(batch);
    }

    /**
     * This value matches the fixed "bundle" name used by UiCategoryIapUnit.download and by the
     * finish dialog's availability checks.
     */
    public String getBundleName() {
        return "bundle";
    }
}
