// Stand-in for the maker's engine class common.gdx.lib.asset.Assets: the registry of bundle
// providers, kept by product id.
package common.gdx.lib.asset;

import com.badlogic.gdx.Gdx;

import common.gdx.lib.bundle.BundleProvider;

import java.util.HashMap;
import java.util.Map;

public class Assets {

    public static class Registry {
        private final Map<String, BundleProvider> providers = new HashMap<String, BundleProvider>();

        public void register(BundleProvider provider) {
            providers.put(provider.getProductId(), provider);
            Gdx.app.log("Assets", "registered bundle provider " + provider.getProductId());
        }

        public BundleProvider get(String productId) {
            return providers.get(productId);
        }
    }

    public static Registry registry = new Registry();
}
