// Stand-in for the maker's engine class com.base.engine.media.MusicPlayer: plays one loaded music
// track.
package com.base.engine.media;

import core.base.gdx.media.AudioAsset;

public class MusicPlayer {

    private final AudioAsset music;

    public MusicPlayer(AudioAsset music) {
        this.music = music;
    }

    public String getPath() { return music.getPath(); }
    public void setVolume(float volume) { music.setVolume(volume); }
    public void setLooping(boolean looping) { music.setLooping(looping); }
    public boolean isPlaying() { return music.isPlaying(); }
    public void play() { music.play(); }
    public void stop() { music.stop(); }
}
