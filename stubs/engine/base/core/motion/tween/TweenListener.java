// Stand-in for the maker's engine interface engine.base.core.motion.tween.TweenListener: called when an entity tween completes.
package engine.base.core.motion.tween;

import aurelienribon.tweenengine.TweenCallback;

public interface TweenListener extends TweenCallback {
}
