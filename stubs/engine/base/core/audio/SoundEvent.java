// Stand-in for the maker's engine class engine.base.core.audio.SoundEvent: names the sound that
// finished.
package engine.base.core.audio;

public class SoundEvent {
    public final String name;

    public SoundEvent(String name) {
        this.name = name;
    }
}
