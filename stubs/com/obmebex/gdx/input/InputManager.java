// Stand-in for the maker's engine input manager: records the last touch (with a
// TimeUtils.millis() timestamp) and passes touches on to the running games.
package com.obmebex.gdx.input;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.game.GameManager;

public class InputManager {

    public static class TouchEvent {
        public int type;
        public float x, y;
        public long timestamp;
    }

    private static InputManager instance;
    private TouchEvent lastTouch;

    public static InputManager getInstance() {
        if (instance == null) {
            instance = new InputManager();
        }
        return instance;
    }

    public TouchEvent getLastTouch() {
        return lastTouch;
    }

    /** A touch in world coordinates: 1 down, 2 move, 3 up. */
    public void touch(int type, float x, float y) {
        TouchEvent event = new TouchEvent();
        event.type = type;
        event.x = x;
        event.y = y;
        event.timestamp = TimeUtils.millis();
        lastTouch = event;
        GameManager.getInstance().touch(type, x, y);
    }
}
