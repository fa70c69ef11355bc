/*
 * Shows a user's order history as a paged list that grows as the user scrolls. Each request runs
 * in a LoadIstoricComenzi background task that fetches one page of ten items over HTTP. Its result
 * fills the header texts and, when the total is not "0", goes to IstoricComenziLoaded, which
 * builds the adapter on the first page and appends to it on later ones. The loading flag, currentP
 * and totalPages are shared by the task, the scroll listener and the loaded handler, so one page
 * is in flight at a time and paging stops after the last page. Tapping a row opens FacturaActivity
 * with that row's payment fields.
 */
package ro.cyvivan.app.modules.company.offer.fragment;

import android.content.Context;
import android.content.Intent;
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
import ro.cyvivan.app.models.company.SimpleIstoricComanda;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.common.util.CyviVanHttpClient;
import ro.cyvivan.app.modules.common.util.NeoHttpResponse;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.offer.adapter.IstoricComenziListAdapter;
import ro.cyvivan.app.modules.company.payment.FacturaActivity;

public class ComenziTabFragment extends Fragment {

	protected TextView textIstoric;
	protected TextView amount;
	protected Bundle savedInstanceState;
	protected ListView mListIstoric;
	protected CyviVanApp mApp;
	protected IstoricComenziListAdapter istoricComenziAdapter;
	protected int val;
	protected SimpleIstoricComanda comanda;
	private View mIstoricListLoaderView;
	/**
	 * True from onPreExecute until the end of onPostExecute, so loadIstoricComenzi ignores calls
	 * while a page is in flight.
	 */
	protected boolean loading = false;
	/**
	 * Last instance made by create(); onDestroy clears it only when it still points at the
	 * instance being destroyed, so destroying an older fragment does not wipe a newer one.
	 */
	protected static ComenziTabFragment fragment;
	
	/**
	 * Filter values sent with every request; they start empty and this class never reassigns them.
	 */
	protected String from = "";
	protected String to = "";
	protected String serv = "";
	protected String acc = "";
	/**
	 * Next page to request, starting at 1; it advances only after a page whose current number is
	 * non-zero has been applied.
	 */
	protected int currentP = 1;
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
		
		return rootView;
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// After the view is recreated, a surviving adapter is reattached so already loaded rows
		// reappear before the next page arrives.
		if(istoricComenziAdapter != null) {
			mListIstoric.setAdapter(istoricComenziAdapter);
		}
		// Requests currentP rather than page 1, so returning to the tab continues after the pages
		// already loaded.
		loadIstoricComenzi(currentP, from, to, serv, acc);
	}
	
	public static ComenziTabFragment create() {
		fragment = new ComenziTabFragment();
		return fragment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(fragment == this) fragment = null;
	}
	
	/**
	 * Records the page count, advances currentP, and either builds the adapter with footer and
	 * listeners (first page or after clearAdaper) or appends the new items to the existing
	 * adapter. A response whose current page is 0 changes nothing and is only logged.
	 */
	protected void IstoricComenziLoaded(ApiResponseIstoric<SimpleIstoricComanda> resp) {
		if(resp.getCurrent() != 0) {
			totalPages = resp.getPages();
			currentP++;
			zLog.i("YEY", "SUCCESS "+currentP);
		
			if(istoricComenziAdapter == null) {
				zLog.d("RESP_COMP", resp.getResponseObject().toString());
				istoricComenziAdapter = new IstoricComenziListAdapter(getActivity(), R.layout.list_item_istoric_comenzi, resp.getResponseObject().getItems());
				// The footer is normally already created by onPreExecute; it is only inflated and
				// attached here if still missing, then hidden.
				if(mIstoricListLoaderView == null){
					mIstoricListLoaderView = ((LayoutInflater)getActivity().getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_layout, null, false);
					mListIstoric.addFooterView(mIstoricListLoaderView);
				}
				mIstoricListLoaderView.setVisibility(View.GONE);
				zLog.d("ADAPTER!!!", istoricComenziAdapter.toString());
				mListIstoric.setAdapter(istoricComenziAdapter);
				mListIstoric.setOnScrollListener(new OnScrollListener() {
					
					private int mFirstVisibleItem;
					private int mTotalItems;
					private int mVisibleItems;

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						
						// Loads the next page when scrolling stops with the last row in view: with
						// first visible 5, 5 visible and 10 total, 5 + 5 >= 10 fires. After page 3
						// of 3, currentP is 4, which exceeds totalPages and ends paging.
						if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
							if(((mFirstVisibleItem + mVisibleItems) >= mTotalItems) && currentP <= totalPages)
								loadIstoricComenzi(currentP, from, to, serv, acc);
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						// Remembers the latest positions, since onScrollStateChanged does not
						// receive them.
						mFirstVisibleItem = firstVisibleItem;
						mTotalItems = totalItemCount;
						mVisibleItems = visibleItemCount;
						
					}
				});
				mListIstoric.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent i = new Intent(getActivity(), FacturaActivity.class);
                        i.putExtra("isPaid", istoricComenziAdapter.getItem(position).getIsPaid());
                        i.putExtra("idToShare", istoricComenziAdapter.getItem(position).getIdToShare());
                        i.putExtra("proforma", istoricComenziAdapter.getItem(position).getProforma());
                        i.putExtra("platit", istoricComenziAdapter.getItem(position).getPlatit());
                        i.putExtra("paymentUrl", istoricComenziAdapter.getItem(position).getPaymentUrl());
                        startActivity(i);
					}
				});
			} else {
				for(SimpleIstoricComanda.items c : resp.getResponseObject().getItems()) {
					istoricComenziAdapter.add(c);
				}
				istoricComenziAdapter.notifyDataSetChanged();
			}
			
			// The progress footer is removed once the page is shown; onPreExecute adds it back
			// when no footer is present.
			if(mListIstoric != null) {
				if(mListIstoric.getFooterViewsCount() > 0) {
					try {
						mListIstoric.removeFooterView(mIstoricListLoaderView);
					} catch (Exception e) {
						zLog.e("FAIL AT FOOTER", "FAILED TO REMOVE FOOTER VIEW " + e.getMessage());
						e.printStackTrace();
					}
				}
			}
		} else zLog.e("NULL", "FAILED");
		
	}
	/**
	 * A call made while loading is dropped, not queued.
	 */
	public void loadIstoricComenzi(int currentPage, String from, String to, String serv, String acc) {
		if(!loading) {
			new LoadIstoricComenzi(currentPage, from, to, serv, acc).execute();
		}
	}
	/**
	 * The fields copy the page and filters at construction, and inside the task they shadow the
	 * fragment's fields, so doInBackground sends the values from when the load was requested.
	 */
	class LoadIstoricComenzi extends AsyncTask<Integer, Void, NeoHttpResponse> {
		int currentP;
		String from, to, serv, acc;
		
		public LoadIstoricComenzi(int currentPage, String from, String to, String serv, String acc) {
			this.currentP = currentPage;
			this.from = from;
			this.to = to;
			this.serv = serv;
			this.acc = acc;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the main thread before the request starts, so a second scroll event cannot
			// start a parallel load.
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
				httpuT.addGetParam("page", String.valueOf(currentP));
				httpuT.addGetParam("perpage", "10");
				httpuT.addGetParam("opt", "order");
				// acc is sent only when non-empty; serv, from and to are always sent, empty or
				// not.
				if(!acc.equals("")) httpuT.addGetParam("acc", acc);
				httpuT.addGetParam("serv", serv);
				httpuT.addGetParam("from", from);
				httpuT.addGetParam("to", to);
				
				httpuT.doGet("https://api.hiring.example/history");
				
				
				httpResponse = httpuT.getHttpResponse();
				
			} catch(Exception e) { e.printStackTrace(); }
			// Any exception while building or sending the request leaves this null, which
			// onPostExecute only logs.
			return httpResponse;
		}
		
		@Override
		protected void onPostExecute(NeoHttpResponse result) {
			ProgressOverlay.getInstance(getActivity()).hide();
			if(null != result) {
				zLog.d("ISTORIC_ACTIVITY", result.toString());
				if(result.isSuccess()) {
					try {
						ApiResponseIstoric<SimpleIstoricComanda> resp = new ApiResponseIstoric<SimpleIstoricComanda>(result.getBody(), SimpleIstoricComanda.class);
						textIstoric.setText(resp.getResponseObject().getTotal() + " comenzi in valoare de");
						amount.setText(String.valueOf(resp.getResponseObject().getAdditionalData().getTotalPrice()) + " €");
						comanda = resp.getResponseObject();
						amount.setVisibility(View.VISIBLE);
						mListIstoric.setVisibility(View.VISIBLE);
						textIstoric.setPadding(0, 0, 0, 0);
						zLog.d("RESP", resp.toString() +"        ASD: "+ comanda.toString());
						
						// The total is compared as a string; "0" switches to the empty-history
						// message and hides the amount and list instead of loading rows.
						if(!resp.getTotal().equals("0")) {
							IstoricComenziLoaded(resp);
						} else {
							amount.setVisibility(View.GONE);
							mListIstoric.setVisibility(View.GONE);
							textIstoric.setPadding(10, 20, 10, 0);
							textIstoric.setGravity(Gravity.CENTER_HORIZONTAL);
							textIstoric.setText(getString(R.string.noHistory));
						}
					} catch(Exception e) {e.printStackTrace(); }
				} else {
					result.displayErrorToast();
				}
			} else { zLog.e("RESULT NULL", "NULL RESULT"); }
			// Cleared on every path, including failed and null responses, so the next scroll can
			// retry.
			loading = false;
		}
	}
	/**
	 * Returns the last parsed response body, or null before any successful load.
	 */
	public SimpleIstoricComanda passComenziData() {
		return comanda;
	}
	/**
	 * The next successful page then builds a new adapter and reattaches the footer and listeners;
	 * currentP is not reset here.
	 */
	public void clearAdaper() {
		istoricComenziAdapter = null;
	}
}
