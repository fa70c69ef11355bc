/*
 * Loads one page of candidates at a time from the API and keeps the page and item totals from the
 * latest successful response, so a paginated list can tell how far it can page and whether
 * anything is left. The paged getItems adds the page number and a fixed page size to the caller's
 * parameters, calls loadCandidates, and on success stores the totals before passing the candidates
 * to the listener. Both totals stay 0 until the first successful response arrives.
 */
package ro.cyvivan.app.modules.company.folder.dataprovider;

import android.content.Context;

import java.util.HashMap;

import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.app.models.company.api.CandidateListResponse;
import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;

public class FolderCvDataProvider implements PaginatedDataProviderInterface<Candidate> {

    private static final String TAG = FolderCvDataProvider.class.getSimpleName();

    private final CyviVanApiClient apiClient;
    private final Context context;

    /**
     * Overwritten from every successful page response and otherwise left as is, so before the
     * first load both read 0; CvListManager treats a total of 0 with no rows as an empty folder.
     */
    private int totalPages = 0;
    private int totalItems = 0;

    public FolderCvDataProvider(CyviVanApiClient apiClient, Context context) {
        this.apiClient = apiClient;
        this.context = context;
    }


    @Override
    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public int getTotalItems() {
        return totalItems;
    }

    @Override
    public void reset() {

    }

    @Override
    public void getItems(DataProviderInterface.OnItemsLoadedListener<Candidate> onItemsLoadedListener, HashMap<String, Object> params) {

    }

    @Override
    public void getItem(DataProviderInterface.OnItemLoadedListener<Candidate> onItemLoadedListener, HashMap<String, Object> params) {

    }


    @Override
    public void getItems(final int page, final DataProviderInterface.OnItemsLoadedListener<Candidate> onItemsLoadedListener, HashMap<String, Object> params) {
        // A null map is replaced so the paging keys can be added; a map passed in is changed in
        // place and keeps "page" and "perPage" after the call.
        if(params == null) {
            params = new HashMap<>();
        }
        params.put("page", page);
        // Page size sent with every request, whatever page is asked for.
        params.put("perPage", 15);

        apiClient.loadCandidates(params, new CyviVanApiResponseHandler<CandidateListResponse>(getContext(), CandidateListResponse.class) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ApiResponseInterface<CandidateListResponse> response) {
                // Totals are stored before the listener runs, so anything the listener triggers
                // that reads getTotalItems or getTotalPages sees this response's values.
                totalPages = response.getData().getTotalPages();
                totalItems = response.getData().getTotal();
                onItemsLoadedListener.onItemsLoaded(response.getData().getCandidates());
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public CyviVanApiClient getApiClient() {
        return apiClient;
    }
}
