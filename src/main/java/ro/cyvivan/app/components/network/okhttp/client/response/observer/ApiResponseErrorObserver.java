package ro.cyvivan.app.components.network.okhttp.client.response.observer;

import java.util.Observable;

import ro.cyvivan.components.network.api.response.ApiErrorResponseCollection;
import ro.cyvivan.components.network.api.response.ApiErrorResponseInterface;
import ro.cyvivan.components.network.api.response.ApiResponseObserverInterface;

/**
 * Class extended by the components that want to handle errors in an API response
 *
 * It contains shortcut methods for handling the error
 */
abstract public class ApiResponseErrorObserver<T extends ApiErrorResponseInterface> implements ApiResponseObserverInterface {

    /** {@inheritDoc} */
    public final void update(Observable o, Object arg) {
        // JsonResponseHandler sends Integers for progress and the response object itself as well,
        // so only an ApiErrorResponseCollection triggers onError and every other argument is
        // ignored.
        if(arg != null && arg instanceof ApiErrorResponseCollection) {
            onError((ApiErrorResponseCollection)arg);
        }
    }

    /** {@inheritDoc} */
    public void onStart() {

    }

    /** {@inheritDoc} */
    public void onFinish() {

    }

    public void onDone() {

    }

    abstract public void onError(final ApiErrorResponseCollection<T> errors);

}
