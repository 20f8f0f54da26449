// Stand-in for the maker's engine class com.obmebex.gdx.jade.JadeAsset: a game's assets, read from
// ccdraw/<asset type with dots as slashes> as its AssetInfo classes list them. Sound and skeleton
// files are not read: the audio device and Spine are stood in.
package com.obmebex.gdx.jade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

import core.base.gdx.asset.AssetConfig;
import core.base.gdx.media.AudioAsset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JadeAsset {

    public static final String BASE_DIR = "ccdraw";
    private static final String ATLAS = "static.txt";

    private final JadeGame<?, ?> game;
    public final String assetDir;
    public final String animDir = BASE_DIR + "/common";
    public final String commonPath = animDir;

    private final List<JadeAssetInfo> entries = new ArrayList<JadeAssetInfo>();
    private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
    private final Map<String, String> properties = new HashMap<String, String>();
    private final Map<String, Texture> textures = new HashMap<String, Texture>();
    private final List<AudioAsset> music = new ArrayList<AudioAsset>();
    private TextureAtlas atlas;

    public JadeAsset(JadeGame<?, ?> game) {
        this.game = game;
        this.assetDir = BASE_DIR + "/" + game.getAssetType().replace('.', '/');
    }

    public JadeGame<?, ?> getGame() { return game; }
    public String getBaseDir() { return BASE_DIR; }
    public String getAssetDir() { return assetDir; }
    public String getFolder() { return assetDir; }
    public String getLevelPath() { return assetDir; }

    /** Reads <game package>.AssetInfo and, when the first argument names a word, AssetInfo<Word>. */
    public void prepare() {
        entries.clear();
        String infoClass = game.getClass().getPackage().getName() + ".AssetInfo";
        readInfo(infoClass);
        String[] args = game.getArguments();
        if (args != null && args.length > 0 && args[0] != null && !args[0].isEmpty()) {
            readInfo(infoClass + Character.toUpperCase(args[0].charAt(0)) + args[0].substring(1));
        }
    }

    /** A game without such a class has no entries of it. */
    private void readInfo(String className) {
        JadeAssetInfo info;
        try {
            info = (JadeAssetInfo) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException(e);
        }
        for (JadeAssetInfo entry : info.data) {
            entries.add(entry);
            if ("IMAGE".equals(entry.kind)) {
                regions.put(entry.name, loadImage(entry.value.isEmpty() ? entry.name + ".png" : entry.value));
            } else if ("VALUE".equals(entry.kind)) {
                properties.put(entry.name, entry.value);
            }
        }
    }

    private TextureRegion loadImage(String file) {
        if (!file.startsWith(ATLAS + "/")) {
            return loadTexture(assetDir + "/" + file);
        }
        if (atlas == null) {
            atlas = new TextureAtlas(AssetConfig.resolve(assetDir + "/" + ATLAS));
        }
        TextureRegion region = atlas.findRegion(file.substring(ATLAS.length() + 1));
        if (region == null) {
            throw new GdxRuntimeException("no region " + file + " in " + assetDir);
        }
        return region;
    }

    /** The entries that carry a position: the world makes named entities of them. */
    public List<JadeAssetInfo> getEntries() {
        return entries;
    }

    public TextureRegion loadTexture(String path) {
        Texture texture = textures.get(path);
        if (texture == null) {
            texture = new Texture(AssetConfig.resolve(path));
            textures.put(path, texture);
        }
        return new TextureRegion(texture);
    }

    public TextureRegion loadRegion(String path) { return loadTexture(path); }
    public TextureRegion loadTextureRegion(String path) { return loadTexture(path); }

    public TextureRegion getTextureRegion(String name) { return regions.get(name); }
    public TextureRegion getRegion(String name) { return getTextureRegion(name); }

    public String getProperty(String name) { return properties.get(name); }

    public String readText(String path) { return AssetConfig.resolve(path).readString("UTF-8"); }

    public boolean exists(String path) { return AssetConfig.resolve(path).exists(); }

    public BitmapFont loadFont(String path) { return new BitmapFont(AssetConfig.resolve(path)); }

    public AudioAsset loadMusic(String path) {
        AudioAsset track = new AudioAsset(path);
        music.add(track);
        return track;
    }

    /** Stops the tracks this asset loaded: the engine does it once the game is left. */
    public void releaseMusic() {
        for (AudioAsset track : music) {
            track.stop();
        }
        music.clear();
    }

    /** Skeleton data is stood in by its path. */
    public String loadSkeleton(String path) { return path; }
    public String getSpineData(String path) { return loadSkeleton(path); }

    /** A plain one-colour region, for the engine's own controls that have no art file. */
    public static TextureRegion solidRegion(Color color, int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new TextureRegion(texture);
    }
}
