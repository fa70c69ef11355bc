/*
 * Copies the payload of one autocomplete or suggestion reply into a list the caller passes in,
 * with the branch number given at construction deciding the element type read from data and what
 * is stored. Branches 0 to 14 add the payload items themselves, except that employer tooltips in
 * branches 2, 6, 9 and 10 contribute only their names, and branch 4 adds the whole list at once.
 * Branches 15 and 16, and any value not listed, wrap each entry in a QuerySuggestionResultItem and
 * put one header item first when there is at least one entry. The caller reads the filled list
 * after invoke returns; nothing here notifies it.
 */
package ro.cyvivan.app.modules.candidate.cvworth.viewmodel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.JobTitleAutocompleteResult;
import ro.cyvivan.app.entity.SearchTooltipResponse;
import ro.cyvivan.app.entity.company.OperationJob;
import ro.cyvivan.app.entity.company.ResumeSearchAlert;
import ro.cyvivan.app.entity.filterable.EmployerTooltip;
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip;
import ro.cyvivan.app.entity.openapi.DomainAutocompleteItem;
import ro.cyvivan.app.entity.openapi.QuerySuggestionResultItem;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Appends the items of one API reply to the caller's items list, with branch choosing how data is
 * read. The list is never cleared here, so repeated calls accumulate. Nothing is added when
 * response.isSuccessful() is false or data is null. The list is raw, so different branches put different
 * element types in it.
 */
public final class SuggestionListCallback implements Function1 {
    /**
     * Chooses the switch case in invoke. Values 0 to 16 have their own case, and any other value,
     * including negatives, takes the default case.
     */
    public final int branch;
    /**
     * The constructor stores the caller's list reference, and invoke mutates it in place, so the
     * caller sees each addition directly.
     */
    public final ArrayList items;
    public final retrofit2.Response response;

    public SuggestionListCallback(retrofit2.Response response, ArrayList items, int branch) {
        this.branch = branch;
        this.response = response;
        this.items = items;
    }

    /**
     * Every branch judges success by the stored retrofit Response, not by the reply, and returns
     * Unit.INSTANCE. The reply is cast to ApiResponse before the switch, so a reply of any other
     * type throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object reply) {
        ArrayList items;
        int size;
        ArrayList<String> jobs;
        int jobCount;
        final ApiResponse apiResponse = (ApiResponse) reply;
        switch (this.branch) {
            case 0:
                items = this.items;
                if (this.response.isSuccessful()) {
                    // The cast to List is unchecked. Each element is only checked as the for loop
                    // takes it, so an element of another type throws ClassCastException after the
                    // earlier items were already added.
                    Iterable<JobTitleAutocompleteResult> jobTitleResults = (List) apiResponse.data;
                    if (jobTitleResults != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult : jobTitleResults) {
                            items.add(jobTitleAutocompleteResult);
                        }
                    }
                }
                break;
            case 1:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<SpecialisationTooltip> specialisationTooltips = (List) apiResponse.data;
                    if (specialisationTooltips != null) {
                        for (SpecialisationTooltip specialisationTooltip : specialisationTooltips) {
                            items.add(specialisationTooltip);
                        }
                    }
                }
                break;
            case 2:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> employerTooltips = (List) apiResponse.data;
                    if (employerTooltips != null) {
                        for (EmployerTooltip employerTooltip : employerTooltips) {
                            // Only the name string is stored; if getName() returns null, a null
                            // element is added.
                            String name = employerTooltip.getName();
                            items.add(name);
                        }
                    }
                }
                break;
            case 3:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> jobTitleResults = (List) apiResponse.data;
                    if (jobTitleResults != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult : jobTitleResults) {
                            items.add(jobTitleAutocompleteResult);
                        }
                    }
                }
                break;
            case 4:
                items = this.items;
                if (this.response.isSuccessful()) {
                    // A null payload becomes an empty list, so addAll adds nothing. Otherwise, the
                    // elements are appended unchecked in their original order.
                    List list = (List) apiResponse.data;
                    if (list == null) {
                        list = new ArrayList();
                    }
                    items.addAll(list);
                }
                break;
            case 5:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<SpecialisationTooltip> specialisationTooltips = (List) apiResponse.data;
                    if (specialisationTooltips != null) {
                        for (SpecialisationTooltip specialisationTooltip : specialisationTooltips) {
                            items.add(specialisationTooltip);
                        }
                    }
                }
                break;
            case 6:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> employerTooltips = (List) apiResponse.data;
                    if (employerTooltips != null) {
                        for (EmployerTooltip employerTooltip : employerTooltips) {
                            String name = employerTooltip.getName();
                            items.add(name);
                        }
                    }
                }
                break;
            case 7:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> jobTitleResults = (List) apiResponse.data;
                    if (jobTitleResults != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult : jobTitleResults) {
                            items.add(jobTitleAutocompleteResult);
                        }
                    }
                }
                break;
            case 8:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<DomainAutocompleteItem> domainItems = (List) apiResponse.data;
                    if (domainItems != null) {
                        for (DomainAutocompleteItem domainAutocompleteItem : domainItems) {
                            items.add(domainAutocompleteItem);
                        }
                    }
                }
                break;
            case 9:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> employerTooltips = (List) apiResponse.data;
                    if (employerTooltips != null) {
                        for (EmployerTooltip employerTooltip : employerTooltips) {
                            String name = employerTooltip.getName();
                            items.add(name);
                        }
                    }
                }
                break;
            case 10:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> employerTooltips = (List) apiResponse.data;
                    if (employerTooltips != null) {
                        for (EmployerTooltip employerTooltip : employerTooltips) {
                            String name = employerTooltip.getName();
                            items.add(name);
                        }
                    }
                }
                break;
            case 11:
                items = this.items;
                if (this.response.isSuccessful()) {
                    // This branch casts to ArrayList rather than List, so a payload that is
                    // another List implementation throws ClassCastException here.
                    Iterable<OperationJob> operationJobs = (ArrayList) apiResponse.data;
                    if (operationJobs != null) {
                        for (OperationJob operationJob : operationJobs) {
                            items.add(operationJob);
                        }
                    }
                }
                break;
            case 12:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> jobTitleResults = (List) apiResponse.data;
                    if (jobTitleResults != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult : jobTitleResults) {
                            items.add(jobTitleAutocompleteResult);
                        }
                    }
                }
                break;
            case 13:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> employerTooltips = (List) apiResponse.data;
                    if (employerTooltips != null) {
                        for (EmployerTooltip employerTooltip : employerTooltips) {
                            // Unlike branches 2, 6, 9 and 10, this branch stores the whole tooltip
                            // object rather than its name.
                            items.add(employerTooltip);
                        }
                    }
                }
                break;
            case 14:
                items = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<SpecialisationTooltip> specialisationTooltips = (List) apiResponse.data;
                    if (specialisationTooltips != null) {
                        for (SpecialisationTooltip specialisationTooltip : specialisationTooltips) {
                            items.add(specialisationTooltip);
                        }
                    }
                }
                break;
            case 15:
                ArrayList alertItems = this.items;
                if (this.response.isSuccessful()) {
                    ArrayList alerts = (ArrayList) apiResponse.data;
                    if (alerts != null) {
                        size = alerts.size();
                    } else {
                        size = 0;
                    }
                    // The header is added only when there is at least one alert, so an empty or
                    // null payload adds nothing. For example, 2 alerts give 3 items: the header,
                    // then each alert in payload order.
                    if (size > 0) {
                        alertItems.add(new QuerySuggestionResultItem("", "", "resume_search_alerts_header", null));
                    }
                    // data is read and cast again here; it is the same object whose size was
                    // counted above, so the header and the alert items always agree.
                    Iterable<ResumeSearchAlert> resumeSearchAlerts = (ArrayList) apiResponse.data;
                    if (resumeSearchAlerts != null) {
                        for (ResumeSearchAlert resumeSearchAlert : resumeSearchAlerts) {
                            // The id is passed as is, while a null label becomes an empty string
                            // so the item text is not null.
                            String id = resumeSearchAlert.getId();
                            String label = resumeSearchAlert.getLabel();
                            if (label == null) {
                                label = "";
                            }
                            alertItems.add(new QuerySuggestionResultItem(id, label, "resume_search_alert", null));
                        }
                    }
                }
                // Returns directly instead of using break; the result is the same Unit.INSTANCE as
                // the final return.
                return Unit.INSTANCE;
            case 16:
                ArrayList jobItems = this.items;
                if (this.response.isSuccessful()) {
                    SearchTooltipResponse searchTooltipResponse = (SearchTooltipResponse) apiResponse.data;
                    // jobCount is 0 when the payload or its jobs list is null, and in that case no
                    // header is added.
                    if (searchTooltipResponse != null && (jobs = searchTooltipResponse.getJobs()) != null) {
                        jobCount = jobs.size();
                    } else {
                        jobCount = 0;
                    }
                    if (jobCount > 0) {
                        jobItems.add(new QuerySuggestionResultItem("", "", "my_jobs_header", null));
                    }
                    SearchTooltipResponse tooltipResponse = (SearchTooltipResponse) apiResponse.data;
                    if (tooltipResponse != null) {
                        Iterable<String> jobTitles = tooltipResponse.getJobs();
                        if (jobTitles != null) {
                            for (String job : jobTitles) {
                                // Each job title becomes the item text, with an empty id. For
                                // example, jobs "A" and "B" give three items: the my_jobs_header
                                // item, then "A", then "B".
                                jobItems.add(new QuerySuggestionResultItem("", job, "my_jobs", null));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Handles every branch value not listed above. The payload is read as a list of
                // search strings.
                ArrayList searchItems = this.items;
                if (this.response.isSuccessful()) {
                    List resumeSearches = (List) apiResponse.data;
                    // A null payload counts as size 0, so neither the header nor any search item
                    // is added.
                    size = resumeSearches == null ? 0 : resumeSearches.size();
                    if (size > 0) {
                        searchItems.add(new QuerySuggestionResultItem("", "", "resume_searches_header", null));
                    }
                    Iterable<String> searches = (List) apiResponse.data;
                    if (searches != null) {
                        for (String search : searches) {
                            // Each search string becomes the item text, with an empty id, after
                            // the single resume_searches_header item.
                            searchItems.add(new QuerySuggestionResultItem("", search, "resume_searches", null));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
        // Reached only by the cases that end in break, which are branches 0 to 14.
        return Unit.INSTANCE;
    }
}
