/*
 * Builds the CV search filter screen. A map of named filter collections is seeded with fixed
 * options, and each category is shown as a row whose subheader lists the names of its checked
 * options. Tapping a row opens that category's dialog manager, which is created lazily, given the
 * current collection, and reports back through onSubmit on this activity. onSubmit copies every
 * manager's collection back into the map and redraws all rows, so the map is what the rows
 * display. The languages dialog also gets a second collection of extra options, stored in the map
 * under its own key.
 */
package ro.cyvivan.app.modules.company.cvsearch;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.models.common.Filter;
import ro.cyvivan.app.models.common.FilterCollection;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.cvsearch.manager.KeywordsFilterDialogManager;
import ro.cyvivan.app.modules.company.cvsearch.manager.LanguagesFilterDialogManager;
import ro.cyvivan.app.modules.company.cvsearch.manager.LocationsFilterDialogManager;
import ro.cyvivan.app.modules.company.cvsearch.manager.MultipleChoiceFilterDialogManager;
import ro.cyvivan.app.modules.company.cvsearch.manager.SingleChoiceFilterDialogManager;
import ro.cyvivan.components.view.DialogManager;

/**
 * Registers itself as the submit listener of every dialog manager it creates, so a single onSubmit
 * callback handles submissions from all seven categories.
 */
public class CvFilterActivity extends BaseActivity implements DialogManager.OnSubmitListener{

    /**
     * The seven row containers, one per category; initSingleLayout expects each one to hold views
     * with the ids item_header and item_subHeader.
     */
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.keyword_layout)
    LinearLayout keywordLayout;
    @BindView(R.id.locations_layout)
    LinearLayout locationsLayout;
    @BindView(R.id.experience_layout)
    LinearLayout experienceLayout;
    @BindView(R.id.domains_layout)
    LinearLayout domainsLayout;
    @BindView(R.id.age_layout)
    LinearLayout ageLayout;
    @BindView(R.id.languages_layout)
    LinearLayout languagesLayout;

    private static final String TAG = CvFilterActivity.class.getSimpleName();

    /**
     * Filter collections keyed by category name; initUi matches on the literal keys type,
     * keywords, locations, experience, domains, age and languages, while languages_extra has no
     * row and is only read alongside languages; onSubmit replaces these values with the managers'
     * collections.
     */
    private HashMap<String, FilterCollection> filters = new HashMap<>();

    /**
     * Each manager is created on first use by its getter and then reused; experience, domains and
     * age share one manager class with different titles.
     */
    private SingleChoiceFilterDialogManager typeFilterDialogManager;
    private KeywordsFilterDialogManager keywordsFilterDialogManager;
    private LocationsFilterDialogManager locationsFilterDialogManager;
    private MultipleChoiceFilterDialogManager experienceFilterDialogManager;
    private MultipleChoiceFilterDialogManager domainsFilterDialogManager;
    private MultipleChoiceFilterDialogManager ageFilterDialogManager;
    private LanguagesFilterDialogManager languagesFilterDialogManager;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the row containers up in
        // it.
        setContentView(R.layout.activity_cv_filter_activity);
        Log.i(TAG, "onCreate");

        // Binding has to come before initFilters, since initFilters ends in initUi, which reads
        // the bound layout fields.
        ButterKnife.bind(this);
        setActivityTitle("Filter");

        initFilters();
    }

    /**
     * Seeds the map with fixed options; where a third constructor argument is given it sets the
     * checked flag, so type starts with only Applicants checked and its row subheader reads
     * Applicants.
     */
    private void initFilters(){
        FilterCollection typesFilter = new FilterCollection();
        typesFilter.add(new Filter(1, "Candidates", false));
        typesFilter.add(new Filter(2, "Applicants", true));
        this.filters.put("type", typesFilter);

        FilterCollection keywordsFilter = new FilterCollection();
        keywordsFilter.add(new Filter(1, "programator"));
        keywordsFilter.add(new Filter(2, "developer"));
        keywordsFilter.add(new Filter(3, "manager"));
        this.filters.put("keywords", keywordsFilter);

        FilterCollection locationsFilter = new FilterCollection();
        locationsFilter.add(new Filter(1, "Targu Mures"));
        locationsFilter.add(new Filter(2, "Cluj Napoca"));
        locationsFilter.add(new Filter(3, "București"));
        locationsFilter.add(new Filter(4, "Brasov"));
        this.filters.put("locations", locationsFilter);

        FilterCollection experienceFilter = new FilterCollection();
        experienceFilter.add(new Filter(1, "Entry (0-2 ani)", false));
        experienceFilter.add(new Filter(2, "Middle (2-5 ani)", true));
        experienceFilter.add(new Filter(3, "Senior (5-10 ani)", false));
        experienceFilter.add(new Filter(4, "Executive (>10 ani)", false));
        this.filters.put("experience", experienceFilter);

        FilterCollection domainsFilter = new FilterCollection();
        domainsFilter.add(new Filter(1, "Finante"));
        domainsFilter.add(new Filter(2, "Inginerie"));
        domainsFilter.add(new Filter(3, "IT/Telecom"));
        domainsFilter.add(new Filter(4, "Sanatate"));
        domainsFilter.add(new Filter(5, "Servicii"));
        domainsFilter.add(new Filter(6, "Vanzari"));
        this.filters.put("domains", domainsFilter);

        FilterCollection ageFilter = new FilterCollection();
        ageFilter.add(new Filter(1, "<25", false));
        ageFilter.add(new Filter(2, "25-35", true));
        ageFilter.add(new Filter(3, "35-45", false));
        ageFilter.add(new Filter(4, ">45", false));
        this.filters.put("age", ageFilter);

        FilterCollection languagesFilter = new FilterCollection();
        languagesFilter.add(new Filter(1, "Engleza"));
        languagesFilter.add(new Filter(2, "Mandarina"));
        languagesFilter.add(new Filter(3, "Japoneza"));
        languagesFilter.add(new Filter(4, "Sarba"));
        this.filters.put("languages", languagesFilter);

        // Stored under its own key without a row of its own; it reaches the languages manager as
        // its extra collection when the languages row is set up.
        FilterCollection languagesExtraFilter = new FilterCollection();
        languagesExtraFilter.add(new Filter(1, "Cunosc TOATE limbile selectate", true));
        languagesExtraFilter.add(new Filter(2, "Doar avansati", true));
        this.filters.put("languages_extra", languagesExtraFilter);

        // Runs only after every key has been put, so the languages case can read languages_extra
        // whatever order the map iterates in.
        initUi();
    }


    /**
     * Redraws every row from the map; it runs again after each submit, handing the stored
     * collections back to the managers and replacing each row's click listener.
     */
    private void initUi(){
        // All rows are hidden first, so a category absent from the map stays hidden and only rows
        // reached by the switch below are shown again.
        typeLayout.setVisibility(View.GONE);
        keywordLayout.setVisibility(View.GONE);
        locationsLayout.setVisibility(View.GONE);
        experienceLayout.setVisibility(View.GONE);
        domainsLayout.setVisibility(View.GONE);
        ageLayout.setVisibility(View.GONE);
        languagesLayout.setVisibility(View.GONE);

        // With an empty map the loop is skipped and every row stays hidden.
        if(filters.size() > 0) {
            // HashMap iteration order is unspecified, but each case touches only its own row and
            // manager, so the order does not change the result; keys without a case, such as
            // languages_extra, pass through the switch untouched.
            for(Map.Entry<String, FilterCollection> entry: filters.entrySet()){
                FilterCollection singleFilter = entry.getValue();
                switch (entry.getKey()){
                    case "type":
                        initSingleLayout(typeLayout, "Select type", getCheckedItems(singleFilter));
                        // Hands the map's current collection to the manager on every redraw, so a
                        // dialog reopened after a submit starts from what was stored.
                        getTypeFilterDialogManager().setFilters(singleFilter);
                        typeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getTypeFilterDialogManager().show();
                            }
                        });
                        break;
                    case "keywords":
                        initSingleLayout(keywordLayout, "Keywords/Professions", getCheckedItems(entry.getValue()));
                        getKeywordsFilterDialogManager().setFilters(singleFilter);
                        keywordLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getKeywordsFilterDialogManager().show();
                            }
                        });
                        break;
                    case "locations":
                        initSingleLayout(locationsLayout, "Locations", getCheckedItems(entry.getValue()));
                        getLocationsFilterDialogManager().setFilters(singleFilter);

                        locationsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getLocationsFilterDialogManager().show();
                            }
                        });
                        break;
                    case "experience":
                        initSingleLayout(experienceLayout, "Experience", getCheckedItems(entry.getValue()));
                        getExperienceFilterDialogManager().setFilters(singleFilter);

                        experienceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getExperienceFilterDialogManager().show();
                            }
                        });
                        break;
                    case "domains":
                        initSingleLayout(domainsLayout, "Domains", getCheckedItems(entry.getValue()));
                        getDomainsFilterDialogManager().setFilters(singleFilter);

                        domainsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getDomainsFilterDialogManager().show();
                            }
                        });
                        break;
                    case "age":
                        initSingleLayout(ageLayout, "Age", getCheckedItems(entry.getValue()));
                        getAgeFilterDialogManager().setFilters(singleFilter);

                        ageLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getAgeFilterDialogManager().show();
                            }
                        });
                        break;
                    case "languages":
                        initSingleLayout(languagesLayout, "Languages", getCheckedItems(entry.getValue()));
                        getLanguagesFilterDialogManager().setFilters(singleFilter);
                        // filters.get returns null if languages_extra is absent, and that value is
                        // passed to the manager as is.
                        getLanguagesFilterDialogManager().setFiltersExtra(filters.get("languages_extra"));

                        languagesLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getLanguagesFilterDialogManager().show();
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Makes the row visible and writes both texts into views found by id inside it; a null
     * subHeaderText coming from getCheckedItems shows as empty text in the TextView.
     */
    private void initSingleLayout(ViewGroup layout, String headerText, String subHeaderText){
        layout.setVisibility(View.VISIBLE);
        TextView header = (TextView)ButterKnife.findById(layout, R.id.item_header);
        header.setText(headerText);
        TextView subHeader = (TextView)ButterKnife.findById(layout, R.id.item_subHeader);
        subHeader.setText(subHeaderText);
    }

    /**
     * Collects the names of checked options in collection order and joins them with a comma and a
     * space; with age seeded as <25 unchecked, 25-35 checked, 35-45 and >45 unchecked, it returns
     * 25-35. An empty collection returns null without calling join.
     */
    public String getCheckedItems(FilterCollection filterCollection){
        String checkedItems = null;

        if(filterCollection.size() > 0){
            ArrayList<String> names = new ArrayList<>();
            for(Filter f: filterCollection){
                if(f.isChecked()){
                    names.add(f.getName());
                }
            }
            checkedItems = StringUtil.join(names, ", ");
        }

        return checkedItems;
    }

    /**
     * Creates the manager on first call, with this activity as context and as submit listener, and
     * returns that same instance on every later call.
     */
    public SingleChoiceFilterDialogManager getTypeFilterDialogManager() {
        if (this.typeFilterDialogManager == null){
            this.typeFilterDialogManager = new SingleChoiceFilterDialogManager(this, "Select type");
            this.typeFilterDialogManager.setOnSubmitListener(this);
        }
        return this.typeFilterDialogManager;
    }

    /**
     * Keywords, locations and languages managers are built with the app's API client instead of a
     * dialog title.
     */
    public KeywordsFilterDialogManager getKeywordsFilterDialogManager() {
        if (this.keywordsFilterDialogManager == null){
            this.keywordsFilterDialogManager = new KeywordsFilterDialogManager(this, getApp().getApiClient());
            this.keywordsFilterDialogManager.setOnSubmitListener(this);
        }
        return this.keywordsFilterDialogManager;
    }

    public LocationsFilterDialogManager getLocationsFilterDialogManager() {
        if (this.locationsFilterDialogManager == null){
            this.locationsFilterDialogManager = new LocationsFilterDialogManager(this, getApp().getApiClient());
            this.locationsFilterDialogManager.setOnSubmitListener(this);
        }
        return this.locationsFilterDialogManager;
    }

    public MultipleChoiceFilterDialogManager getExperienceFilterDialogManager() {
        if (this.experienceFilterDialogManager == null){
            this.experienceFilterDialogManager = new MultipleChoiceFilterDialogManager(this, "Select experience");
            this.experienceFilterDialogManager.setOnSubmitListener(this);
        }
        return this.experienceFilterDialogManager;
    }

    public MultipleChoiceFilterDialogManager getDomainsFilterDialogManager() {
        if (this.domainsFilterDialogManager == null){
            this.domainsFilterDialogManager = new MultipleChoiceFilterDialogManager(this, "Select domains");
            this.domainsFilterDialogManager.setOnSubmitListener(this);
        }
        return this.domainsFilterDialogManager;
    }

    public MultipleChoiceFilterDialogManager getAgeFilterDialogManager() {
        if (this.ageFilterDialogManager == null){
            this.ageFilterDialogManager = new MultipleChoiceFilterDialogManager(this, "Select age");
            this.ageFilterDialogManager.setOnSubmitListener(this);
        }
        return this.ageFilterDialogManager;
    }

    public LanguagesFilterDialogManager getLanguagesFilterDialogManager() {
        if (this.languagesFilterDialogManager == null){
            this.languagesFilterDialogManager = new LanguagesFilterDialogManager(this, getApp().getApiClient());
            this.languagesFilterDialogManager.setOnSubmitListener(this);
        }
        return this.languagesFilterDialogManager;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        // Adds the search action that onOptionsItemSelected handles; returning true lets the menu
        // be shown.
        menuInflater.inflate(R.menu.cv_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = true;

        switch (menuItem.getItemId()) {
            // The search action only logs and returns false, so the selection is reported as not
            // handled here; every other item goes to the base activity.
            case R.id.action_icon_search:
                zLog.d(TAG, "filtering");
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }

        return result;
    }

    /**
     * After the base teardown each manager is told the activity is gone; the getters create any
     * manager not yet built, so all seven receive the call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.getTypeFilterDialogManager() != null)
            this.getTypeFilterDialogManager().onActivityDestroyed();

        if(this.getKeywordsFilterDialogManager() != null)
            this.getKeywordsFilterDialogManager().onActivityDestroyed();

        if(this.getLocationsFilterDialogManager() != null)
            this.getLocationsFilterDialogManager().onActivityDestroyed();

        if(this.getExperienceFilterDialogManager() != null)
            this.getExperienceFilterDialogManager().onActivityDestroyed();

        if(this.getDomainsFilterDialogManager() != null)
            this.getDomainsFilterDialogManager().onActivityDestroyed();

        if(this.getAgeFilterDialogManager() != null)
            this.getAgeFilterDialogManager().onActivityDestroyed();

        if(this.getLanguagesFilterDialogManager() != null)
            this.getLanguagesFilterDialogManager().onActivityDestroyed();
    }

    /**
     * Runs on a submit from any dialog, but copies back the collections of all seven managers,
     * then redraws every row from the updated map.
     */
    @Override
    public void onSubmit() {
        if(this.getTypeFilterDialogManager() != null)
            this.filters.put("type", this.getTypeFilterDialogManager().getFilters());

        if(this.getKeywordsFilterDialogManager() != null)
            this.filters.put("keywords", this.getKeywordsFilterDialogManager().getFilters());

        if(this.getLocationsFilterDialogManager() != null)
            this.filters.put("locations", this.getLocationsFilterDialogManager().getFilters());

        if(this.getExperienceFilterDialogManager() != null)
            this.filters.put("experience", this.getExperienceFilterDialogManager().getFilters());

        if(this.getDomainsFilterDialogManager() != null)
            this.filters.put("domains", this.getDomainsFilterDialogManager().getFilters());

        if(this.getAgeFilterDialogManager() != null)
            this.filters.put("age", this.getAgeFilterDialogManager().getFilters());

        // Languages writes two keys, so both its main selection and its extra options are kept for
        // the next redraw.
        if(this.getLanguagesFilterDialogManager() != null){
            this.filters.put("languages", this.getLanguagesFilterDialogManager().getFilters());
            this.filters.put("languages_extra", this.getLanguagesFilterDialogManager().getFiltersExtra());
        }


        // Rebuilding the rows from the updated map makes each subheader show the newly checked
        // names.
        this.initUi();
    }
    
}
