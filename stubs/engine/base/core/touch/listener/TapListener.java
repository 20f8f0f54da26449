// Stand-in for the maker's engine class engine.base.core.touch.listener.TapListener: a click listener that reports taps.
package engine.base.core.touch.listener;

import com.obmebex.gdx.entity.Entity;

import common.base.app.input.click.ClickListener;

public abstract class TapListener extends ClickListener {

    public abstract void onTap(Entity entity);

    @Override
    public void onClick(Entity entity) {
        onTap(entity);
    }
}
