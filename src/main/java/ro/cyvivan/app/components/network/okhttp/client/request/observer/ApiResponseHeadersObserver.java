/*
 * Base observer for response headers: the lifecycle callbacks do nothing, and update passes on
 * only ObservableData notifications whose type equals "HEADER" and whose data is an
 * ApiResponseHeadersInterface.
 */
package ro.cyvivan.app.components.network.okhttp.client.request.observer;

import java.util.Observable;

import ro.cyvivan.components.network.api.response.ApiResponseHeadersInterface;
import ro.cyvivan.components.network.api.response.ApiResponseObserverInterface;
import ro.cyvivan.components.observable.ObservableData;

/**
 * ApiResponseHeadersObserver.java
 */
public abstract class ApiResponseHeadersObserver implements ApiResponseObserverInterface {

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
        // The type match is exact and case-sensitive, so any other type string, or any argument
        // that is not an ObservableData, is dropped without a call to onHeadersReceived.
        if(o instanceof ObservableData && ((ObservableData) o).getType().equals("HEADER") && ((ObservableData) o).getData() instanceof ApiResponseHeadersInterface) {
            onHeadersReceived((ApiResponseHeadersInterface) ((ObservableData) o).getData());
        }
    }

    public abstract void onHeadersReceived(ApiResponseHeadersInterface headers);
}
