// Stand-in for the maker's engine class common.base.app.input.click.ClickListener: reports a down then an up inside the entity, at most once per interval.
package common.base.app.input.click;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;

import engine.base.input.touch.TouchListener;

public abstract class ClickListener implements TouchListener {

    private Entity entity;
    private boolean pressed;
    private long interval, lastClick = Long.MIN_VALUE / 2;

    public abstract void onClick(Entity entity);

    /** Minimum time between two clicks, in seconds. */
    public ClickListener setInterval(float seconds) {
        interval = (long) (seconds * 1000);
        return this;
    }

    @Override
    public void attach(Entity entity) {
        this.entity = entity;
    }

    @Override
    public void onTouch(int type, float x, float y) {
        if (type == 1) {
            pressed = true;
        } else if (type == 3 && pressed) {
            pressed = false;
            long now = TimeUtils.millis();
            if (entity.contains(x, y) && now - lastClick >= interval) {
                lastClick = now;
                onClick(entity);
            }
        }
    }
}
