/*
 * Callback-based contract for loading a list or a single item, with a free-form options map passed
 * to each request.
 */
package ro.cyvivan.components.dataprovider;

import java.util.HashMap;
import java.util.List;

public interface DataProviderInterface<T> {
    interface OnItemsLoadedListener<T> {
        void onItemsLoaded(List<T> items);
        void onFail();
    }

    interface OnItemLoadedListener<T> {
        void onItemLoaded(T item);
        void onFail();
    }

    /**
     * Results arrive through the listener, either onItemsLoaded or onFail, instead of a return
     * value.
     */
    void getItems(OnItemsLoadedListener<T> onItemsLoadedListener, HashMap<String, Object> options);

    void getItem(OnItemLoadedListener<T> onItemLoadedListener, HashMap<String, Object> options);
}
