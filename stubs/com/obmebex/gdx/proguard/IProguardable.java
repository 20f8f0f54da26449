// Stand-in for the maker's engine marker interface com.obmebex.gdx.proguard.IProguardable (keeps a
// class's names through obfuscation).
package com.obmebex.gdx.proguard;

public interface IProguardable {
}
