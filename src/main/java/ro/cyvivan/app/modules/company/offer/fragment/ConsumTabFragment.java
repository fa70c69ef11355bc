/*
 * Shows a user's consumption history as a paged list that grows when scrolling reaches the bottom.
 * A LoadIstoricConsum task fetches one page of ten items with the option "consumption", fills the
 * header texts from the result, and passes non-empty results to IstoricConsumLoaded, which creates
 * the adapter on the first page and appends to it later. The loading flag, currentPage and
 * totalPages are shared by the task, the scroll listener and the loaded handler, so one request
 * runs at a time and paging stops after the last page. Rows get a click listener that does
 * nothing.
 */
package ro.cyvivan.app.modules.company.offer.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.ApiResponseIstoric;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.SimpleIstoricConsum;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.common.util.CyviVanHttpClient;
import ro.cyvivan.app.modules.common.util.NeoHttpResponse;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.offer.adapter.IstoricConsumListAdapter;

public class ConsumTabFragment extends Fragment {

	protected TextView textIstoric;
	protected TextView amount;
	protected ListView mListIstoric;
	protected CyviVanApp mApp;
	protected IstoricConsumListAdapter istoricConsumAdapter;
	protected int val;
	protected SimpleIstoricConsum consum;
	protected View mIstoricListLoaderView;
	protected boolean loading = false;
	/**
	 * Holds the instance from the latest create(); onDestroy nulls it only if it is still this
	 * instance.
	 */
	protected static ConsumTabFragment fragment;
	
	/**
	 * Filters sent with each request; they start empty and this class never reassigns them.
	 */
	protected String from = "";
	protected String to = "";
	protected String serv = "";
	protected String acc = "";
	/**
	 * Next page to ask for; starts at 1 and advances after each applied page with a non-zero
	 * current number.
	 */
	protected int currentPage = 1;
	protected int totalPages = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_history, container,
				false);
		textIstoric = (TextView) rootView.findViewById(R.id.text_istoric);
		mListIstoric = (ListView) rootView.findViewById(R.id.list_istoric);
		mIstoricListLoaderView = null;
		amount = (TextView) rootView.findViewById(R.id.text_istoric_amount);
		mApp = (CyviVanApp) getActivity().getApplication();
		zLog.d("HERE", "ONCREATE");
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reattaches an adapter kept from an earlier view so loaded rows show again; the load
		// below continues from currentPage rather than restarting at 1.
		if(istoricConsumAdapter != null) {
			mListIstoric.setAdapter(istoricConsumAdapter);
		}
		loadIstoricConsum(currentPage, from, to, serv, acc);
	}
	
	public static ConsumTabFragment create() {
		fragment = new ConsumTabFragment();
		return fragment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(fragment == this) fragment = null;
	}
	
	
	/**
	 * Records the total page count and advances currentPage, then either builds the adapter,
	 * footer and listeners (first page, or after clearAdaper) or appends this page's items. A
	 * response with current page 0 is only logged.
	 */
	protected void IstoricConsumLoaded(ApiResponseIstoric<SimpleIstoricConsum> resp) {
		if(resp.getCurrent() != 0) {
			totalPages = resp.getPages();
			currentPage++;
			zLog.i("YEY", "SUCCESS " + currentPage);
			if(istoricConsumAdapter == null) {
				zLog.d("RESP_COMP", resp.getResponseObject().toString());
				istoricConsumAdapter = new IstoricConsumListAdapter(getActivity(), R.layout.list_item_istoric_consum, resp.getResponseObject().getItems());
				
				if(mIstoricListLoaderView == null) {
					mIstoricListLoaderView = ((LayoutInflater)getActivity().getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_layout, null, false);
					mListIstoric.addFooterView(mIstoricListLoaderView);
				}
				mIstoricListLoaderView.setVisibility(View.GONE);
				zLog.d("ADAPTER!!!", istoricConsumAdapter.toString());
				mListIstoric.setAdapter(istoricConsumAdapter);
				mListIstoric.setOnScrollListener(new OnScrollListener() {
					private int mFirstVisibleItem;
					private int mTotalItems;
					private int mVisibleItems;

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						
						// Fires on scroll stop when the last visible row reaches the row count,
						// e.g. first 8 + 3 visible >= 11 total. With 2 pages, currentPage becomes
						// 3 after the second one and further loads stop.
						if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
							if(((mFirstVisibleItem + mVisibleItems) >= mTotalItems) && currentPage <= totalPages)
								loadIstoricConsum(currentPage, from, to, serv, acc);
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						mFirstVisibleItem = firstVisibleItem;
						mTotalItems = totalItemCount;
						mVisibleItems = visibleItemCount;
						
					}
				});
				mListIstoric.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					}
				});
			} else {
				zLog.d("HMM", "hh"+istoricConsumAdapter.toString());
				for(SimpleIstoricConsum.items c : resp.getResponseObject().getItems()) {
					istoricConsumAdapter.add(c);
				}
				istoricConsumAdapter.notifyDataSetChanged();
			}
			
			// Removes the progress footer after each applied page; onPreExecute attaches it again
			// when no footer exists.
			if(mListIstoric != null) {
				if(mListIstoric.getFooterViewsCount()>0) {
					try {
						mListIstoric.removeFooterView(mIstoricListLoaderView);
					} catch (Exception e) {
						zLog.e("FAIL FOOTER", "FAILED TO REMOVE FOOTER VIEW " + e.getMessage());
						e.printStackTrace();
					}
				}
			}
		} else zLog.e("NULL", "FAILED");
		
	}
	/**
	 * Does nothing while a task is running, so overlapping scroll events cannot request the same
	 * page twice.
	 */
	public void loadIstoricConsum(int currentPage, String from, String to, String serv, String acc) {
		if(!loading) {
			new LoadIstoricConsum(currentPage, from, to, serv, acc).execute();
		}
	}
	/**
	 * Holds its own copy of the page and filters, which shadows the fragment's fields inside
	 * doInBackground.
	 */
	public class LoadIstoricConsum extends AsyncTask<Integer, Void, NeoHttpResponse> {
		int currentPage;
		String from, to, serv, acc;
		
		public LoadIstoricConsum(int currentPage, String from, String to, String serv, String acc) {
			this.currentPage = currentPage;
			this.from = from;
			this.to = to;
			this.serv = serv;
			this.acc = acc;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set before the request leaves the main thread and cleared at the end of
			// onPostExecute.
			loading = true;
			if(mListIstoric != null) {
				if(mListIstoric.getFooterViewsCount() == 0) {
					if(mIstoricListLoaderView == null) {
						mIstoricListLoaderView = ((LayoutInflater)getActivity().getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_layout, null, false);
					}
					mListIstoric.addFooterView(mIstoricListLoaderView);
				}
			}
			mIstoricListLoaderView.setVisibility(View.VISIBLE);
			ProgressOverlay.getInstance(getActivity()).show();
		}
		@Override
		protected NeoHttpResponse doInBackground(Integer... params) {
			CyviVanHttpClient httpuT = CyviVanHttpClient.newInstance(getActivity());
			NeoHttpResponse httpResponse = null;
			try {
				httpuT.addGetParam("userId", String.valueOf(mApp.getAccountInfo().getUserId()));
				httpuT.addGetParam("page", String.valueOf(currentPage));
				httpuT.addGetParam("perpage", "10");
				httpuT.addGetParam("opt", "consumption");
				// acc is always sent here, even when empty, while ComenziTabFragment sends it only
				// when non-empty.
				httpuT.addGetParam("acc", acc);
				httpuT.addGetParam("serv", serv);
				httpuT.addGetParam("from", from);
				httpuT.addGetParam("to", to);
				httpuT.doGet("https://api.hiring.example/history");
				httpResponse = httpuT.getHttpResponse();
				
			} catch(Exception e) { e.printStackTrace(); }
			// Null when building or sending the request threw; onPostExecute then only logs.
			return httpResponse;
		}
		@Override
		protected void onPostExecute(NeoHttpResponse result) {
			ProgressOverlay.getInstance(getActivity()).hide();
			if(null != result) {
				zLog.d("ISTORIC_ACTIVITY", result.toString());
				if(result.isSuccess()) {
					try {
						ApiResponseIstoric<SimpleIstoricConsum> resp = new ApiResponseIstoric<SimpleIstoricConsum>(result.getBody(), SimpleIstoricConsum.class);
						textIstoric.setText(resp.getResponseObject().getTotal() + " servicii consumate in valoare de");
						amount.setText(String.valueOf(resp.getResponseObject().getAdditionalData().getTotalPrice()) + " €");
						consum = resp.getResponseObject();
						amount.setVisibility(View.VISIBLE);
						mListIstoric.setVisibility(View.VISIBLE);
						textIstoric.setPadding(0, 0, 0, 0);
						zLog.d("RESP", resp.toString() +"        ASD: "+ consum.toString());
						// The string total "0" replaces the list with the no-history message; any
						// other value hands the response to IstoricConsumLoaded.
						if(!resp.getTotal().equals("0")) {
							
							IstoricConsumLoaded(resp);
						} else {
							amount.setVisibility(View.GONE);
							mListIstoric.setVisibility(View.GONE);
							textIstoric.setPadding(10, 20, 10, 0);
							textIstoric.setGravity(Gravity.CENTER_HORIZONTAL);
							textIstoric.setText(getString(R.string.noHistory));
						}
					} catch(Exception e) { e.printStackTrace(); }
				} else { result.displayErrorToast(); }
			} else zLog.e("NULL RESULT", "NULL RESULT");
			// Reset on every outcome, so a failed load can be retried by the next scroll.
			loading = false;
		}
	}
	/**
	 * Last parsed response body, null until a load succeeds.
	 */
	public SimpleIstoricConsum passConsumData() {
		return consum;
	}
	/**
	 * The next successful page then builds a new adapter with fresh listeners; currentPage keeps
	 * its value.
	 */
	public void clearAdaper() {
		istoricConsumAdapter = null;
	}
}
