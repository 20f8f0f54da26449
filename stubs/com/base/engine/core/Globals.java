// Stand-in for the maker's engine class com.base.engine.core.Globals: the engine's storage and JSON
// codec (libGDX's Json).
package com.base.engine.core;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import common.base.app.service.KeyValueStore;

public class Globals {

    public static KeyValueStore storage = new KeyValueStore("engine.storage");

    public static Json json = new Json(JsonWriter.OutputType.json);
}
