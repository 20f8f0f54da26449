// Stand-in for the maker's engine class com.obmebex.gdx.event.object.RefreshEvent: purchase state
// should be read again.
package com.obmebex.gdx.event.object;

public class RefreshEvent {
}
