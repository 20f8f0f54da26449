// Stand-in for the maker's engine key-value storage (Services.preferences, Globals.storage): values
// kept in the application's SharedPreferences.
package common.base.app.service;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.context.AppContext;

public class KeyValueStore {

    private final String name;

    public KeyValueStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, float value) {
        prefs().edit().putFloat(key, value).commit();
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /** The stored value, or null when the key has none. Float and String are supported. */
    public <T> T get(String key, Class<T> type) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return null;
        }
        Object value = type == Float.class ? (Object) prefs.getFloat(key, 0f) : prefs.getString(key, null);
        return type.cast(value);
    }
}
