// Stand-in for the maker's engine interface common.base.app.event.listener.RefreshEventListener.
package common.base.app.event.listener;

import com.obmebex.gdx.event.object.RefreshEvent;

public interface RefreshEventListener {
    void onEvent(RefreshEvent event);
}
