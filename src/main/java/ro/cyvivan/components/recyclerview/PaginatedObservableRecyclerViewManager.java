package ro.cyvivan.components.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;

/**
 * Fetches one page per request, starting at page 1, and appends each page to the list. Further
 * pages are requested as the user scrolls near the end.
 */
public abstract class PaginatedObservableRecyclerViewManager<T> extends ObservableRecyclerViewManager<T> {

    private View                                progressView;
    private int                                 page = 1;
    private boolean                             loading = false;
    private int                                 generation = 0;
    private RecyclerView.OnScrollListener       scrollListener;
    private DataProviderInterface.OnItemsLoadedListener<T> onItemsLoadedListener = new DataProviderInterface.OnItemsLoadedListener<T>() {
        @Override
        public void onItemsLoaded(List<T> items) {
            loading = false;
            if ( items != null ) {
                // Appends directly to the backing list, so observers get one notification per page
                // without an argument. A null page adds nothing but still finishes the load.
                getItems().addAll(items);
                setChanged();
                notifyObservers();
                clearChanged();
            }

            onFinish(items);
        }

        @Override
        public void onFail() {
            onFinish();
            // Stepping back lets the failed page be requested again.
            if (page > 1) {
                page--;
            }
            // Clearing the flag lets the scroll listener request again.
            loading = false;
        }
    };

    public abstract PaginatedDataProviderInterface<T> getDataProvider();

    /*
     * Populate the list for the current page.
     * The scroll listener calls it again for subsequent pages.
     */
    public synchronized void populateRecyclerView (RecyclerView mRecyclerView) {
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(getListAdapter());
        }

        if ( displayBeforePopulate() ) {
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Replacing only our own listener rather than adding one keeps a single pagination
        // listener, even though this runs once per page.
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = createScrollListener();
        mRecyclerView.addOnScrollListener(scrollListener);

        // Set before the request so the scroll listener cannot start a second one while this one
        // is pending.
        loading = true;
        onStart();
        // A response to a request made before the last clear() is dropped, so the emptied list
        // gets no page of the old one.
        final int requestGeneration = generation;
        getDataProvider().getItems(page, new DataProviderInterface.OnItemsLoadedListener<T>() {
            @Override
            public void onItemsLoaded(List<T> items) {
                if (requestGeneration == generation) {
                    onItemsLoadedListener.onItemsLoaded(items);
                }
            }

            @Override
            public void onFail() {
                if (requestGeneration == generation) {
                    onItemsLoadedListener.onFail();
                }
            }
        }, getRequestParams());
    }

    /**
     * Whether the RecyclerView is made visible before the list is populated.
     * The default behaviour is to display the RecyclerView
     */
    protected boolean displayBeforePopulate() {
        return true;
    }

    /**
     * Create scroll listener for Infinite Scroll RecyclerView pagination
     */
    protected synchronized RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            RecyclerView.LayoutManager layoutManager;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (layoutManager == null) {
                    layoutManager = recyclerView.getLayoutManager();
                }
                // Loads more once the last visible position is within the last two items. With 20
                // items, position 18 or 19 triggers it, since it must be above 17. Only
                // LinearLayoutManager and its subclasses are handled.
                if (!loading && layoutManager instanceof LinearLayoutManager && (((LinearLayoutManager)layoutManager).findLastVisibleItemPosition() > layoutManager.getItemCount() - 3)) {
                    // Page numbers are 1-based. No request is made once page reaches the
                    // provider's total.
                    if (page < getDataProvider().getTotalPages()) {
                        page++;
                        populateRecyclerView(recyclerView);
                    }
                }
            }
        };
    }

    protected HashMap<String, Object> getRequestParams() {
        return new HashMap<>();
    }

    @Override
    public void clear () {
        // Page and provider are reset before the list is emptied, so anything reacting to the
        // cleared list reloads from page 1. A request still pending is answered into nothing.
        page = 1;
        generation++;
        getDataProvider().reset();
        super.clear();
    }

    protected void onStart() {
        if ( getProgressView() != null ) {
            getProgressView().setVisibility(View.VISIBLE);
        }
    }

    protected void onFinish () {
        if ( getProgressView() != null ) {
            getProgressView().setVisibility(View.GONE);
        }
    }

    protected void onFinish(List<T> items) {
        if ( getProgressView() != null ) {
            getProgressView().setVisibility(View.GONE);
        }
    }

    protected View getProgressView () {
        return progressView;
    }

    public boolean isLoading() {
        return loading;
    }

    public PaginatedObservableRecyclerViewManager setProgressView(View progressView) {
        this.progressView = progressView;
        return this;
    }
}
