// Stand-in for the maker's engine interface engine.base.input.touch.TouchListener: receives an
// entity's touch events (1 down, 2 move, 3 up) in world coordinates.
package engine.base.input.touch;

import com.obmebex.gdx.entity.Entity;

public interface TouchListener {

    void onTouch(int type, float x, float y);

    /** Called when the listener is added to an entity. */
    default void attach(Entity entity) {
    }
}
