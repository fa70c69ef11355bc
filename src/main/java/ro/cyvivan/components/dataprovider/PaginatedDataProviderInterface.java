/*
 * Extends the data provider contract with page-numbered loading, page and item totals, and a reset
 * of pagination state.
 */
package ro.cyvivan.components.dataprovider;

import java.util.HashMap;

public interface PaginatedDataProviderInterface<T> extends DataProviderInterface<T> {
    void getItems(int page,
                  OnItemsLoadedListener<T> onItemsLoadedListener,
                  HashMap<String, Object> options);
    void reset();
    int getTotalPages();
    int getTotalItems();
}
