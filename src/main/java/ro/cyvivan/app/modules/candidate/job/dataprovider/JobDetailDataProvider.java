/*
 * Loads a single job through the API client's "/detail" job call and hands it to the caller as a
 * one-element list, so a detail screen can use the same paginated provider contract as the job
 * lists. Of the loading methods, only the page-aware getItems does any work, and it ignores its
 * page argument. totalItems stays 0 until a load succeeds and then becomes 1, while getTotalPages
 * reports 1 regardless.
 */
package ro.cyvivan.app.modules.candidate.job.dataprovider;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.common.api.JobResponse;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;

public class JobDetailDataProvider implements PaginatedDataProviderInterface<Job>
{
    private final Context context;

    private final CyviVanApiClient apiClient;

    /**
     * Contains total Jobs number;
     */
    private int totalItems = 0;

    /**
     * Constructor
     *
     * @param apiClient
     * @param context
     */
    public JobDetailDataProvider(CyviVanApiClient apiClient, Context context)
    {
        this.apiClient = apiClient;
        this.context   = context;
    }

    /**
     * @see DataProviderInterface:reset()
     */
    @Override
    public void reset()
    {
        // nothing here
    }

    /**
     * This api endpoint does not provide any paginator
     *
     * @see PaginatedDataProviderInterface:getTotalPages()
     */
    @Override
    public int getTotalPages()
    {
        // Fixed at one page because the response holds exactly one job, so paging callers stop
        // after the first request.
        return 1;
    }

    /**
     * @see PaginatedDataProviderInterface:getTotalItems()
     */
    @Override
    public int getTotalItems()
    {
        return this.totalItems;
    }

    /**
     * @see DataProviderInterface:getItems(OnItemsLoadedListener, HashMap<String, Object>)
     */
    @Override
    public void getItems(OnItemsLoadedListener<Job> onItemsLoadedListener, HashMap<String, Object> filters)
    {
        // nothing here
    }

    /**
     * @see DataProviderInterface:getItem(OnItemLoadedListener, HashMap<String, Object>)
     */
    @Override
    public void getItem(OnItemLoadedListener<Job> onItemLoadedListener, HashMap<String, Object> filters)
    {
        // nothing here
    }

    /**
     * @see PaginatedDataProviderInterface:getItems(int, OnItemsLoadedListener, HashMap<String, Object>)
     */
    @Override
    public void getItems(int page, OnItemsLoadedListener<Job> onItemsLoadedListener, HashMap<String, Object> filters)
    {
        // A null filter map is swapped for an empty one so that loadJobs always receives a map; a
        // map the caller passes in is forwarded as given.
        if ( filters == null )
        {
            filters = new HashMap<String, Object>();
        }

        // The anonymous handler gets the caller's listener through the chained
        // setOnItemsLoadedListener call. That call returns the handler itself, so the configured
        // instance is the one loadJobs receives.
        apiClient.loadJobs("/detail", filters, new CyviVanApiResponseHandler<JobResponse>(this.getContext(), JobResponse.class){

            // Set before loadJobs runs, because setOnItemsLoadedListener is evaluated as the
            // argument expression, so onSuccess can rely on it.
            private OnItemsLoadedListener<Job> onItemsLoadedListener;

            CyviVanApiResponseHandler<JobResponse> setOnItemsLoadedListener(OnItemsLoadedListener<Job> onItemsLoadedListener)
            {
                this.onItemsLoadedListener = onItemsLoadedListener;

                return this;
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void onSuccess(ApiResponseInterface<JobResponse> jobResponse)
            {
                // Writes the enclosing provider's field, so getTotalItems returns 1 only after the
                // first successful response.
                totalItems = 1;

                List<Job> jobList = new ArrayList<Job>();

                // The detail response carries one job, which is wrapped in a list to satisfy the
                // list-based listener, for example a result of [job].
                jobList.add(jobResponse.getData().getJob());

                this.onItemsLoadedListener.onItemsLoaded(jobList);
            }

        }.setOnItemsLoadedListener(onItemsLoadedListener));
    }

    /**
     * Returns current context object
     *
     * @return Context
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * Returns Api Client object
     *
     * @return CyviVanApiClient
     */
    public CyviVanApiClient getApiClient()
    {
        return this.apiClient;
    }
}
