/*
 * Drives a RecyclerView list and a ViewPager detail view over the same paginated items, fading
 * between them. Clicking a list item opens the detail view at that position. The first such switch
 * installs, once, an observer on this manager, a page-change listener and a data-set observer.
 * These report each newly viewed item and load more pages near the end of the pager.
 * populateRecyclerView accepts only the RecyclerView given at construction.
 */
package ro.cyvivan.components.recyclerview;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.app.modules.common.util.AnimationUtil;
import ro.cyvivan.components.observable.ObservableData;

/**
 * Manages a RecyclerView and a ViewPager
 *
 */
public abstract class RecyclerViewPagerManager<T> extends PaginatedObservableRecyclerViewManager<T> {

    public static final int VIEW_LIST = 1;
    public static final int VIEW_DETAIL = 2;

    /**
     * Starts at 0, which matches neither constant, so the first switch in either direction counts
     * as a view change.
     */
    private int                         currentView = 0;
    private ViewPager                   viewPager;
    private RecyclerView                recyclerView;
    private OnItemDetailListener        onItemDetailListener;
    private OnViewChangedListener       onViewChangedListener;
    /**
     * The item last reported to the detail listener, used to suppress repeat reports;
     * switchToListView resets it so that re-entering detail reports again.
     */
    private T                           lastViewedItem;

    public RecyclerViewPagerManager(RecyclerView recyclerView, ViewPager viewPager) {
        super();
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    public abstract PagerAdapter getViewPagerAdapter();

    /**
     * Requests the superclass's current page into the managed RecyclerView.
     */
    public void populateViews () {
        populateRecyclerView(recyclerView);
    }

    public void rePopulateViews () {
        // clear resets the page to 1 and the provider first, so the reload starts from page 1 and
        // any pending response is dropped.
        clear();
        populateViews();
    }

    @Override
    public synchronized void populateRecyclerView(RecyclerView mRecyclerView) {
        // Any other RecyclerView, matched by equals, throws instead of being populated.
        if ( mRecyclerView.equals(recyclerView) ) {
            super.populateRecyclerView(mRecyclerView);
        } else {
            throw new IllegalArgumentException("The supplied RecyclerView is not the same as the internal RecyclerView");
        }
    }

    @Override
    protected boolean displayBeforePopulate() {
        // Populating never forces the list visible here; only the view switches change visibility.
        return false;
    }

    private void onItemDetail(int position) {
        // Positions beyond the loaded items are skipped, and an item equal to the last one
        // reported is not reported twice.
        if (position < getItemCount() && !getItem(position).equals(lastViewedItem)) {
            if ( getOnItemDetailListener() != null ) {
                getOnItemDetailListener().onItemDetail(position);
            }
            lastViewedItem = getItem(position);
        }
    }

    /**
     * Subclasses can return false to stop page selection from loading more items.
     */
    protected boolean populateViewsOnPageSelection() {
        return true;
    }

    @Override
    public void onItemClicked(int position) {
        switchToDetailView(position);
    }

    public void switchToDetailView(int initialPosition) {
        switchToDetailView(initialPosition, true);
    }

    public void switchToDetailView(int initialPosition, boolean animated) {

        boolean viewChanged = false;

        // onViewChanged fires before the switch work and onAfterViewChanged after it, both only
        // when the view actually changes.
        if ( getCurrentView() != VIEW_DETAIL ) {
            viewChanged = true;
            setCurrentView(VIEW_DETAIL);
            if (getOnViewChangedListener() != null) {
                getOnViewChangedListener().onViewChanged(VIEW_DETAIL);
            }
        }

        boolean firstLoad = false;
        // A null adapter marks the first switch, so the listeners below are added once; later
        // switches replace the adapter but keep them.
        if (viewPager.getAdapter() == null) {
            firstLoad = true;
            addObserver(new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    if ( RecyclerViewPagerManager.this.equals(observable) ) {
                        if (data instanceof ObservableData && ((ObservableData)data).getType().equals("REMOVED")) {
                            // For example, with 20 items loaded and the pager at 17 after a
                            // removal, 17 >= 17 loads more, provided the provider reports any
                            // items at all.
                            if ( getDataProvider().getTotalItems() > 0 && viewPager.getCurrentItem() >= (getItemCount() - 3) ) {
                                populateViews();
                            }
                        }
                    }
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    onItemDetail(position);
                    // For example, with 10 items, selecting page 8 (8 >= 8) loads more, unless a
                    // load is already running.
                    if ( !isLoading() && populateViewsOnPageSelection() && (position >= getItemCount() - 2) ) {
                        populateViews();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
        }

        viewPager.setAdapter(getViewPagerAdapter());
        // The jump is immediate, and the item is reported from the pager's actual position rather
        // than from initialPosition.
        viewPager.setCurrentItem(initialPosition, false);
        onItemDetail(viewPager.getCurrentItem());

        if ( firstLoad ) {
            // Re-reports the current page whenever the adapter's data changes, such as when a
            // removal shifts another item into view.
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    onItemDetail(viewPager.getCurrentItem());
                }
            });
        }

        // The fade takes 500 ms when animated and 0 otherwise; the pager is shown at the start and
        // the list hidden at the end.
        AnimationUtil.fadeIn(viewPager, animated ? 500 : 0, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewPager.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                recyclerView.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        if ( viewChanged && getOnViewChangedListener() != null ) {
            getOnViewChangedListener().onAfterViewChanged(VIEW_DETAIL);
        }
    }

    public void switchToListView() {
        switchToListView(true);
    }

    public void switchToListView (boolean animated) {

        lastViewedItem = null;
        boolean viewChanged = false;

        if ( getCurrentView() != VIEW_LIST ) {
            viewChanged = true;
            setCurrentView(VIEW_LIST);
            if ( getOnViewChangedListener() != null ) {
                getOnViewChangedListener().onViewChanged(VIEW_LIST);
            }
        }

        // Scrolls the list to the item last shown in the pager so the user returns to where detail
        // left off.
        recyclerView.scrollToPosition(viewPager.getCurrentItem());
        AnimationUtil.fadeOut(viewPager, animated ? 500 : 0, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewPager.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        if ( viewChanged && getOnViewChangedListener() != null ) {
            getOnViewChangedListener().onAfterViewChanged(VIEW_LIST);
        }
    }

    public void next () {
        // Acts only in the detail view.
        if ( getCurrentView() == VIEW_DETAIL && getItemCount() > viewPager.getCurrentItem() ) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public OnItemDetailListener getOnItemDetailListener() {
        return onItemDetailListener;
    }

    public RecyclerViewPagerManager setOnItemDetailListener(OnItemDetailListener onItemDetailListener) {
        this.onItemDetailListener = onItemDetailListener;
        return this;
    }

    public int getCurrentView() {
        return currentView;
    }

    public RecyclerViewPagerManager setCurrentView(int currentView) {
        this.currentView = currentView;
        return this;
    }

    public OnViewChangedListener getOnViewChangedListener() {
        return onViewChangedListener;
    }

    public RecyclerViewPagerManager setOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        this.onViewChangedListener = onViewChangedListener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces only the reference; listeners installed on an earlier pager stay on that pager.
     */
    public RecyclerViewPagerManager setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * populateRecyclerView afterwards accepts only this new RecyclerView.
     */
    public RecyclerViewPagerManager setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public interface OnItemDetailListener {
        public void onItemDetail(int position);
    }

    public interface OnViewChangedListener {
        public void onViewChanged(int view);
        public void onAfterViewChanged(int view);
    }
}
