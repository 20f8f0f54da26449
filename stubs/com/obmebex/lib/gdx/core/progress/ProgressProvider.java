// Stand-in for the maker's engine interface com.obmebex.lib.gdx.core.progress.ProgressProvider.
package com.obmebex.lib.gdx.core.progress;

public interface ProgressProvider {
    float getProgress();
}
