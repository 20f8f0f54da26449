// Stand-in for the maker's engine interface common.gdx.lib.bundle.BundleProvider: describes a
// product's asset bundles.
package common.gdx.lib.bundle;

public interface BundleProvider {

    String[] DEFAULT_FILES = {"assets.zip"};

    String[] getBundleNames();

    String getVersionName();

    boolean isTestMode(String bundleName);

    String[] getBundleFiles(String bundleName);

    String getBundleVersion(String bundleName);

    boolean isDebugMode(String bundleName);

    String getProductId();

    boolean containsAsset(String bundle, String assetCode);

    String resolveBundleName(String bundle);

    /** A provider is named by its product id. */
    default String getName() {
        return getProductId();
    }
}
