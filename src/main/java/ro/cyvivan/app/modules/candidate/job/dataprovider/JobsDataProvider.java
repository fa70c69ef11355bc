/*
 * Fetches one page of jobs from the endpoint chosen by the JobListType given at construction and
 * passes the returned list to the caller's listener. The page-aware getItems adds paging values to
 * the filters, sends them through the API client, and on success stores the server's page and item
 * totals. getTotalPages and getTotalItems therefore read 0 until a response arrives and afterwards
 * reflect the latest successful one. reset and the other two loaders have empty bodies.
 */
package ro.cyvivan.app.modules.candidate.job.dataprovider;

import android.content.Context;

import java.util.HashMap;

import ro.cyvivan.app.components.network.api.client.CyviVanApiClient;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.common.api.JobListResponse;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.dataprovider.PaginatedDataProviderInterface;

public class JobsDataProvider implements PaginatedDataProviderInterface<Job>
{
	private final Context context;

	private final CyviVanApiClient apiClient;

	/**
	 * Supplies the endpoint path through getApiEndpoint on every request.
	 */
	private JobListType listType;
	
	private int totalPages = 0;

	private int totalItems = 0;


    /**
     * Constructor
     *
     * @param apiClient
     * @param context
     * @param listType
     */
	public JobsDataProvider(CyviVanApiClient apiClient, Context context, JobListType listType)
	{
		this.apiClient = apiClient;
		this.context   = context;
		this.listType  = listType;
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
     * @see PaginatedDataProviderInterface:getTotalPages()
     */
	@Override
	public int getTotalPages()
	{
		return this.totalPages;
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
	public void getItems(int page, final OnItemsLoadedListener<Job> onItemsLoadedListener, HashMap<String, Object> filters)
	{
		// The caller's map, when given, is modified in place below, so "page" and "perPage" stay
		// in it after the call.
		if ( filters == null )
		{
			filters = new HashMap<String, Object>();
		}

        // An "offset" filter replaces page-number paging. For example, {offset: 30} with page 3
        // sends offset 30 and perPage 15 but no page.
        if ( !filters.containsKey("offset") )
        {
		    filters.put("page", page);
        }

        // The page size is always 15 and overwrites any perPage the caller supplied.
        filters.put("perPage", 15);

        apiClient.loadJobs(listType.getApiEndpoint(), filters, new CyviVanApiResponseHandler<JobListResponse>(this.getContext(), JobListResponse.class) {

            @Override
            public void onFinish()
            {
            }

            @Override
            public void onSuccess(ApiResponseInterface<JobListResponse> jobsResponse)
            {
                // Both totals are overwritten by each successful response, so they describe the
                // most recent request.
                totalPages = jobsResponse.getData().getTotalPages();
                totalItems = jobsResponse.getData().getTotal();

                // The server's job list is forwarded as received, without wrapping or filtering.
                onItemsLoadedListener.onItemsLoaded(jobsResponse.getData().getJobs());
            }
        });    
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
