// Stand-in for the maker's engine service locator common.base.app.service.Services.
package common.base.app.service;

import java.util.HashMap;
import java.util.Map;

public class Services {

    public static EventBus eventBus = new EventBus();

    public static KeyValueStore preferences = new KeyValueStore("engine.preferences");

    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
