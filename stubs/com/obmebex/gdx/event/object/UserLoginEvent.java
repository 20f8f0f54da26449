// Stand-in for the engine's event class com.obmebex.gdx.event.object.UserLoginEvent (its device-limit
// exception only).
package com.obmebex.gdx.event.object;

public class UserLoginEvent {

    public static class DeviceLimitReachedException extends Exception {
    }
}
