// Stand-in for the maker's engine class core.base.gdx.media.AudioAsset: a sound or music track. The
// audio device is stood in: a track "plays" for a fixed time (logged), then completes unless looping.
package core.base.gdx.media;

import com.badlogic.gdx.Gdx;

import engine.base.core.audio.SoundEvent;
import engine.base.core.audio.SoundListener;

import java.util.ArrayList;
import java.util.List;

public class AudioAsset {

    /** How long a track plays before it completes, in seconds. */
    public static final float PLAY_SECONDS = 1f;

    private static final List<AudioAsset> playing = new ArrayList<AudioAsset>();

    private final String path;
    private boolean looping;
    private float volume = 1f;
    private float elapsed;
    private SoundListener listener;

    public AudioAsset(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void setVolume(float volume) { this.volume = volume; }
    public void setCompletionListener(SoundListener listener) { this.listener = listener; }
    public boolean isPlaying() { return playing.contains(this); }

    public void play() {
        elapsed = 0;
        if (!isPlaying()) {
            playing.add(this);
        }
        Gdx.app.log("Audio", "play " + path + (looping ? " looping" : "") + " volume " + volume);
    }

    public void stop() {
        if (playing.remove(this)) {
            Gdx.app.log("Audio", "stop " + path);
        }
    }

    /** Advances every playing track; called once a frame by the host. */
    public static void updateAll(float delta) {
        for (AudioAsset asset : new ArrayList<AudioAsset>(playing)) {
            asset.elapsed += delta;
            if (!asset.looping && asset.elapsed >= PLAY_SECONDS) {
                playing.remove(asset);
                if (asset.listener != null) {
                    asset.listener.onComplete(new SoundEvent(asset.path));
                }
            }
        }
    }

    public static void stopAll() {
        playing.clear();
    }
}
