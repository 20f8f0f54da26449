// Stand-in for the maker's engine class core.base.gdx.asset.AssetConfig: the file resolver assets
// are read through (libGDX local files unless a game sets another).
package core.base.gdx.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class AssetConfig {

    private static FileHandleResolver resolver;

    public static void setFileResolver(FileHandleResolver fileResolver) {
        resolver = fileResolver;
    }

    public static FileHandle resolve(String path) {
        return resolver != null ? resolver.resolve(path) : Gdx.files.local(path);
    }
}
