/*
 * Base observer for request failures: the lifecycle callbacks do nothing, and update forwards to
 * the subclass's onFail only those notifications that are an ObservableData of type "ERROR"
 * carrying an ApiResponseHandler, which is what ApiResponseHandler.onFailure publishes.
 */
package ro.cyvivan.app.components.network.okhttp.client.request.observer;

import java.util.Observable;

import ro.cyvivan.app.components.network.okhttp.client.response.ApiResponseHandler;
import ro.cyvivan.components.network.api.response.ApiResponseObserverInterface;
import ro.cyvivan.components.observable.ObservableData;

/**
 * ApiRequestFailObserver.java
 */
public abstract class ApiRequestFailObserver implements ApiResponseObserverInterface {

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void update(Observable observable, Object o) {
        // Anything else, such as the Integer that onFailure sends just before the "ERROR" data, is
        // ignored.
        if(o instanceof ObservableData && ((ObservableData) o).getType().equals("ERROR") && ((ObservableData) o).getData() instanceof ApiResponseHandler) {
            onFail((ApiResponseHandler) ((ObservableData) o).getData());
        }
    }

    public abstract void onFail(ApiResponseHandler response);
}
