/*
 * Holds one lazily created background-music player. getMusic() loads the track through the game's
 * resource manager on first use, sets it to loop at 0.75 volume and keeps it. release() unloads
 * it, and the next getMusic() then builds a new player.
 */
package com.obmebex.lms.ccdraw.game;

import com.base.engine.asset.ResourceManager;
import com.base.engine.media.MusicPlayer;

import com.obmebex.gdx.game.GameManager;

/**
 * 管理背景音乐
 */
public class BgMusicManager {

    private static final String BG_MUSIC_PATH = "ccdraw/voice/bg/bg1.mp3";
    private static final float BG_MUSIC_VOLUME = 0.75f;

    private static BgMusicManager instance;

    public static BgMusicManager getInstance() {
        if (instance == null) {
            instance = new BgMusicManager();
        }
        return instance;
    }

    private ResourceManager audioManager;
    private MusicPlayer music;

    public BgMusicManager() {
        // The resource manager is read only once, here, so getMusic() and release() both use
        // whatever GameManager returned when this object was built.
        this.audioManager = GameManager.getInstance().getResourceManager();
    }

    public void release() {
        if (audioManager != null && music != null) {
            audioManager.unload(music.getPath());
        }
        // Cleared even when no unload took place, so the next getMusic() call always loads and
        // configures a new player.
        music = null;
    }

    public MusicPlayer getMusic() {
        if (music == null) {
            music =  new MusicPlayer(audioManager.loadMusic(BG_MUSIC_PATH));
            music.setVolume(BG_MUSIC_VOLUME);
            music.setLooping(true);
        }
        return music;
    }
}
