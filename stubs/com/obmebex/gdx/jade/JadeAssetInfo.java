// Stand-in for the maker's engine class com.obmebex.gdx.jade.JadeAssetInfo: one asset entry (IMAGE,
// POSITION, VALUE or SPINE) with an optional position; subclasses fill `data`.
package com.obmebex.gdx.jade;

public class JadeAssetInfo {

    public JadeAssetInfo[] data = new JadeAssetInfo[0];

    public String name, kind, value, x, y;

    public JadeAssetInfo() {
    }

    public JadeAssetInfo(String name, String kind, String value, String x, String y) {
        this.name = name;
        this.kind = kind;
        this.value = value;
        this.x = x;
        this.y = y;
    }

    public boolean hasPosition() {
        return x != null && !x.isEmpty() && y != null && !y.isEmpty();
    }
}
