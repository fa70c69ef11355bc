/*
 * Drives the paginated candidate list of a single folder. The folder id and status come from the
 * Intent given through setIntent and are sent as request parameters, while the paging itself goes
 * through FolderCvDataProvider. Row clicks open the candidate view for a result, and option clicks
 * go to the CvActionsManager set on it. Observers get "EMPTY_LIST" when a load or a removal leaves
 * nothing to show, using a count of rows removed since the last load. Item clicks need the context
 * to be a FolderActivity.
 */
package ro.cyvivan.app.modules.company.folder.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.app.modules.company.cv.CandidateViewActivity;
import ro.cyvivan.app.modules.company.folder.FolderActivity;
import ro.cyvivan.app.modules.company.folder.adapter.CvListAdapter;
import ro.cyvivan.app.modules.company.folder.dataprovider.FolderCvDataProvider;
import ro.cyvivan.app.modules.company.folder.manager.actions.CvActionsManager;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;
import ro.cyvivan.components.recyclerview.PaginatedObservableRecyclerViewManager;

public class CvListManager extends PaginatedObservableRecyclerViewManager<Candidate> {


    private static final String TAG = CvListManager.class.getSimpleName();

    private CyviVanApiClient apiClient;
    private CvActionsManager cvActionsManager;

    private FolderCvDataProvider dataProvider;

    private Intent intent = new Intent();
    private Context context;

    private CvListAdapter recyclerViewAdapter;

    /**
     * Count of removeItem calls since the last finished load; it is subtracted from the provider's
     * total because that total only changes on the next load.
     */
    private int removedSinceLoad;

    public CvListManager(Context context, FolderCvDataProvider dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;

    }

    @Override
    protected void onFinish(List<Candidate> items) {
        super.onFinish(items);
        // A finished load brings a fresh total from the provider, so earlier removals no longer
        // need to be subtracted.
        removedSinceLoad = 0;

        // Both conditions must hold: a load that yields no rows while the server total is still
        // above 0 does not report an empty list.
        if(getItemCount() == 0 && getDataProvider().getTotalItems() == 0) {
            setChanged();
            notifyObservers("EMPTY_LIST");
            clearChanged();
        }
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Example: total 3, all three rows loaded and then removed gives 3 - 3 = 0, so EMPTY_LIST
        // is sent; total 20 with 15 loaded and all 15 removed gives 5, so nothing is sent because
        // rows remain on the server.
        removedSinceLoad++;

        // A similar check runs after a removal, counting rows removed since the last load, because
        // removing the last visible row can leave the list empty.
        if(getItemCount() == 0 && getDataProvider().getTotalItems() - removedSinceLoad <= 0) {
            setChanged();
            notifyObservers("EMPTY_LIST");
            clearChanged();
        }
    }

    @Override
    public void onItemOptionClicked(int position, int optionId) {
        // Option clicks do nothing until setCvActionsManager has been called; the position is
        // stored first because performAction(int) reads it back.
        if(getCvActionsManager() != null) {
            getCvActionsManager().setCurrentItem(position);
            getCvActionsManager().performAction(optionId);
        }
    }

    @Override
    public PaginatedDataProviderInterface<Candidate> getDataProvider() {
        return dataProvider;
    }

    @Override
    public void onItemClicked(int position) {
        // This local Intent is the one started; the field returned by getIntent only supplies the
        // folder data and the operation flag copied below.
        Intent intent = new Intent(context, CandidateViewActivity.class);
        // The adapter field is read directly, so getListAdapter must already have run; the
        // candidate is cast to Parcelable to travel as an extra.
        intent.putExtra("folder_candidate", (Parcelable) recyclerViewAdapter.getManager().getItem(position));
        intent.putExtra("folder_id", getFolderId());
        intent.putExtra("folder_position", position);
        // Passes on whether an operation was already performed, defaulting to false when the
        // manager's Intent lacks the flag.
        intent.putExtra("folder_operation_performed", getIntent().getBooleanExtra("folder_operation_performed", false));
        ((FolderActivity) context).startActivityForResult(intent, 631);
    }

    /**
     * getListAdapter
     *
     * @return ObservableRecyclerViewAdapter
     */
    @Override
    protected ObservableRecyclerViewAdapter getListAdapter() {
        // Created once and reused, so every caller and onItemClicked work with the same adapter.
        if(recyclerViewAdapter == null) {
            recyclerViewAdapter = new CvListAdapter(this);
        }

        return recyclerViewAdapter;
    }

    /**
     * Return the request parameters that will be sent to the api for requesting more items
     * @return HashMap<String, Object>   request parameters
     */
    @Override
    protected HashMap<String, Object> getRequestParams() {
        // A new map per request; the data provider then adds "page" and "perPage" to this same
        // map.
        HashMap<String, Object> params = new HashMap<>();

        //get folder ID

        params.put("idf", getFolderId());
        // Both values fall back to 0 when the Intent lacks the extras, as with the default empty
        // Intent.
        params.put("status", getFolderStatusId());

        return params;
    }

    public int getFolderId() {
        return getIntent().getIntExtra("folder_id", 0);
    }

    public int getFolderStatusId() {
        return getIntent().getIntExtra("folder_status_id", 0);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns this so setters can be chained after construction.
     */
    public CvListManager setContext(Context context) {
        this.context = context;

        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public CvListManager setIntent(Intent intent) {
        this.intent = intent;

        return this;
    }

    public CyviVanApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(CyviVanApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public CvActionsManager getCvActionsManager() {
        return cvActionsManager;
    }

    public void setCvActionsManager(CvActionsManager cvActionsManager) {
        this.cvActionsManager = cvActionsManager;
    }
}
