/*
 * Adds page handling to the API data provider: an unpaged load means page 1, and the page count is
 * derived once from the first response's total.
 */
package ro.cyvivan.components.network.api.dataprovider;

import java.util.List;

import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;
import ro.cyvivan.components.network.api.response.ApiResponseInterface;

public abstract class AbstractPaginatedApiResponseDataProvider<T>
        extends AbstractApiResponseDataProvider<T>
        implements PaginatedDataProviderInterface<T> {

    /**
     * Page size used to turn a total item count into a page count.
     */
    public static final int PER_PAGE = 10;

    /**
     * -1 means the page count is not known yet; onResponse only computes it while it holds this
     * value.
     */
    private int totalPages = -1;

    @Override
    public void loadItems(OnApiResponseListLoadedListener<T> onApiResponseListLoadedListener) {
        // The unpaged load is the first page.
        loadItems(1, onApiResponseListLoadedListener);
    }

    final public void getItems(
            int page,
            final OnItemsLoadedListener<T> onItemsLoadedListener) {

        // The anonymous listener stores the caller's listener through setOnItemsLoadedListener,
        // which returns itself so it can be built and passed in one expression, and forwards
        // response.getData() to it.
        loadItems(page, new AbstractApiResponseDataProvider.OnApiResponseListLoadedListener<T>() {
            private OnItemsLoadedListener<T> onItemsLoadedListener;
            @Override
            public void onApiResponse(ApiResponseInterface<List<T>> response) {
                this.onItemsLoadedListener.onItemsLoaded(response.getData());
            }

            private OnApiResponseListLoadedListener<T> setOnItemsLoadedListener(
                    OnItemsLoadedListener<T> onItemLoadedListener) {
                this.onItemsLoadedListener = onItemLoadedListener;

                return this;
            }
        }.setOnItemsLoadedListener(onItemsLoadedListener));
    }

    /**
     * Subclasses call this with each response; only the first one after construction or reset sets
     * the page count.
     */
    protected void onResponse(ApiResponseInterface response) {
        if (getTotalPages() == -1) {
            // Divides as double so partial pages round up: total 25 gives ceil(2.5) = 3 pages,
            // while integer division would give 2; total 0 gives 0.
            setTotalPages((int) Math.ceil(response.getTotal() / (double) AbstractPaginatedApiResponseDataProvider.PER_PAGE));
        }
    }

    abstract protected void loadItems(int page,
                            final OnApiResponseListLoadedListener<T> onApiResponseListLoadedListener);

    @Override
    public int getTotalPages() {
        return totalPages;
    }

    public AbstractPaginatedApiResponseDataProvider setTotalPages(int totalPages) {
        this.totalPages = totalPages;

        return this;
    }

    /**
     * Sets the page count back to unknown, so the next response recomputes it.
     */
    public void reset() {
        this.totalPages = -1;
    }
}
