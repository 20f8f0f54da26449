// Stand-in for the maker's engine interface com.obmebex.gdx.animation.AnimationListener.
package com.obmebex.gdx.animation;

public interface AnimationListener {
    void onComplete(AnimationEntity animation);
}
