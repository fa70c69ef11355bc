/*
 * The constructor pairs the raw Retrofit Response with a JobsViewModel and a mode, so the callback
 * can check HTTP success even though it only receives the ApiResponse wrapper. In invoke, one page
 * either replaces an empty held list or is appended to it. Paging fields are then updated, and the
 * whole accumulated list is posted as an ApiMessageResult, or an ApiErrorResult on failure. Modes
 * 0 and 2 both write jobs and jobsData: mode 0 pages by cursor and pageSize, mode 2 by page count.
 * Because each success appends to what earlier calls left, callbacks must be invoked in page
 * order.
 */
package ro.cyvivan.app.modules.company.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.JobData;
import ro.cyvivan.app.entity.JobListResult;
import ro.cyvivan.app.entity.openapi.EmployerProfile;
import ro.cyvivan.app.entity.openapi.ResumeDataForList;
import ro.cyvivan.app.entity.openapi.SimilarWorkplaceResult;
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Merges a paged list response into the view model; the mode selects which list is updated. The
 * shrunk Retrofit names are pointed at Response (isSuccessful, body) and the view model's fields at
 * their written names (similarProfiles, similarPages, similarPage, similarEndReached).
 */
public final class ProfileResponseHandler implements Function1 {
    /**
     * 0 is cursor-paged jobs, 1 is applicants, 2 is page-counted jobs, and any other value is
     * similar workplaces.
     */
    public final int mode;
    /**
     * Its isSuccessful result gates every update, and modes 0 and 2 also read the request id from
     * its body.
     */
    public final Response call;
    public final JobsViewModel viewModel;
    /**
     * The view model is held, not copied, so every write below lands in the same object that
     * screens observe.
     */
    public ProfileResponseHandler(final Response call, final JobsViewModel jobsViewModel, final int mode) {
        this.mode = mode;
        this.call = call;
        this.viewModel = jobsViewModel;
    }
    /**
     * Every branch changes list and paging state only when call.isSuccessful() holds and result.data is
     * non-null. Otherwise it posts an ApiErrorResult built from the response and leaves the lists,
     * pages and end flags as they were. Every branch returns Unit.
     */
    @Override
    public final Object invoke(final Object responseArg) {
        switch (this.mode) {
            case 0: {
                final JobsViewModel viewModel = this.viewModel;
                final MutableLiveData jobsData = viewModel.jobsData;
                final ApiResponse result = (ApiResponse) responseArg;
                final Response call = this.call;
                Object data;
                // Both checks must pass: a successful response whose data is null still takes the
                // error branch.
                if (call.isSuccessful() && (data = result.data) != null) {
                    final JobListResult body = (JobListResult) call.body();
                    // The request id is read from call.body(), not from result.data. A null body or a
                    // null id is stored as "".
                    final String apiRequestId = body != null ? body.getApiRequestId() : null;
                    viewModel.apiRequestId = apiRequestId == null ? "" : apiRequestId;
                    // An empty held list is swapped for the response's own ArrayList, so later
                    // pages are appended into that object; a null item list becomes a fresh empty
                    // list.
                    if (viewModel.jobs.isEmpty()) {
                        final ArrayList<JobData> items = ((JobListResult) data).getItems();
                        viewModel.jobs = items == null ? new ArrayList<>() : items;
                    }
                    else {
                        final ArrayList jobs = viewModel.jobs;
                        final ArrayList<JobData> items = ((JobListResult) data).getItems();
                        // No duplicate check is made, so a page delivered twice is appended twice.
                        jobs.addAll(items == null ? new ArrayList() : items);
                    }
                    // The posted value is a copy of the view model's list, so later appends do not
                    // change the object that observers already received.
                    jobsData.postValue(new ApiMessageResult(result.statusCode, new ArrayList(viewModel.jobs), result.response, result.message));
                    final JobListResult jobList = (JobListResult) data;
                    final String nextCursor = jobList.getNextCursor();
                    // A null cursor is stored as an empty string, the same way a null request id
                    // is stored.
                    viewModel.nextCursor = nextCursor != null ? nextCursor : "";
                    final ArrayList<JobData> pageItems = jobList.getItems();
                    // The end flag is set when this page came back short. With pageSize 20, a page
                    // of 12 items sets it. A page of 20 leaves it false, so one more request is
                    // needed to find nothing left. A null item list counts as 0 and sets it.
                    // Unlike the other branches, this assignment can also turn the flag back to
                    // false.
                    viewModel.jobsEndReached = (pageItems != null ? pageItems.size() : 0) < viewModel.pageSize;
                }
                else {
                    // On failure only the error is posted; the request id, list, cursor and end
                    // flag keep their previous values.
                    jobsData.postValue(new ApiErrorResult(result.statusCode, result.error, result.response));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final JobsViewModel viewModel = this.viewModel;
                final MutableLiveData applicantsData = viewModel.applicantsData;
                final ApiResponse result = (ApiResponse) responseArg;
                Object data;
                // Applicants carry no request id or cursor; paging relies only on the page count
                // in the data.
                if (this.call.isSuccessful() && (data = result.data) != null) {
                    final TalentApplicantListResumeData resumeData = (TalentApplicantListResumeData) data;
                    final Integer pages = resumeData.getPages();
                    // A null page count becomes 0, which the check below treats as the end of the
                    // list.
                    viewModel.applicantPages = pages != null ? pages.intValue() : 0;
                    if (viewModel.applicants.isEmpty()) {
                        final ArrayList<ResumeDataForList> items = resumeData.getItems();
                        viewModel.applicants = items == null ? new ArrayList<>() : items;
                    }
                    else {
                        final ArrayList applicants = viewModel.applicants;
                        final ArrayList<ResumeDataForList> items = resumeData.getItems();
                        applicants.addAll(items == null ? new ArrayList() : items);
                    }
                    // The page moves up by one but never past the page count, and the end flag is
                    // set once the page just loaded is the last. For example, with 3 pages and page
                    // 2, the page becomes 3 and is still to load; loading page 3 reaches the end. On
                    // a repeat call the page stays 3. This code never sets the flag back to false.
                    final int applicantPages = viewModel.applicantPages;
                    // Zero pages, including a missing count, ends the list at once and leaves
                    // applicantPage unchanged.
                    if (applicantPages == 0) {
                        viewModel.applicantsEndReached = true;
                    }
                    else {
                        final int applicantPage = viewModel.applicantPage;
                        if (applicantPage < applicantPages) {
                            viewModel.applicantPage = applicantPage + 1;
                        }
                        // This compares the page read before the increment. If the stored page
                        // already exceeds the count, for example page 5 of 3, neither branch runs
                        // and the flag stays as it was.
                        if (applicantPage == applicantPages) {
                            viewModel.applicantsEndReached = true;
                        }
                    }
                    applicantsData.postValue(new ApiMessageResult(result.statusCode, new ArrayList(viewModel.applicants), result.response, result.message));
                }
                else {
                    // The same ApiErrorResult shape is used by every branch, so observers can tell
                    // failure apart from an empty success by type.
                    applicantsData.postValue(new ApiErrorResult(result.statusCode, result.error, result.response));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final JobsViewModel viewModel = this.viewModel;
                final MutableLiveData jobsData = viewModel.jobsData;
                final ApiResponse result = (ApiResponse) responseArg;
                final Response call = this.call;
                Object data;
                if (call.isSuccessful() && (data = result.data) != null) {
                    // Mode 2 takes the request id handling of mode 0 and the page counting of mode
                    // 1, but ignores the cursor and pageSize.
                    final JobListResult jobList = (JobListResult) data;
                    viewModel.jobPages = jobList.getPages();
                    final JobListResult body = (JobListResult) call.body();
                    final String apiRequestId = body != null ? body.getApiRequestId() : null;
                    viewModel.apiRequestId = apiRequestId == null ? "" : apiRequestId;
                    if (viewModel.jobs.isEmpty()) {
                        final ArrayList<JobData> items = jobList.getItems();
                        viewModel.jobs = items == null ? new ArrayList<>() : items;
                    }
                    else {
                        final ArrayList jobs = viewModel.jobs;
                        final ArrayList<JobData> items = jobList.getItems();
                        jobs.addAll(items == null ? new ArrayList() : items);
                    }
                    final int jobPages = viewModel.jobPages;
                    if (jobPages == 0) {
                        viewModel.jobsEndReached = true;
                    }
                    else {
                        final int jobPage = viewModel.jobPage;
                        if (jobPage < jobPages) {
                            viewModel.jobPage = jobPage + 1;
                        }
                        // jobsEndReached is shared with mode 0, so when both modes feed one view
                        // model either rule can change it, and mode 0 can clear a flag set here.
                        if (jobPage == jobPages) {
                            viewModel.jobsEndReached = true;
                        }
                    }
                    // jobsData receives a copy of the whole job list after each page, just as in
                    // mode 0.
                    jobsData.postValue(new ApiMessageResult(result.statusCode, new ArrayList(viewModel.jobs), result.response, result.message));
                }
                else {
                    jobsData.postValue(new ApiErrorResult(result.statusCode, result.error, result.response));
                }
                return Unit.INSTANCE;
            }
            default: {
                final JobsViewModel viewModel = this.viewModel;
                final MutableLiveData companiesData = viewModel.companiesData;
                final ApiResponse result = (ApiResponse) responseArg;
                Object data;
                // Every mode other than 0, 1 and 2 ends up here.
                if (this.call.isSuccessful() && (data = result.data) != null) {
                    final SimilarWorkplaceResult similarWorkplaceResult = (SimilarWorkplaceResult) data;
                    final Integer pages = similarWorkplaceResult.getPages();
                    // The similar workplaces follow the same advance and stop rule as the applicant
                    // branch. A null page count becomes 0.
                    viewModel.similarPages = pages != null ? pages.intValue() : 0;
                    if (viewModel.similarProfiles.isEmpty()) {
                        final ArrayList<EmployerProfile> items = similarWorkplaceResult.getItems();
                        viewModel.similarProfiles = items == null ? new ArrayList<>() : items;
                    }
                    else {
                        final ArrayList similarProfiles = viewModel.similarProfiles;
                        final ArrayList<EmployerProfile> items = similarWorkplaceResult.getItems();
                        similarProfiles.addAll(items == null ? new ArrayList() : items);
                    }
                    final int similarPages = viewModel.similarPages;
                    if (similarPages == 0) {
                        viewModel.similarEndReached = true;
                    }
                    else {
                        final int similarPage = viewModel.similarPage;
                        if (similarPage < similarPages) {
                            viewModel.similarPage = similarPage + 1;
                        }
                        if (similarPage == similarPages) {
                            viewModel.similarEndReached = true;
                        }
                    }
                    // Similar workplaces go to companiesData rather than jobsData, so they never
                    // mix with the job list.
                    companiesData.postValue(new ApiMessageResult(result.statusCode, new ArrayList(viewModel.similarProfiles), result.response, result.message));
                }
                else {
                    // The similar list, page and end flag stay untouched here, so a retry
                    // continues from the same page.
                    companiesData.postValue(new ApiErrorResult(result.statusCode, result.error, result.response));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
