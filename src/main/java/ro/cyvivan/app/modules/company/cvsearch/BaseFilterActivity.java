/*
 * Shows search filters as an expandable list of groups, lets the user tick items, and writes the
 * choices back to the app's shared filter object. onCreate reads the list type from the intent and
 * calls loadFilters, which fetches that object asynchronously; on success filtersLoaded builds the
 * groups in a fixed order that depends on list type and account, and wires the click, reset and
 * count-header logic. Applying, from the menu or the notification button, runs saveFilters, which
 * fetches the object again and copies each group's items back by position. That is why both
 * methods must add and read groups in the same order.
 */
package ro.cyvivan.app.modules.company.cvsearch;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.contract.OnListFiltersLoadedListener;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.PublicFilter;
import ro.cyvivan.app.models.company.PublicFilterGroup;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.cv.adapter.PublicFilterListViewAdapter;

public class BaseFilterActivity extends BaseActivity {

    private static final String TAG = BaseFilterActivity.class.getSimpleName();

    @BindView(R.id.lvExp)
    ExpandableListView expListView;

    @BindView(R.id.nmbFilters)
    TextView nmbFilters;

    @BindView(R.id.filterHeader)
    RelativeLayout filterHeader;

    @BindView(R.id.resetFilters)
    Button resetFilters;

    @BindView(R.id.setFiltNotification)
    Button setFiltForNotif;

    /**
     * Stays null until filtersLoaded runs, so saveFilters does nothing if Apply is pressed before
     * loading succeeds.
     */
    protected PublicFilterListViewAdapter listAdapter;

    /**
     * Any value other than 1, 2 or 3 builds an empty list, and a later save stores the filter
     * object unchanged.
     */
    protected int listType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setContentView(R.layout.job_filter_layout);

        setActivityTitle(getString(R.string.title_activity_filter));

        // 1 = jobs, 2 = candidates, 3 = companies
        listType = getIntent().getIntExtra("IELT", 1);
        // The list stays empty and the header hidden until the asynchronous load reports success.
        loadFilters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one after finish() in saveFilters, so it comes after
        // setListFilters has stored the edited object.
        getApp().clearListFiltersHack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                break;

            case R.id.action_save:
                // The menu passes false and the notification button passes true, and saveFilters
                // only forwards this flag to setListFilters.
                saveFilters(false);
                zLog.w(TAG, "APPLY FILTERS");
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Positional write-back: idx starts at -1 and is pre-incremented, so the first group read is
     * index 0 and each later group follows in the order filtersLoaded added them.
     */
    protected void saveFilters(final boolean save) {
        if (listAdapter != null) {
            getApp().getListFilters(new OnListFiltersLoadedListener() {
                @Override
                public void onFinish(PublicFilter filtersHack) {
                    // A null result leaves the activity open with nothing stored and no result
                    // set.
                    if (filtersHack != null) {
                        int idx = -1;
                        zLog.d(TAG, "SET FILTERS");
                        // groups are read back in the order filtersLoaded added them
                        switch (listType) {
                            case 1:
                                // Same condition as in filtersLoaded. With account info the status
                                // group is 0 and cities is 1, domains 2 and career types 3;
                                // without it cities is 0.
                                if (getApp().getAccountInfo() != null) {
                                    filtersHack.setJobStatus(listAdapter.getGroup(++idx).getItems());
                                }
                                filtersHack.setJobsCities(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setJobsDomains(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setJobsCareerTypes(listAdapter.getGroup(++idx).getItems());
                                break;

                            case 2:
                                // Only company accounts get the two extra groups at 0 and 1, so
                                // cities is 2 for them and 0 for everyone else; the other ten
                                // groups shift the same way.
                                if (getApp().getAccountInfo() != null && getApp().getAccountInfo().isCompany()) {
                                    filtersHack.setStatf(listAdapter.getGroup(++idx).getItems());
                                    filtersHack.setDeblocked(listAdapter.getGroup(++idx).getItems());
                                }
                                filtersHack.setCandidatesCities(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setCandidatesDomains(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setCareerExperiences(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setCareerLevels(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setAges(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setCvlanguage(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setComplet(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setLanguages(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setGenders(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setDriving(listAdapter.getGroup(++idx).getItems());
                                break;

                            case 3:
                                filtersHack.setCompaniesCities(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setCompanyDomains(listAdapter.getGroup(++idx).getItems());
                                filtersHack.setActive(listAdapter.getGroup(++idx).getItems());
                                break;

                            default:
                                break;
                        }
                        // The activity reports RESULT_OK only after the object is handed back,
                        // then closes itself.
                        getApp().setListFilters(filtersHack, save);
                        setResult(Activity.RESULT_OK);
                        BaseFilterActivity.this.finish();
                    }
                }
            });

        }
    }

    /**
     * The group list is rebuilt from scratch on every successful load, and the adapter is replaced
     * along with it.
     */
    private void filtersLoaded(PublicFilter filtersHack) {
        ArrayList<PublicFilterGroup> data = new ArrayList<>();
        switch (listType) {
            case 1:
                if (getApp().getAccountInfo() != null) {
                    // The third argument is true only for non-company accounts.
                    data.add(new PublicFilterGroup("Status", filtersHack.getJobStatus(), !getApp().getAccountInfo().isCompany()));
                    // The notification button appears only for list type 1 with account info;
                    // types 2 and 3 hide it, and other types leave it as the layout set it.
                    setFiltForNotif.setVisibility(View.VISIBLE);
                    if (getApp().getAccountInfo().isCompany()) {
                        setFiltForNotif.setText(getString(R.string.save_filters_angajatori));
                    }
                    setFiltForNotif.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveFilters(true);
                        }
                    });
                }
                data.add(new PublicFilterGroup("Orase", filtersHack.getJobsCities()));
                data.add(new PublicFilterGroup("Domenii", filtersHack.getJobsDomains()));
                data.add(new PublicFilterGroup("Nivel cariera", filtersHack.getJobsCareerTypes()));
                break;

            case 2:
                if (getApp().getAccountInfo() != null && getApp().getAccountInfo().isCompany()) {
                    data.add(new PublicFilterGroup("Vizualizari/Calificative", filtersHack.getStatf()));
                    data.add(new PublicFilterGroup("Deblocari", filtersHack.getDeblocked()));
                }
                setFiltForNotif.setVisibility(View.GONE);
                data.add(new PublicFilterGroup("Orase", filtersHack.getCandidatesCities()));
                data.add(new PublicFilterGroup("Domenii", filtersHack.getCandidatesDomains()));
                data.add(new PublicFilterGroup("Experienta", filtersHack.getCareerExperiences()));
                data.add(new PublicFilterGroup("Nivel studii", filtersHack.getCareerLevels()));
                data.add(new PublicFilterGroup("Varsta", filtersHack.getAges()));
                data.add(new PublicFilterGroup("Limba CV", filtersHack.getCvlanguage()));
                data.add(new PublicFilterGroup("Completitudine CV", filtersHack.getComplet()));
                data.add(new PublicFilterGroup("Limba straina", filtersHack.getLanguages()));
                data.add(new PublicFilterGroup("Sex", filtersHack.getGenders()));
                data.add(new PublicFilterGroup("Permis de conducere", filtersHack.getDriving()));
                break;

            case 3:
                setFiltForNotif.setVisibility(View.GONE);
                data.add(new PublicFilterGroup("Orase", filtersHack.getCompaniesCities()));
                data.add(new PublicFilterGroup("Domenii", filtersHack.getCompanyDomains()));
                data.add(new PublicFilterGroup("Joburi active", filtersHack.getActive()));
                break;

            default:
                break;

        }

        listAdapter = new PublicFilterListViewAdapter(BaseFilterActivity.this, data);

        // The count is taken before the adapter is attached, so the header shows preselected
        // filters from the loaded object. With zero it keeps its layout visibility.
        int nmb = getCheckedChildrendCount();

        if (listAdapter != null && !listAdapter.isEmpty() && nmb != 0) {
            filterHeader.setVisibility(View.VISIBLE);
            nmbFilters.setText(String.valueOf(nmb) + " Filtre selectate");
        }

        resetFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each child in every group gets both calls, the header is hidden, and nothing is
                // stored until the user applies.
                for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                    for (int ii = 0; ii < listAdapter.getChildrenCount(i); ii++) {
                        listAdapter.getGroup(i).setCheckedItem(ii, true);
                        listAdapter.getChild(i, ii).setChecked(false);
                    }
                }
                filterHeader.setVisibility(View.GONE);
                listAdapter.notifyDataSetChanged();
            }
        });
        expListView.setAdapter(listAdapter);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group handles the toggle, then the count is recomputed over all groups to
                // update or hide the header.
                listAdapter.getGroup(groupPosition).setCheckedItem(childPosition);

                if (getCheckedChildrendCount() != 0) {
                    filterHeader.setVisibility(View.VISIBLE);
                    nmbFilters.setText(String.valueOf(getCheckedChildrendCount()) + " Filtre selectate");
                } else {
                    filterHeader.setVisibility(View.GONE);
                }

                listAdapter.notifyDataSetChanged();
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Sums checked children over every group; for example, groups with 3 and 1 ticked items give
     * 4. It dereferences listAdapter, so it is only valid after filtersLoaded.
     */
    public int getCheckedChildrendCount() {
        int nrFilters = 0;
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            for (int ii = 0; ii < listAdapter.getChildrenCount(i); ii++) {
                if (listAdapter.getChild(i, ii).isChecked()) {
                    nrFilters++;
                }
            }
        }
        return nrFilters;
    }

    /**
     * The overlay is shown in onPreLoad and hidden in onFinish, while the list is built only in
     * onSuccess. saveFilters instead takes its object from onFinish.
     */
    protected void loadFilters() {
        getApp().getListFilters(new OnListFiltersLoadedListener() {
            @Override
            public void onPreLoad() {
                super.onPreLoad();
                ProgressOverlay.getInstance(BaseFilterActivity.this).show();
            }

            @Override
            public void onFinish(PublicFilter filtersHack) {
                ProgressOverlay.getInstance(BaseFilterActivity.this).hide();
            }

            @Override
            public void onSuccess(PublicFilter filtersHack) {
                filtersLoaded(filtersHack);
            }

            @Override
            public void onFail() {
                // A failed load cancels the screen, so the caller receives RESULT_CANCELED and no
                // filters change.
                Toast.makeText(BaseFilterActivity.this, "Eroare de retea", Toast.LENGTH_LONG).show();
                BaseFilterActivity.this.setResult(Activity.RESULT_CANCELED);
                BaseFilterActivity.this.finish();
            }
        });
    }
}
