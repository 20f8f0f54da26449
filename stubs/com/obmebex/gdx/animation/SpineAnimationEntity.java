// Stand-in for the maker's engine class com.obmebex.gdx.animation.SpineAnimationEntity: a Spine
// skeleton animation. Spine is stood in: the skeleton is known by its path and nothing is drawn.
package com.obmebex.gdx.animation;

public class SpineAnimationEntity extends AnimationEntity {

    private final String skeleton;

    public SpineAnimationEntity(String skeleton) {
        this.skeleton = skeleton;
    }

    public void setCenterPosition(float centerX, float centerY) {
        setCenter(centerX, centerY);
    }

    @Override
    public String toString() {
        return skeleton;
    }
}
