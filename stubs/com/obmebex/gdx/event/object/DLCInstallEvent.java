// Stand-in for the maker's engine class com.obmebex.gdx.event.object.DLCInstallEvent: a bundle was
// downloaded and installed.
package com.obmebex.gdx.event.object;

public class DLCInstallEvent {
    public final String bundle;

    public DLCInstallEvent(String bundle) {
        this.bundle = bundle;
    }
}
