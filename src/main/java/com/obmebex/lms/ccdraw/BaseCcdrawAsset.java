/*
 * Loads ccdraw assets from local storage. A static block points the shared AssetConfig resolver at
 * Gdx.files.local, and the constructor passes the Local file type. prepare sets the voice
 * directories, and each load method builds a path of the form dir + "/" + name + ".mp3". For base
 * "b" and name "cat", loadZhVoice reads b/voice/zh//cat.mp3. The load methods need prepare to have
 * run first.
 */
package com.obmebex.lms.ccdraw;

import core.base.gdx.asset.AssetConfig;
import core.base.gdx.media.AudioAsset;
import core.base.gdx.util.RandomUtil;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.rad.RadAsset;

public class BaseCcdrawAsset extends RadAsset {

    static {
        // Runs once when the class loads, before any instance exists, and applies to every path
        // resolved through AssetConfig.
        AssetConfig.setFileResolver(new FileHandleResolver() {
            @Override
            public com.badlogic.gdx.files.FileHandle resolve(String path) {
                return Gdx.files.local(path);
            }
        });
    }
    /**
     * 背景音乐的名称
     */
    private static final String[] BG_MUSIC_NAMES = {"bg4","bg5","bg_search"};
    public final String fontDir = getBaseDir() + "/shared/font";
    private String enVoiceDir;
    private String zhVoiceDir;
    private String bgVoiceDir;

    public BaseCcdrawAsset(JadeGame<?, ?> jadeGame) {
        // getAssetFileType is static because instance methods cannot be called inside the super
        // constructor arguments.
        super(jadeGame, getAssetFileType());
    }

    public static Files.FileType getAssetFileType() {
        return Files.FileType.Local;
    }

    public AudioAsset loadBgMusic(){
        // Picks one of the three names; the null check returns no music when RandomUtil yields no
        // element.
        String randomName = RandomUtil.randomElement(BG_MUSIC_NAMES);
        if (randomName!= null) {
            return loadMusic(bgVoiceDir + "/" + randomName + ".mp3");
        }
        return null;
    }

    public AudioAsset loadZhVoice(String name){
        if (name!=null) {
            return loadMusic(zhVoiceDir + "/" + name + ".mp3");
        }
        return null;
    }

    public AudioAsset loadEnVoice(String name){
        if (name!=null) {
            return loadMusic(enVoiceDir + "/" + name + ".mp3");
        }
        return null;
    }


    @Override
    public void prepare() {
        // super.prepare runs first, then the three directories are built from getBaseDir.
        super.prepare();

        enVoiceDir = getBaseDir() + "/voice/en" + "/";
        zhVoiceDir = getBaseDir() + "/voice/zh" + "/";
        bgVoiceDir = getBaseDir() + "/voice/bg" + "/";
    }
}
