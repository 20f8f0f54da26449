// Stand-in for the maker's engine interface common.base.app.event.listener.DLCEventListener.
package common.base.app.event.listener;

import com.obmebex.gdx.event.object.DLCInstallEvent;

import common.base.app.event.DLCStatusEvent;

public interface DLCEventListener {
    void onEvent(DLCInstallEvent event);

    void onEvent(DLCStatusEvent event);
}
