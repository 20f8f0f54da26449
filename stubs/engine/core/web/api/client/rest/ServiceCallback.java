// Stand-in for the engine's REST callback engine.core.web.api.client.rest.ServiceCallback.
package engine.core.web.api.client.rest;

public interface ServiceCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
