/*
 * Shows a job list that can appear either as a vertical RecyclerView list or as a swipeable pager,
 * and a JobListManager switches between the two. onCreate picks the layout through a toolbar A/B
 * test and builds a location API client. It then calls onCreateFinished, whose default calls init;
 * init runs only once. init wires the pager, the list manager and the job actions manager,
 * populates the views, and then sets up the toolbar title. The activity observes the list manager
 * so it can react to empty results and new searches. Menu and back events go to the debug menu and
 * the managers first, and only then to the base class. Subclasses supply the list type and say
 * whether search and sort are offered.
 */
package ro.cyvivan.app.modules.candidate.job;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.job.abtest.JobDetailInfoABTestCase;
import ro.cyvivan.app.modules.candidate.job.abtest.JobDetailToolbarABTestCase;
import ro.cyvivan.app.modules.candidate.job.adapter.JobViewPagerAdapter;
import ro.cyvivan.app.modules.candidate.job.dataprovider.JobsDataProvider;
import ro.cyvivan.app.modules.candidate.job.debug.JobDebugMenu;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;
import ro.cyvivan.app.modules.candidate.job.manager.actions.AbstractJobActionsManager;
import ro.cyvivan.app.modules.candidate.job.manager.actions.JobActionsManagerInterface;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.recyclerview.RecyclerViewPagerManager;
import ro.cyvivan.components.view.animation.viewpager.DepthPageTransformer;
import ro.cyvivan.components.view.widget.LockableViewPager;

public abstract class AbstractJobsActivity extends BaseActivity implements Observer {

    @BindView(R.id.jobsRecyclerView)
    protected RecyclerView jobListView;
    @BindView(R.id.viewpager)
    protected LockableViewPager jobViewPager;
    /**
     * Created in setupJobListManager, so it stays null until init has run; code that may run
     * earlier, such as menu creation, back press and destroy, checks for null.
     */
    protected JobListManager jobListManager;
    /**
     * Comes from the A/B test and is tied to the list manager, so it is built after jobListManager
     * in setupJobManagers.
     */
    protected AbstractJobActionsManager jobActionsManager;
    protected GoogleApiClient googleApiClient;
    protected JobDebugMenu DEBUG_MENU;
    protected JobDetailToolbarABTestCase abTest;
    /**
     * Set by the first init call, so later calls return without setting up the managers again.
     * onOptionsItemSelected also checks it, because the managers do not exist before init.
     */
    private boolean initialized = false;

    @Override
    protected int getAppBarLayoutResId() {
        return 0;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContentView because the test chooses the main layout and later supplies
        // the pager adapter and the actions manager.
        abTest = JobDetailToolbarABTestCase.Factory.create(this, FirebaseRemoteConfig.getInstance(), FirebaseAnalytics.getInstance(this));

        setContentView(abTest.getMainLayoutResId());
        // Only built here; onStart connects it and onStop disconnects it.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        }

        this.DEBUG_MENU = new JobDebugMenu(this);

        // Called last so a subclass can delay init. FreshJobsActivity overrides it to wait until
        // location is initialized.
        this.onCreateFinished();
    }

    protected void onCreateFinished() {
        init();
    }

    /**
     * Synchronized together with the flag, so two calls, such as a location callback and a direct
     * call, still set things up only once.
     */
    protected synchronized void init() {
        if (!initialized) {
            initialized = true;
            setupJobManagers();
            setupToolBar();
        }
    }

    /**
     * Order matters: the list manager must exist before the actions manager is created from it,
     * and postJobManagerSetup populates the views only after both exist. Subclasses change the
     * actions manager after calling super.
     */
    protected void setupJobManagers() {
        setupJobViewPager();
        setupJobListManager();
        setupJobActionsManager();
        postJobManagerSetup();
    }

    private void setupJobViewPager() {
        jobViewPager.setSwipeLocked(false);
        jobViewPager.setPageTransformer(true, new DepthPageTransformer());
        // For each selected page this listener opens that job's detail, and it publishes a swipe
        // event only when the page moves to a neighbouring page.
        jobViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onJobDetail(jobListManager.getItem(position));

                // Example: going from page 3 to page 4 gives +1 and publishes "left", and going
                // from 4 to 3 publishes "right". A jump from 0 to 5, for example through
                // setCurrentItem, publishes nothing.
                if (position != lastPosition && Math.abs(position - lastPosition) == 1) {
                    String direction = (position - lastPosition) > 0 ? "left" : "right";
                    getApp().publishEvent("swipeJob", direction);
                }

                // Updated on every selection, so the next direction is measured from the page just
                // shown.
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupJobListManager() {
        jobListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The data provider gets the subclass's list type, and the manager drives both the
        // RecyclerView and the pager.
        jobListManager = new JobListManager(this,
                new JobsDataProvider(
                        getApp().getApiClient(), this, getJobListType())
                , jobListView, jobViewPager);
        jobListManager
                .setApiClient(getApp().getApiClient())
                .setIntent(getIntent());

        // Registers this activity as an observer so update() receives the "EMPTY_LIST" and
        // "SEARCH_JOBS" notifications.
        jobListManager.setProgressView(findViewById(R.id.user_jobs_loader)).addObserver(this);
        jobListManager.setProgressView(findViewById(R.id.user_jobs_loader));

        // The adapter comes from the toolbar test, and whether job info is shown comes from a
        // second A/B test instance, which onPause clears.
        JobViewPagerAdapter jobViewPagerAdapter = this.abTest.getViewPagerAdapter(jobListManager, this);
        jobViewPagerAdapter.setJobInfoEnabled(
                JobDetailInfoABTestCase.getInstance(
                        this,
                        FirebaseAnalytics.getInstance(this),
                        FirebaseRemoteConfig.getInstance()
                ).isJobInfoEnabled()
        );
        jobListManager.setViewPagerAdapter(jobViewPagerAdapter);
        jobListManager.setEventDispatcher(getApp().getEventDispatcher());
    }

    private void setupJobActionsManager() {
        jobActionsManager = this.abTest.getJobActionManager(jobListManager, this);
        jobActionsManager
                .setEventDispatcher(this.getApp().getEventDispatcher())
                .setApiClient(this.getApp().getApiClient())
                .setOnJobActionListener(new JobActionsManagerInterface.OnJobActionListener() {

                    @Override
                    public boolean validateAction(final Job job, int type) {
                        // Only action type 3 is checked; every other type passes. A type 3 action
                        // is refused whenever checkMustHaveContent() returns true.
                        boolean isValid = true;
                        switch (type) {
                            case 3:
                                if (checkMustHaveContent()) {
                                    isValid = false;
                                }
                                break;
                        }
                        return isValid;
                    }

                    @Override
                    public boolean onActionComplete(Job job, int type) {
                        // Always returns false, so this listener leaves completed actions to the
                        // manager.
                        return false;
                    }

                })
                .setJobListType(getJobListType());

        // A second pager listener that keeps the actions manager's current item in step with the
        // selected page.
        jobViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                jobActionsManager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected void postJobManagerSetup() {
        jobListManager.setOnItemDetailListener(new RecyclerViewPagerManager.OnItemDetailListener() {
                    @Override
                    public void onItemDetail(int position) {
                        onJobDetail(jobListManager.getItem(position));
                    }
                })
                .setOnViewChangedListener(new RecyclerViewPagerManager.OnViewChangedListener() {
                    @Override
                    public void onViewChanged(int viewType) {
                        // view type 1 is the list view, 2 the swipe view
                        AppStorage.getInstance(AbstractJobsActivity.this).set("PREF_JOBS_VIEW_TYPE",
                                viewType == 1 ? "LIST" : "SWIPE");
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onAfterViewChanged(int viewType) {
                        // Stops the toolbar calls below from running while no actions manager has
                        // been assigned.
                        if (jobActionsManager == null) {
                            return;
                        }
                        // The swipe view shows the actions toolbar, and the list view publishes a
                        // change event and hides it; any other type changes nothing.
                        if (viewType == 2) {
                            showJobActionsToolbar();
                            supportInvalidateOptionsMenu();
                        } else if (viewType == 1) {
                            getApp().getEventDispatcher().publishEvent(new Event("jobListChangeViewType", "list"));
                            hideJobActionsToolbar();
                            supportInvalidateOptionsMenu();
                        }
                    }
                });

        // Remembers the previous item count so the actions toolbar is shown only when the list
        // goes from empty to non-empty in swipe view. Example: 0 then 5 items in view 2 shows it,
        // while 5 then 8 does not. A count of 0 hides it and moves the pager back to page 0.
        jobListManager.addObserver(new Observer() {
            int previousItemCount = 0;

            @Override
            public void update(Observable o, Object arg) {
                if (jobListManager.getItemCount() == 0) {
                    hideJobActionsToolbar();
                    jobViewPager.setCurrentItem(0);
                }
                if (previousItemCount == 0 && jobListManager.getCurrentView() == 2) {
                    showJobActionsToolbar();
                }
                previousItemCount = jobListManager.getItemCount();
            }
        });

        // Runs after every listener and observer is attached, so the first load is seen by all of
        // them.
        jobListManager.populateViews();
    }

    private void showJobActionsToolbar() {
        // With no items nothing is shown, so the actions manager is never pointed at a page that
        // does not exist.
        if (jobListManager.getItemCount() > 0) {
            jobActionsManager.setCurrentItem(jobViewPager.getCurrentItem());
            jobActionsManager.show();
        }
    }

    private void hideJobActionsToolbar() {
        jobActionsManager.hide();
        // -1 marks that there is no current job for the actions manager.
        jobActionsManager.setCurrentItem(-1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips connect while a connection is already open or in progress.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    protected void setupToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);

            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.search_toolbar);
            TextView toolbarKeyword = (TextView) findViewById(R.id.toolbar_keyword);
            TextView toolbarLocation = (TextView) findViewById(R.id.toolbar_location);

            // Shows a plain page title when there is no keyword, when the screen came from a job
            // or abroad deep link, or when a company id above 0 is set. Otherwise it shows the
            // search keyword and locations.
            if (TextUtils.isEmpty(jobListManager.getSearchKeyword()) || jobListManager.isJobDeepLink() ||
                    jobListManager.isAbroadDeepLink() || jobListManager.getCompanyId() > 0) {
                Class currentClass = getClass();

                String pageTitleKey = null;
                // Compares the exact class, so any other subclass gets the general jobs title.
                if (currentClass.equals(SavedJobsActivity.class)) {
                    pageTitleKey = getString(R.string.jobs_saved_jobs);
                } else if (currentClass.equals(AppliedJobsActivity.class)) {
                    pageTitleKey = getString(R.string.jobs_applications);
                } else {
                    pageTitleKey = getString(R.string.jobs_title);
                }
                getSupportActionBar().setTitle(pageTitleKey);
                toolbarKeyword.setVisibility(View.GONE);
                toolbarLocation.setVisibility(View.GONE);
            } else {
                getSupportActionBar().setTitle("");
                if (!TextUtils.isEmpty(jobListManager.getSearchKeyword())) {
                    toolbarKeyword.setText(jobListManager.getSearchKeyword());
                    toolbarKeyword.setVisibility(View.VISIBLE);
                } else {
                    toolbarKeyword.setVisibility(View.GONE);
                }

                toolbarLocation.setVisibility(View.VISIBLE);
                // The location view is made visible first and hidden again when there are no
                // locations. Locations are joined with commas, so ["A","B"] becomes "A,B".
                if (jobListManager.getSearchLocations().size() > 0) {
                    toolbarLocation.setText(TextUtils.join(",", jobListManager.getSearchLocations()));
                } else {
                    toolbarLocation.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // In swipe view the actions manager's menu takes priority. If the manager declines, or in
        // list view, or before init has run, the standard menu is inflated.
        if (jobListManager != null && jobListManager.getCurrentView() == 2 &&
                jobActionsManager.onCreateOptionsMenu(menu)) {
            // Job Actions Manager was able to add required menu
        } else {
            getMenuInflater().inflate(R.menu.user_jobs, menu);
            if (jobListManager != null) {
                if (jobListManager.getCurrentView() == 2) {
                    // Swipe view hides sort and shows the switch-to-list icon. List view hides
                    // that icon and shows sort only if the subclass allows it.
                    menu.findItem(R.id.action_icon_order_by).setVisible(false);
                    menu.findItem(R.id.action_icon_view_type_list).setVisible(true);
                } else {
                    menu.findItem(R.id.action_icon_order_by).setVisible(isSortEnabled());
                    menu.findItem(R.id.action_icon_view_type_list).setVisible(false);
                }
            }
            menu.findItem(R.id.action_icon_search).setVisible(isSearchEnabled());
            // Debug items are added only with the standard menu, but any selected item is offered
            // to the debug menu first.
            DEBUG_MENU.onCreateOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean wasProcessed = false;
        // Order of handlers: debug menu, then the actions manager (swipe view only), then the list
        // manager, then the base class. The initialized checks keep the managers from being used
        // before they exist.
        if (DEBUG_MENU.onOptionsItemSelected(item)) {
            wasProcessed = true;
        } else if (initialized && jobListManager.getCurrentView() == 2 &&
                jobActionsManager.onOptionsItemSelected(item)) {
            // Job Actions Manager has handled the item
            wasProcessed = true;
        } else if (initialized && jobListManager.onOptionsItemSelected(item)) {
            // Job List Manager has handled the item
            wasProcessed = true;
        } else {
            wasProcessed = super.onOptionsItemSelected(item);
        }

        return wasProcessed;
    }

    @Override
    protected void onPause() {
        super.onPause();

        JobDetailInfoABTestCase.clearInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (jobListManager != null) {
            // Null when init never ran, for example if the location callback had not fired yet.
            jobListManager.onActivityDestroyed();
        }
    }

    @Override
    public void onBackPressed() {
        // When the list manager handles the press, the activity is not finished.
        if (jobListManager != null && jobListManager.onBackPressed()) {
            // Job List Manager has processed the onBackPressed() event
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty by default. It is called when a page is selected and when a list item's detail is
     * opened, so subclasses override it to act on a job.
     */
    protected void onJobDetail(Job job) {
    }


    // ----------- Observer METHODS

    protected void onEmptyList() {
        // Hides both job views and the actions toolbar; subclasses call this and then show their
        // own empty-state layout.
        jobListView.setVisibility(View.GONE);
        jobViewPager.setVisibility(View.GONE);
        if (jobActionsManager != null) {
            jobActionsManager.hide();
        }
        getApp().publishEvent("searchJobsNoResults");
    }

    @Override
    public void update(Observable o, Object arg) {
        // Handles notifications from this activity's list manager only. no_jobs_layout is hidden
        // on every one of them, and a subclass's onEmptyList can show it again on "EMPTY_LIST".
        if (jobListManager.equals(o)) {
            findViewById(R.id.no_jobs_layout).setVisibility(View.GONE);

            if ("EMPTY_LIST".equals(arg)) {
                onEmptyList();
            }

            if ("SEARCH_JOBS".equals(arg)) {
                // Rebuilds the toolbar so it shows the new search keyword and locations.
                setupToolBar();
            }
        }
    }


    // ----------- PROTECTED API METHODS

    protected abstract JobListType getJobListType();

    protected abstract boolean isSearchEnabled();

    protected abstract boolean isSortEnabled();

}
