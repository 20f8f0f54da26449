// Stand-in for the maker's engine event bus (Services.eventBus): delivers refresh and DLC events to
// the registered listeners.
package common.base.app.service;

import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.event.object.RefreshEvent;

import common.base.app.event.listener.DLCEventListener;
import common.base.app.event.listener.RefreshEventListener;

import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object> listeners = new ArrayList<Object>();

    public void register(Object listener) {
        listeners.add(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public boolean isRegistered(Object listener) {
        return listeners.contains(listener);
    }

    public void post(Object event) {
        for (Object listener : new ArrayList<Object>(listeners)) {
            if (listener instanceof RefreshEventListener && event instanceof RefreshEvent) {
                ((RefreshEventListener) listener).onEvent((RefreshEvent) event);
            } else if (listener instanceof DLCEventListener && event instanceof DLCInstallEvent) {
                ((DLCEventListener) listener).onEvent((DLCInstallEvent) event);
            }
        }
    }
}
