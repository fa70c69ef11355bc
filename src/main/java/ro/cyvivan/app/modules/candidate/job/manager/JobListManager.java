/*
 * Drives a paginated job list that appears either as a RecyclerView list or as a ViewPager detail
 * view. Pages come from a data provider, using parameters built from the sort and search dialogs,
 * the intent's extras, the last known location and a set of excluded job ids. Intent extras decide
 * the mode: a job deep link or notification loads one job, while an abroad link or a company id
 * filters the list. rePopulateViews resets the excluded ids and deep-link extras before reloading;
 * observers receive "EMPTY_LIST" when nothing is left and "SEARCH_JOBS" after a dialog submit. The
 * chaining setters must run before the dialog getters, which capture their values once.
 */
package ro.cyvivan.app.modules.candidate.job.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.dataprovider.LocationDataProvider;
import ro.cyvivan.app.components.event.EventDispatcher;
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.job.adapter.JobListAdapter;
import ro.cyvivan.app.modules.candidate.job.dataprovider.JobDetailDataProvider;
import ro.cyvivan.app.modules.candidate.job.dataprovider.JobsDataProvider;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;
import ro.cyvivan.components.recyclerview.RecyclerViewPagerManager;
import ro.cyvivan.components.view.DialogManager;

public class JobListManager extends RecyclerViewPagerManager<Job> implements DialogManager.OnSubmitListener {

    private Context context;

    private LocationDataProvider locationDataProvider;
    private CyviVanApiClient apiClient;
    private EventDispatcher eventDispatcher;

    private PagerAdapter viewPagerAdapter;
    private JobListAdapter recyclerViewAdapter;
    private SortDialogManager sortDialogManager;
    private SearchDialogManager searchDialogManager;
    private JobsDataProvider dataProvider;

    /**
     * Starts as an empty Intent so the extra lookups work before setIntent is called.
     */
    private Intent intent;

    /**
     * Holds ids formatted by getExcludeId; they are sent as the "exclude" parameter and subtracted
     * from the paging offset.
     */
    private Set<String> processedJobs = new HashSet<>();

    public JobListManager(Context context, JobsDataProvider dataProvider, RecyclerView recyclerView, ViewPager viewPager){
        super(recyclerView, viewPager);

        this.intent = new Intent();

        this.context = context;
        this.dataProvider = dataProvider;
    }

    @Override
    public void rePopulateViews(){
        // Clearing the extras here also ends notification mode, since isJobNotification needs
        // EXTRA_JOB_ID above 0; the "id" company extra is not removed, so a company filter
        // survives a reload.
        processedJobs.clear();
        removeDeepLinkData();

        super.rePopulateViews();
    }

    @Override
    public void removeItem(Job item){
        super.removeItem(item);

        // Drops the job's id from the excluded set as well, so the item count and the excluded
        // count fall together.
        processedJobs.remove(getExcludeId(item));
    }

    @Override
    protected HashMap<String, Object> getRequestParams(){
        HashMap<String, Object> params = new HashMap<>();

        params.put("sort", getSortDialogManager().getSort());
        params.put("keyword", getSearchDialogManager().getKeyword());

        if(getSearchDialogManager().getSearchLocations().size() > 0){
            params.put("locations", TextUtils.join(",", getSearchDialogManager().getSearchLocations()));
        }

        // Only one mode applies: a job deep link or notification wins over an abroad link, which
        // wins over a positive company id.
        if(isJobDeepLink() || isJobNotification()){
            params.put("id", getJobId());
            params.put("clusterId", getClusterId());
        }else if(isAbroadDeepLink()){
            params.put("source", "abroad");
        }else if(getCompanyId() > 0){
            params.put("companyId", getCompanyId());
            params.put("source", "company");
        }

        if(locationDataProvider != null && locationDataProvider.getLastLocation() != null){
            params.put("lat", locationDataProvider.getLastLocation().getLatitude());
            params.put("lon", locationDataProvider.getLastLocation().getLongitude());
        }

        if(processedJobs.size() > 0){
            params.put("exclude", TextUtils.join(",", processedJobs));
        }

        // The offset counts only items that are not excluded; for example, 30 loaded items with 5
        // excluded ids give an offset of 25, and the max keeps it from going below 0.
        params.put("offset", Math.max(getItemCount() - processedJobs.size(), 0));

        return params;
    }

    @Override
    public synchronized void populateRecyclerView(RecyclerView recyclerView){
        // An empty list means a fresh load, so the stored view preference is applied first; a job
        // deep link then overrides it with the detail view at position 0.
        if(getItemCount() == 0){
            switchToDefaultView();
        }

        if(isJobDeepLink()){
            switchToDetailView(0);
        }

        super.populateRecyclerView(recyclerView);
    }

    /**
     * The loading threshold is adjusted so that 2 items are left before finishing scrolling.
     */
    @Override
    protected synchronized RecyclerView.OnScrollListener createScrollListener(){
        return new RecyclerView.OnScrollListener(){
            private RecyclerView.LayoutManager layoutManager;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                // The layout manager is cached on the first scroll event.
                if(layoutManager == null){
                    layoutManager = recyclerView.getLayoutManager();
                }

                // Loads the next page only when no load is running, the layout is linear, the last
                // visible position is past the layout's item count minus 3 (with 20 items,
                // position 18 or 19), and the non-excluded count is still below the provider's
                // total.
                if(!isLoading() && layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() > layoutManager.getItemCount() - 3 && (getItemCount() - processedJobs.size()) < getDataProvider().getTotalItems()){
                    populateRecyclerView(recyclerView);
                }
            }
        };
    }

    @Override
    protected void onFinish(List<Job> items){
        super.onFinish(items);

        // The empty event fires only when both the local list and the provider's total are zero,
        // and it is sent between setChanged and clearChanged.
        if(getItemCount() == 0 && getDataProvider().getTotalItems() == 0){
            setChanged();
            notifyObservers("EMPTY_LIST");
            clearChanged();
        }
    }

    @Override
    public void removeItem(int position){
        super.removeItem(position);

        if(getItemCount() == 0 && getDataProvider().getTotalItems() == 0){
            setChanged();
            notifyObservers("EMPTY_LIST");
            clearChanged();
        }
    }

    private void switchToDefaultView(){
        // Any value other than "SWIPE", including an unset preference, falls back to the list
        // view.
        String viewType = AppStorage.getInstance(context).getString("PREF_JOBS_VIEW_TYPE");

        if("SWIPE".equals(viewType)){
            switchToDetailView(0, false);
        }else{
            switchToListView(false);
        }
    }

    public void showSearch(){
        getSearchDialogManager().show();
    }

    public String getSearchKeyword(){
        return getSearchDialogManager().getKeyword();
    }

    public List<String> getSearchLocations(){
        return getSearchDialogManager().getSearchLocations();
    }

    /**
     * Returns false for items it does not handle, so the caller can pass them on.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        boolean result = true;
        int itemId = item.getItemId();

        switch(itemId){
            case R.id.action_icon_view_type_list:
                // A deep link or notification loads only the linked job, so the full list is
                // reloaded before switching.
                if(isJobDeepLink() || isJobNotification()){
                    rePopulateViews();
                }

                switchToListView();

                break;
            case R.id.action_icon_search:
                showSearch();
                break;
            case R.id.action_icon_order_by:
                getSortDialogManager().show();
                break;
            default:
                result = false;
        }

        return result;
    }

    public void onActivityDestroyed(){
        getSortDialogManager().onActivityDestroyed();
        getSearchDialogManager().onActivityDestroyed();
    }

    /**
     * The sort and search dialogs share this listener, so either submission reloads the list with
     * the new criteria before observers hear of it.
     */
    @Override
    public void onSubmit(){
        rePopulateViews();

        setChanged();
        notifyObservers("SEARCH_JOBS");
        clearChanged();
    }

    public SearchDialogManager getSearchDialogManager(){
        // Created once, on first use, with the location provider, API client and event dispatcher
        // set at that moment; later setter calls do not reach it.
        if(searchDialogManager == null){
            searchDialogManager = new SearchDialogManager(getContext(), getLocationDataProvider(), getApiClient(), getEventDispatcher());

            searchDialogManager.setOnSubmitListener(this);
        }

        return searchDialogManager;
    }

    public SortDialogManager getSortDialogManager(){
        // Created lazily in the same way as the search dialog manager, capturing the event
        // dispatcher on the first call.
        if(sortDialogManager == null){
            sortDialogManager = new SortDialogManager(context, getEventDispatcher());

            sortDialogManager.setOnSubmitListener(this);
        }

        return sortDialogManager;
    }

    public void jobProcessed(Job job){
        // Ids are recorded only when a keyword and at least one search location are both set;
        // otherwise the method returns without change.
        if(TextUtils.isEmpty(getSearchKeyword()) || getSearchLocations() == null || getSearchLocations().size() == 0){
            return;
        }

        // Trim the excluded ids back down to 20 before adding a new one
        if(processedJobs.size() > 20){
            // With 23 ids, trim is 3, which leaves 20 before the add brings the set to 21, so the
            // set holds at most 21 after each recorded call. A HashSet keeps no insertion order,
            // so which ids are dropped is not defined.
            int trim = processedJobs.size() - 20;

            Iterator<String> iterator = processedJobs.iterator();

            while(iterator.hasNext() && trim > 0){
                iterator.next();
                iterator.remove();

                trim--;
            }
        }

        processedJobs.add(getExcludeId(job));
    }

    private String getExcludeId(Job job){
        // Combines the job id and the cluster id, so 123 and 4 give "123-4"; the English locale
        // keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%d-%d", job.getId(), job.getClusterId());
    }

    public boolean isJobDeepLink(){
        // A job deep link needs the flag plus a positive job id and cluster id; a missing or zero
        // id turns it off.
        return getIntent().getBooleanExtra("EXTRA_DEEP_LINK_JOB_DETAILS", false) && getIntent().getIntExtra("EXTRA_JOB_ID", 0) > 0 && getIntent().getIntExtra("EXTRA_CLUSTER_ID", 0) > 0;
    }

    private void removeDeepLinkData(){
        getIntent().removeExtra("EXTRA_DEEP_LINK_JOB_DETAILS");
        getIntent().removeExtra("EXTRA_JOB_ID");
        getIntent().removeExtra("EXTRA_CLUSTER_ID");
        getIntent().removeExtra("EXTRA_DEEP_LINK_ABROAD_JOBS");
    }

    public boolean isJobNotification(){
        // Uses the same id checks as isJobDeepLink, keyed on the NOTIFICATION_VIEW_CV flag
        // instead.
        return getIntent().getBooleanExtra("NOTIFICATION_VIEW_CV", false) && getIntent().getIntExtra("EXTRA_JOB_ID", 0) > 0 && getIntent().getIntExtra("EXTRA_CLUSTER_ID", 0) > 0;
    }

    public boolean isAbroadDeepLink(){
        return getIntent().getBooleanExtra("EXTRA_DEEP_LINK_ABROAD_JOBS", false);
    }

    public int getCompanyId(){
        // A company id comes from the plain "id" extra, and 0 means none.
        return getIntent().getIntExtra("id", 0);
    }

    public int getJobId(){
        return getIntent().getIntExtra("EXTRA_JOB_ID", 0);
    }

    public int getClusterId(){
        return getIntent().getIntExtra("EXTRA_CLUSTER_ID", 0);
    }

    @Override
    public PaginatedDataProviderInterface<Job> getDataProvider(){
        PaginatedDataProviderInterface<Job> result;

        // While a job deep link is active, this returns a new JobDetailDataProvider on each call
        // instead of the provided list source.
        if(isJobDeepLink()){
            result = new JobDetailDataProvider(getApiClient(), getContext());
        }else{
            result = dataProvider;
        }

        return result;
    }

    @Override
    protected ObservableRecyclerViewAdapter getListAdapter(){
        // Created lazily once and then reused.
        if(recyclerViewAdapter == null){
            recyclerViewAdapter = new JobListAdapter(this);
        }

        return recyclerViewAdapter;
    }

    public void setViewPagerAdapter(PagerAdapter pagerAdapter){
        viewPagerAdapter = pagerAdapter;
    }

    @Override
    public PagerAdapter getViewPagerAdapter(){
        return viewPagerAdapter;
    }

    public Context getContext(){
        return context;
    }

    public JobListManager setContext(Context context){
        this.context = context;

        return this;
    }

    public Intent getIntent(){
        return intent;
    }

    public JobListManager setIntent(Intent intent){
        this.intent = intent;

        return this;
    }

    public LocationDataProvider getLocationDataProvider(){
        return locationDataProvider;
    }

    public JobListManager setLocationDataProvider(LocationDataProvider locationDataProvider){
        this.locationDataProvider = locationDataProvider;

        return this;
    }

    public CyviVanApiClient getApiClient(){
        return apiClient;
    }

    public JobListManager setApiClient(CyviVanApiClient apiClient){
        this.apiClient = apiClient;

        return this;
    }

    /**
     * Only consumes back presses while items exist and the detail view is current; deep-link,
     * abroad and notification modes are reloaded as the normal list before switching.
     */
    public boolean onBackPressed(){
        boolean result = false;

        // 2 is the detail (pager) view
        if(getItemCount() > 0 && getCurrentView() == 2){
            if(isJobDeepLink() || isAbroadDeepLink() || isJobNotification()){
                rePopulateViews();
            }

            switchToListView();

            result = true;
        }

        return result;
    }

    public JobListManager setEventDispatcher(EventDispatcher eventDispatcher){
        this.eventDispatcher = eventDispatcher;

        return this;
    }

    public EventDispatcher getEventDispatcher(){
        return eventDispatcher;
    }
}
