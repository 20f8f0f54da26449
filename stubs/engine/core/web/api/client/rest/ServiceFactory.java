// Stand-in for the engine's REST service factory (the type of Services.serviceFactory): one instance
// per service class, built by its no-argument constructor.
package engine.core.web.api.client.rest;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private final Map<Class<?>, Object> services = new HashMap<>();

    public synchronized <T> T create(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
