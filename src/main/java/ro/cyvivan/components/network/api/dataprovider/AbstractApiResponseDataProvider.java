/*
 * Data provider backed by API responses: subclasses load lists or single items as API responses,
 * and getItems unwraps the response data for plain listeners. It also extends Observable so it can
 * notify observers.
 */
package ro.cyvivan.components.network.api.dataprovider;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.network.api.response.ApiResponseInterface;

public abstract class AbstractApiResponseDataProvider<T>
        extends Observable
        implements DataProviderInterface<T> {

    public interface OnApiResponseListLoadedListener<T> {
        void onApiResponse(ApiResponseInterface<List<T>> response);
    }

    public interface OnApiResponseItemLoadedListener<T> {
        void onApiResponseItem(ApiResponseInterface<T> response);
    }

    /**
     * Calls loadItems and hands response.getData() to onItemsLoaded; the options map is not passed
     * to loadItems.
     */
    final public void getItems(
            final OnItemsLoadedListener<T> onItemsLoadedListener,
            HashMap<String, Object> options) {

        loadItems(new OnApiResponseListLoadedListener<T>() {
            @Override
            public void onApiResponse(ApiResponseInterface<List<T>> response) {
              onItemsLoadedListener.onItemsLoaded(response.getData());
            }
        });
    }

    /**
     * Always throws NoSuchMethodError; single items are loaded through loadItem with an id.
     */
    @Deprecated
    final public void getItem(OnItemLoadedListener<T> onItemLoadedListener, HashMap<String, Object> options) {
        throw new NoSuchMethodError();
    }

    public abstract void loadItems(final OnApiResponseListLoadedListener<T> onApiResponseListLoadedListener);

    public abstract void loadItem(int id, OnApiResponseItemLoadedListener<T> onSingleApiResponseListener);
}
