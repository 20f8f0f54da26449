// Stand-in for the maker's engine class com.base.engine.asset.ResourceManager: keeps loaded music
// tracks by path until they are unloaded.
package com.base.engine.asset;

import core.base.gdx.media.AudioAsset;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {

    private final Map<String, AudioAsset> loaded = new HashMap<String, AudioAsset>();

    public AudioAsset loadMusic(String path) {
        AudioAsset music = loaded.get(path);
        if (music == null) {
            music = new AudioAsset(path);
            loaded.put(path, music);
        }
        return music;
    }

    public void unload(String path) {
        AudioAsset music = loaded.remove(path);
        if (music != null) {
            music.stop();
        }
    }
}
