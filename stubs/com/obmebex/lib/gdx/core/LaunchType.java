// Stand-in for the maker's engine enum com.obmebex.lib.gdx.core.LaunchType.
package com.obmebex.lib.gdx.core;

public enum LaunchType {
    App
}
