/*
 * Runs a screen with three swipeable pages (consumption, new order, orders) kept in step with
 * action bar tabs, and routes a filter action to a filter screen and back. Tabs are added in
 * onCreate, but the fragments and pager adapter are only built on the first onResume. Tapping
 * filter starts HistoryFilterActivity with request code 24, passing the current page's data. The
 * returned from/to/serv/acc values are stored, currentPage is reset, and the matching page's list
 * is cleared and reloaded. The casts by index into mFragments assume the order consumption, new
 * order, orders, matching the tabs array.
 */
package ro.cyvivan.app.modules.company.offer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.MyViewPager;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.offer.fragment.ComenziTabFragment;
import ro.cyvivan.app.modules.company.offer.fragment.ConsumTabFragment;
import ro.cyvivan.app.modules.company.offer.fragment.NewOrderTabFragment;

public class ComenziConsumTabActivity extends BaseActivity implements ActionBar.TabListener {
    private final static String TAG = ComenziConsumTabActivity.class.getSimpleName();

    protected Menu myMenu;

    protected Spinner joburiType;
    protected Spinner period;
    protected Spinner reactualization;

    @BindView(R.id.message_pager)
    MyViewPager viewPager;
    protected CCTabAdapter mAdapter;

    /**
     * Tab titles in page order: tab i selects pager page i, so this order must match the order
     * fragments are added in loadFragmentsAndSetAdapter.
     */
    protected String[] tabs = {"Consum", "Comanda noua", "Comenzi"};
    protected ArrayList<Fragment> mFragments;

    /**
     * Filter values last returned by the filter screen, shared by both filterable pages and
     * overwritten by whichever result arrives last; empty until the first filter.
     */
    protected String from = "";
    protected String to = "";
    protected String serv = "";
    protected String acc = "";

    /**
     * The page a filter change reloads the tab's history from.
     */
    protected int currentPage = 1;

    /**
     * Relies on mAdapter, which only exists after the first onResume has called
     * loadFragmentsAndSetAdapter.
     */
    public String getTabFragmentConsum() {
        return mAdapter.getItem(0).getTag();
    }

    public String getTabFragmentComandaNoua() {
        return mAdapter.getItem(1).getTag();
    }

    public String getTabFragmentComenzi() {
        return mAdapter.getItem(2).getTag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);

        if (getSupportActionBar() != null)
            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Placeholder list; onResume replaces it with the real fragment instances.
        mFragments = new ArrayList<>();
        // Each tab's listener is this activity, so picking a tab moves the pager through
        // onTabSelected.
        for (String tab_name : tabs) {
            getSupportActionBar().addTab(getSupportActionBar().newTab().setText(tab_name).setTabListener(this));
        }

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Keeps the tab bar in step with swipes; the resulting onTabSelected sets the
                // pager to the page it is already on.
                getSupportActionBar().setSelectedNavigationItem(pos);

                // The filter action does not apply to the new order tab
                if (myMenu != null) {
                    // Page 1 is the new order page.
                    if (pos == 1) {
                        myMenu.findItem(R.id.action_filter).setVisible(false);
                    } else {
                        myMenu.findItem(R.id.action_filter).setVisible(true);
                    }
                }
            }
        });
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Tab positions map directly to pager indexes.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so the page-change listener can toggle the filter item; before the menu exists,
        // that listener skips the toggle.
        myMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.action_filter:
                Intent startIstrocFilterIntent = new Intent(this, HistoryFilterActivity.class);

                // Page 0 sends its data under "consum" and page 2 under "comanda"; the same key
                // comes back in the result and decides which page reloads.
                if (viewPager.getCurrentItem() == 0) {
                    zLog.d("CONSUM", ((ConsumTabFragment) mFragments.get(0)).passConsumData().toString());
                    startIstrocFilterIntent.putExtra("consum", ((ConsumTabFragment) mFragments.get(0)).passConsumData());
                } else if (viewPager.getCurrentItem() == 2) {
                    zLog.d("COMANDA", ((ComenziTabFragment) mFragments.get(2)).passComenziData().toString());
                    startIstrocFilterIntent.putExtra("comanda", ((ComenziTabFragment) mFragments.get(2)).passComenziData());
                }

                // Request code 24 must match the check in onActivityResult.
                startActivityForResult(startIstrocFilterIntent, 24);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 24) {
            // For example, a result carrying "consum" clears page 0 and reloads it from page 1
            // with the returned from, to, serv and acc.
            if (data.hasExtra("consum")) {
                zLog.d("XD", "CONSUM");
                // A new filter always starts from the first page of history.
                currentPage = 1;
                from = data.getStringExtra("from");
                to = data.getStringExtra("to");
                serv = data.getStringExtra("serv");
                acc = data.getStringExtra("acc");
                ((ConsumTabFragment) mFragments.get(0)).clearAdaper();
                ((ConsumTabFragment) mFragments.get(0)).loadIstoricConsum(currentPage, from, to, serv, acc);
            } else if (data.hasExtra("comanda")) {
                zLog.d("XD", "COMANDA");
                currentPage = 1;
                from = data.getStringExtra("from");
                to = data.getStringExtra("to");
                serv = data.getStringExtra("serv");
                acc = data.getStringExtra("acc");
                ((ComenziTabFragment) mFragments.get(2)).clearAdaper();
                ((ComenziTabFragment) mFragments.get(2)).loadIstoricComenzi(currentPage, from, to, serv, acc);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume removes any existing fragments and builds new ones. Later resumes keep
        // the same fragments, so references from mFragments stay valid.
        if (mAdapter == null) {
            // Removes fragments the fragment manager already holds, such as ones restored after
            // recreation, so only the new instances in mFragments are attached; commitNow finishes
            // each removal before the adapter adds pages.
            if (getSupportFragmentManager().getFragments() != null) {
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    getSupportFragmentManager().beginTransaction().remove(f).commitNow();
                }
            }
            loadFragmentsAndSetAdapter();
        }
    }

    public void loadFragmentsAndSetAdapter() {
        mFragments = new ArrayList<Fragment>();
        zLog.w(TAG, "CREATE FRAGMENTS");
        mFragments.add(ConsumTabFragment.create());
        mFragments.add(NewOrderTabFragment.create());
        mFragments.add(ComenziTabFragment.create());

        mAdapter = new CCTabAdapter(getSupportFragmentManager(), mFragments);
        zLog.d("HMMM", "size:  " + mAdapter.getCount());
        viewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps all three pages alive, so the fragments reached
        // through mFragments keep their state while the user swipes.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Opens on the new order page, and the tab bar is set to match.
        viewPager.setCurrentItem(1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSelectedNavigationItem(1);
        }
    }

    /**
     * FragmentPagerAdapter serving the activity's fragment list, so each page is the same instance
     * the activity casts and calls.
     */
    public class CCTabAdapter extends FragmentPagerAdapter {
        protected ArrayList<Fragment> fragments = new ArrayList<>();

        public CCTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int index) {
            // Reads the activity's mFragments list.
            return mFragments.get(index);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
