// Stand-in for the maker's engine interface engine.base.core.audio.SoundListener: told when a sound
// has finished playing.
package engine.base.core.audio;

public interface SoundListener {
    void onComplete(SoundEvent event);
}
