// Stand-in for the maker's engine class com.obmebex.lib.gdx.core.entity.pause.PauseButton: a tap
// pauses the world and shows the pause dialog.
package com.obmebex.lib.gdx.core.entity.pause;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;

import common.base.app.input.click.ClickListener;

public class PauseButton extends SpriteEntity {

    public PauseButton(TextureRegion pause, TextureRegion resume, final UiDialogPauseGame dialog, final RadWorld world) {
        super(pause);
        addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                world.pause();
                dialog.show(world);
            }
        });
    }

    public void setPadding(float padding) {
        setTouchPadding(padding);
    }
}
