/*
 * Shows a paged list of either order history or consumption history in one ListView, under a
 * summary line with the total count and total price. onCreate starts an order load. Each load runs
 * as an AsyncTask that shows a footer spinner and an overlay, sends a GET with the page number,
 * the filter values and a fixed page size, then parses the body and passes it to
 * IstoricComenziLoaded or IstoricConsumLoaded. Those callbacks advance the page counter and either
 * build the adapter with its scroll and click listeners or append items to it. The filter menu
 * opens HistoryFilterActivity, and its result resets paging and reloads the history it names; the
 * loading flag and both page counters are shared by the two kinds.
 */
package ro.cyvivan.app.modules.company.offer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.ApiResponseIstoric;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.SimpleIstoricComanda;
import ro.cyvivan.app.models.company.SimpleIstoricConsum;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.CyviVanHttpClient;
import ro.cyvivan.app.modules.common.util.NeoHttpResponse;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.offer.adapter.IstoricComenziListAdapter;
import ro.cyvivan.app.modules.company.offer.adapter.IstoricConsumListAdapter;
import ro.cyvivan.app.modules.company.payment.FacturaActivity;

public class HistoryActivity extends BaseActivity {

    private static final String TAG = HistoryActivity.class.getSimpleName();


    @BindView(R.id.text_istoric)
    TextView textIstoric;

    @BindView(R.id.text_istoric_amount)
    TextView amount;

    @BindView(R.id.list_istoric)
    ListView mListIstoric;


    /**
     * The last parsed order or consumption response, which is passed to the filter screen; when
     * both are non-null, only the order response is sent.
     */
    protected SimpleIstoricComanda comanda;
    protected SimpleIstoricConsum consum;

    /**
     * Created on the first page of each kind and reused to append later pages; setting one to null
     * makes the next callback build a fresh adapter and install new scroll and click listeners.
     */
    protected IstoricComenziListAdapter istoricComenziAdapter;
    protected IstoricConsumListAdapter istoricConsumAdapter;

    /**
     * Set in each task's onPreExecute and cleared on every path out of onPostExecute; both load
     * methods start a task only while it is false, so a scroll-triggered request never overlaps
     * one in flight, whichever kind it is.
     */
    protected boolean loading = false;

    /**
     * Filter values sent with each request; they stay empty until a filter result arrives. The
     * order request leaves out acc when it is empty, while the consumption request always sends
     * all four.
     */
    protected String from = "";
    protected String to = "";
    protected String serv = "";
    protected String acc = "";

    /**
     * The next page to load and how many there are; a filter change starts again from page 1.
     */
    protected int currentPage = 1;
    /**
     * Taken from the last successful response. While it is 0, the scroll listener never asks for
     * more, because currentPage starts at 1.
     */
    protected int totalPages = 0;

    /**
     * The order and consumption history, as the tabs' fragments load it.
     */
    protected String historyUrl = "https://api.hiring.example/history";

    /**
     * Footer spinner view shared by both list kinds and inflated at most once; it is re-added
     * while a page loads and removed after each successful page.
     */
    private View mIstoricListLoaderView;


    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Order history is the first view shown; consumption history loads only after a filter
        // result that names it.
        loadIstoricComenzi();

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // The shared main menu is reused, and only its filter action is handled here.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_filter:
                final Intent i = new Intent(HistoryActivity.this, HistoryFilterActivity.class);
                // The filter screen receives whichever response was loaded, with orders taking
                // precedence when both are held.
                if (comanda != null) {
                    zLog.d("COMANDA_PRINT_AT_MENU", comanda.toString());
                    i.putExtra("comanda", comanda);
                } else if (consum != null) {
                    zLog.d("CONSUM_PRINT_AT_MENU", consum.toString());
                    i.putExtra("consum", consum);
                }

                // Request code 24 is the one onActivityResult matches.
                startActivityForResult(i, 24);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;

    }


    /**
     * A response whose current page is 0 is treated as a failure and leaves paging and the list
     * untouched. Otherwise currentPage moves one past the loaded page: after page 1 of 3 it is 2,
     * and scrolling keeps loading until it passes 3.
     */
    protected void IstoricComenziLoaded(final ApiResponseIstoric<SimpleIstoricComanda> resp) {
        if (resp.getCurrent() != 0) {
            totalPages = resp.getPages();
            currentPage++;
            zLog.i(TAG, "SUCCESS");

            // The first page for this adapter builds it and attaches the listeners; later pages
            // take the else branch and are appended.
            if (istoricComenziAdapter == null) {
                zLog.d("RESP_COMP", resp.getResponseObject().toString());
                istoricComenziAdapter = new IstoricComenziListAdapter(this, R.layout.list_item_istoric_comenzi, resp.getResponseObject().getItems());

                // The footer is added before setAdapter, because older ListView versions throw
                // when a footer is added after an adapter is set.
                if (mIstoricListLoaderView == null) {
                    mIstoricListLoaderView =
                            ((LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.progress_layout, null, false);

                    mListIstoric.addFooterView(mIstoricListLoaderView);
                }
                // Hidden here; the next task's onPreExecute makes it visible again.
                mIstoricListLoaderView.setVisibility(View.GONE);

                zLog.d("ADAPTER!!!", istoricComenziAdapter.toString());


                mListIstoric.setAdapter(istoricComenziAdapter);

                // onScroll caches the visible window, and onScrollStateChanged uses it once
                // scrolling stops. When the last visible row reaches the total count, footer
                // included, the next page is requested if one remains. For example, first 15,
                // visible 5 and total 20 gives 20 >= 20, which triggers a load.
                mListIstoric.setOnScrollListener(new AbsListView.OnScrollListener() {

                    private int mFirstVisibleItem;
                    private int mVisibleItems;
                    private int mTotalItems;

                    @Override
                    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && (mFirstVisibleItem + mVisibleItems) >= mTotalItems) {
                            // currentPage has already been advanced past the loaded page, so this
                            // compares the page to fetch with the page count.
                            if (currentPage <= totalPages) {
                                loadIstoricComenzi();
                            }
                        }
                    }

                    @Override
                    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                        mFirstVisibleItem = firstVisibleItem;
                        mTotalItems = totalItemCount;
                        mVisibleItems = visibleItemCount;
                    }
                });

                mListIstoric.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // Opens the invoice screen for the tapped order, copying its payment and
                        // sharing fields into extras.
                        final Intent i = new Intent(HistoryActivity.this, FacturaActivity.class);
                        i.putExtra("isPaid", istoricComenziAdapter.getItem(position).getIsPaid());
                        i.putExtra("idToShare", istoricComenziAdapter.getItem(position).getIdToShare());
                        i.putExtra("proforma", istoricComenziAdapter.getItem(position).getProforma());
                        i.putExtra("platit", istoricComenziAdapter.getItem(position).getPlatit());
                        i.putExtra("paymentUrl", istoricComenziAdapter.getItem(position).getPaymentUrl());
                        startActivity(i);
                    }
                });
            } else {
                // Later pages are appended to the existing adapter rather than replacing it, so
                // the list keeps its scroll position.
                for (final SimpleIstoricComanda.items c : resp.getResponseObject().getItems()) {
                    istoricComenziAdapter.add(c);
                }
                istoricComenziAdapter.notifyDataSetChanged();
            }

            // The footer is removed after each successful page and re-added by onPreExecute for
            // the next request; a removal failure is only logged.
            if (mListIstoric != null && mListIstoric.getFooterViewsCount() > 0) {
                try {
                    mListIstoric.removeFooterView(mIstoricListLoaderView);
                } catch (final Exception e) {
                    zLog.e(TAG, "FAILED TO REMOVE FOOTER VIEW " + e.getMessage());
                    e.printStackTrace();
                }

            }

        } else {
            // A non-zero current page is the success signal; zero keeps every counter as it was.
            zLog.e(TAG, "FAILED");

        }

    }

    /**
     * Starts the order task unless a task of either kind is running; the page argument is passed,
     * but doInBackground reads currentPage itself.
     */
    private void loadIstoricComenzi() {

        if (!loading) {
            new LoadIstoricComenzi().execute(currentPage);
        }
    }


    /**
     * Follows IstoricComenziLoaded for consumption items, with its own adapter but the same
     * footer, page counters and end-of-list rule.
     */
    protected void IstoricConsumLoaded(final ApiResponseIstoric<SimpleIstoricConsum> resp) {
        if (resp.getCurrent() != 0) {
            totalPages = resp.getPages();
            currentPage++;
            zLog.i(TAG, "SUCCESS");

            if (istoricConsumAdapter == null) {
                zLog.d("RESP_COMP", resp.getResponseObject().toString());
                istoricConsumAdapter = new IstoricConsumListAdapter(this, R.layout.list_item_istoric_consum, resp.getResponseObject().getItems());

                if (mIstoricListLoaderView == null) {
                    mIstoricListLoaderView =
                            ((LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.progress_layout, null, false);

                    mListIstoric.addFooterView(mIstoricListLoaderView);
                }
                mIstoricListLoaderView.setVisibility(View.GONE);

                zLog.d("ADAPTER!!!", istoricConsumAdapter.toString());


                mListIstoric.setAdapter(istoricConsumAdapter);

                mListIstoric.setOnScrollListener(new AbsListView.OnScrollListener() {

                    private int mFirstVisibleItem;
                    private int mVisibleItems;
                    private int mTotalItems;

                    @Override
                    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && (mFirstVisibleItem + mVisibleItems) >= mTotalItems) {
                            if (currentPage <= totalPages) {
                                loadIstoricConsum();
                            }
                        }
                    }

                    @Override
                    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                        mFirstVisibleItem = firstVisibleItem;
                        mTotalItems = totalItemCount;
                        mVisibleItems = visibleItemCount;
                    }
                });

                // Consumption rows replace any earlier order click listener with one that does
                // nothing.
                mListIstoric.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    }
                });
            } else {
                // Later pages are appended to the existing consumption adapter.
                for (final SimpleIstoricConsum.items c : resp.getResponseObject().getItems()) {
                    istoricConsumAdapter.add(c);
                }
                istoricConsumAdapter.notifyDataSetChanged();
            }

            if (mListIstoric != null && mListIstoric.getFooterViewsCount() > 0) {
                try {
                    mListIstoric.removeFooterView(mIstoricListLoaderView);
                } catch (final Exception e) {
                    zLog.e(TAG, "FAILED TO REMOVE FOOTER VIEW " + e.getMessage());
                    e.printStackTrace();
                }

            }

        } else {
            zLog.e(TAG, "FAILED");

        }

    }

    /**
     * Starts the consumption task under the same shared loading guard as the order task.
     */
    private void loadIstoricConsum() {

        if (!loading) {
            new LoadIstoricConsum().execute(currentPage);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful filter result that carries all four filter values. A "comanda"
        // extra selects the order reload and a "consum" extra the consumption reload; when both
        // are present, the order branch is taken.
        if (resultCode == RESULT_OK && requestCode == 24 && data != null && data.getExtras() != null && data.hasExtra("from")
                && data.hasExtra("to") && data.hasExtra("serv") && data.hasExtra("comanda") && data.hasExtra("acc")) {
            zLog.d("refresh", "order");

            from = data.getStringExtra("from");
            to = data.getStringExtra("to");
            acc = data.getStringExtra("acc");
            serv = data.getStringExtra("serv");

            zLog.d("COMANDA", from + " " + to + " " + acc + "  " + serv);

            // Both adapters are emptied because they share the one ListView, and paging restarts
            // at page 1.
            if (istoricComenziAdapter != null) {
                istoricComenziAdapter.clear();
            }
            if (istoricConsumAdapter != null) {
                istoricConsumAdapter.clear();
            }
            currentPage = 1;


            // Nulling the adapter makes the next order callback build a new one and reinstall its
            // listeners.
            istoricComenziAdapter = null;
            loadIstoricComenzi();
            // Dropping the consumption response keeps the next filter launch from sending the
            // earlier consumption data.
            consum = null;

        } else if (resultCode == RESULT_OK && requestCode == 24 && data != null && data.getExtras() != null && data.hasExtra("from")
                && data.hasExtra("to") && data.hasExtra("serv") && data.hasExtra("consum") && data.hasExtra("acc")) {
            zLog.d("refresh", "consumption");

            from = data.getStringExtra("from");
            to = data.getStringExtra("to");
            acc = data.getStringExtra("acc");
            serv = data.getStringExtra("serv");

            zLog.d("CONSUM", from + " " + to + " " + acc + "  " + serv);

            if (istoricConsumAdapter != null) {
                istoricConsumAdapter.clear();
            }
            if (istoricComenziAdapter != null) {
                istoricComenziAdapter.clear();
            }
            currentPage = 1;


            // Nulling the adapter makes the next consumption callback rebuild it, and dropping the
            // order response lets the filter screen receive consumption data next time.
            istoricConsumAdapter = null;
            loadIstoricConsum();
            comanda = null;
        }

    }


    /**
     * Fetches one consumption page. Per AsyncTask, onPreExecute and onPostExecute run on the UI
     * thread and doInBackground runs on a worker thread.
     */
    class LoadIstoricConsum extends AsyncTask<Integer, Void, NeoHttpResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set before the request so that scroll events during it cannot start another task.
            loading = true;

            // The footer is inflated only once; later calls re-add it if a loaded page removed it
            // and make it visible.
            if (mListIstoric != null &&
                    mListIstoric.getFooterViewsCount() == 0) {
                if (mIstoricListLoaderView == null) {
                    HistoryActivity.this.mIstoricListLoaderView =
                            ((LayoutInflater) HistoryActivity.this.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.progress_layout, null, false);
                }

                HistoryActivity.this.mListIstoric.addFooterView(HistoryActivity.this.mIstoricListLoaderView);

            }
            HistoryActivity.this.mIstoricListLoaderView.setVisibility(View.VISIBLE);

            // The overlay is shown for every page, including scroll-triggered ones, and is hidden
            // first thing in onPostExecute.
            ProgressOverlay
                    .getInstance(HistoryActivity.this)
                    .show();

        }

        @Override
        protected NeoHttpResponse doInBackground(final Integer... params) {

            // Request values are read from the activity fields at this moment, not from params.
            final CyviVanHttpClient httpuT = CyviVanHttpClient.newInstance(HistoryActivity.this);
            NeoHttpResponse httpResponse = null;
            try {
                httpuT.addGetParam("userId", String.valueOf(getApp().getAccountInfo().getUserId()));
                httpuT.addGetParam("page", String.valueOf(currentPage));
                // The page size is fixed at 10 items per request.
                httpuT.addGetParam("perpage", "10");
                httpuT.addGetParam("opt", "consumption");
                httpuT.addGetParam("acc", acc);
                httpuT.addGetParam("serv", serv);
                httpuT.addGetParam("from", from);
                httpuT.addGetParam("to", to);

                httpuT.doGet(historyUrl);
                httpResponse = httpuT.getHttpResponse();


            } catch (final Exception e) {
                e.printStackTrace();
            }


            return httpResponse;
        }

        @Override
        protected void onPostExecute(final NeoHttpResponse result) {
            ProgressOverlay
                    .getInstance(HistoryActivity.this)
                    .hide();

            if (result != null) {
                zLog.d("ISTORIC_ACTIVITY", result.toString());
                // A non-success response shows its error toast and clears loading without touching
                // the list or the summary.
                if (!result.isSuccess()) {
                    result.displayErrorToast();
                    loading = false;
                    return;
                }
                try {
                    // The summary labels and the stored response are updated before the total
                    // check, so even an empty history replaces the response the filter menu passes
                    // on.
                    final ApiResponseIstoric<SimpleIstoricConsum> resp = new ApiResponseIstoric<SimpleIstoricConsum>(result.getBody(), SimpleIstoricConsum.class);
                    textIstoric.setText(resp.getResponseObject().getTotal() + " servicii consumate in valoare de");
                    amount.setText(String.valueOf(resp.getResponseObject().getAdditionalData().getTotalPrice()) + " \u20AC");
                    HistoryActivity.this.consum = resp.getResponseObject();
                    amount.setVisibility(View.VISIBLE);
                    textIstoric.setPadding(0, 0, 0, 0);


                    zLog.d("RESP", resp.toString() + "        ASD: " + consum.toString());
                    // The total is compared as the string "0". An empty history hides the amount
                    // and shows the centered no-history text instead of calling the loaded
                    // callback, so the page counters stay unchanged.
                    if (!resp.getTotal().equals("0")) {
                        IstoricConsumLoaded(resp);
                    } else {
                        amount.setVisibility(View.GONE);
                        textIstoric.setPadding(10, 20, 10, 0);
                        textIstoric.setGravity(Gravity.CENTER_HORIZONTAL);
                        textIstoric.setText(getString(R.string.noHistory));
                    }

                } catch (final Exception e) {
                    zLog.e(TAG, e.getClass().toString());
                    e.printStackTrace();

                }
            } else {
                zLog.e(TAG, "NULL RESULT");
            }
            // Cleared on both the null and the parsed paths so that later scrolls can load again.
            loading = false;
        }
    }

    /**
     * Fetches one order page by the same flow as the consumption task. It differs in the opt
     * value, in leaving out acc when it is empty, and in its summary text and callback.
     */
    class LoadIstoricComenzi extends AsyncTask<Integer, Void, NeoHttpResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;

            if (mListIstoric != null &&
                    mListIstoric.getFooterViewsCount() == 0) {
                if (mIstoricListLoaderView == null) {
                    HistoryActivity.this.mIstoricListLoaderView =
                            ((LayoutInflater) HistoryActivity.this.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.progress_layout, null, false);
                }

                HistoryActivity.this.mListIstoric.addFooterView(HistoryActivity.this.mIstoricListLoaderView);

            }
            HistoryActivity.this.mIstoricListLoaderView.setVisibility(View.VISIBLE);

            ProgressOverlay
                    .getInstance(HistoryActivity.this)
                    .show();

        }

        @Override
        protected NeoHttpResponse doInBackground(final Integer... params) {

            final CyviVanHttpClient httpuT = CyviVanHttpClient.newInstance(HistoryActivity.this);
            NeoHttpResponse httpResponse = null;
            try {
                httpuT.addGetParam("userId", String.valueOf(getApp().getAccountInfo().getUserId()));
                httpuT.addGetParam("page", String.valueOf(currentPage));
                httpuT.addGetParam("perpage", "10");
                httpuT.addGetParam("opt", "order");
                // acc is sent only when it is set; the other filters are sent even when empty.
                if (!acc.equals("")) {
                    httpuT.addGetParam("acc", acc);
                }
                httpuT.addGetParam("serv", serv);
                httpuT.addGetParam("from", from);
                httpuT.addGetParam("to", to);

                httpuT.doGet(historyUrl);
                httpResponse = httpuT.getHttpResponse();


            } catch (final Exception e) {
                e.printStackTrace();
            }


            return httpResponse;
        }

        @Override
        protected void onPostExecute(final NeoHttpResponse result) {
            ProgressOverlay
                    .getInstance(HistoryActivity.this)
                    .hide();

            if (result != null) {
                zLog.d("ISTORIC_ACTIVITY", result.toString());
                if (!result.isSuccess()) {
                    result.displayErrorToast();
                    loading = false;
                    return;
                }
                try {
                    final ApiResponseIstoric<SimpleIstoricComanda> resp = new ApiResponseIstoric<SimpleIstoricComanda>(result.getBody(), SimpleIstoricComanda.class);
                    textIstoric.setText(resp.getResponseObject().getTotal() + " comenzi in valoare de");
                    amount.setText(String.valueOf(resp.getResponseObject().getAdditionalData().getTotalPrice()) + " \u20AC");
                    HistoryActivity.this.comanda = resp.getResponseObject();
                    amount.setVisibility(View.VISIBLE);
                    textIstoric.setPadding(0, 0, 0, 0);


                    zLog.d("RESP", resp.toString() + "        ASD: " + comanda.toString());
                    // An empty order history shows the no-history message in place of the list
                    // update, leaving paging as it was.
                    if (!resp.getTotal().equals("0")) {
                        IstoricComenziLoaded(resp);
                    } else {
                        amount.setVisibility(View.GONE);
                        textIstoric.setPadding(10, 20, 10, 0);
                        textIstoric.setGravity(Gravity.CENTER_HORIZONTAL);
                        textIstoric.setText(getString(R.string.noHistory));
                    }

                } catch (final Exception e) {
                    zLog.e(TAG, e.getClass().toString());
                    e.printStackTrace();

                }
            } else {
                zLog.e(TAG, "NULL RESULT");
            }
            // Cleared on both the null and the parsed paths so that the next page or filter reload
            // can start.
            loading = false;
        }
    }


}
