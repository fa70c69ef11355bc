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
    public final int branch;
    public final ArrayList items;
    public final retrofit2.Response response;

    public SuggestionListCallback(retrofit2.Response apiResponse, ArrayList arrayList, int branch) {
        this.branch = branch;
        this.response = apiResponse;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ArrayList arrayList2;
        int size;
        ArrayList<String> jobs;
        int size2;
        final ApiResponse apiResponse = (ApiResponse) obj;
        switch (this.branch) {
            // Branches 0, 3, 7 and 12 share this handling, and each JobTitleAutocompleteResult is
            // added as is.
            case 0:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> iterable = (List) apiResponse.data;
                    if (iterable != null) {
                        // Each element is cast to the loop type while iterating, so a body holding
                        // another type throws here.
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult : iterable) {
                            arrayList2.add(jobTitleAutocompleteResult);
                        }
                    }
                }
                break;
            // Same as branches 5 and 14: tooltip objects are added whole.
            case 1:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<SpecialisationTooltip> specialisationTooltips = (List) apiResponse.data;
                    if (specialisationTooltips != null) {
                        for (SpecialisationTooltip specialisationTooltip : specialisationTooltips) {
                            arrayList2.add(specialisationTooltip);
                        }
                    }
                }
                break;
            // Branches 2, 6, 9 and 10 add only the employer name string, and a null name is added
            // as null. Branch 13 adds the whole EmployerTooltip instead.
            case 2:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> iterable2 = (List) apiResponse.data;
                    if (iterable2 != null) {
                        for (EmployerTooltip employerTooltip : iterable2) {
                            String name = employerTooltip.getName();
                            arrayList2.add(name);
                        }
                    }
                }
                break;
            case 3:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> jobTitleResults = (List) apiResponse.data;
                    if (jobTitleResults != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult2 : jobTitleResults) {
                            arrayList2.add(jobTitleAutocompleteResult2);
                        }
                    }
                }
                break;
            case 4:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    List list = (List) apiResponse.data;
                    // Replacing a null body with an empty list makes addAll a no-op. Elements are
                    // copied unchecked, nulls included.
                    if (list == null) {
                        list = new ArrayList();
                    }
                    arrayList2.addAll(list);
                }
                break;
            case 5:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<SpecialisationTooltip> specialisationTooltips2 = (List) apiResponse.data;
                    if (specialisationTooltips2 != null) {
                        for (SpecialisationTooltip specialisationTooltip2 : specialisationTooltips2) {
                            arrayList2.add(specialisationTooltip2);
                        }
                    }
                }
                break;
            case 6:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> iterable3 = (List) apiResponse.data;
                    if (iterable3 != null) {
                        for (EmployerTooltip employerTooltip2 : iterable3) {
                            String name2 = employerTooltip2.getName();
                            arrayList2.add(name2);
                        }
                    }
                }
                break;
            case 7:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> jobTitleResults2 = (List) apiResponse.data;
                    if (jobTitleResults2 != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult3 : jobTitleResults2) {
                            arrayList2.add(jobTitleAutocompleteResult3);
                        }
                    }
                }
                break;
            case 8:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<DomainAutocompleteItem> iterable4 = (List) apiResponse.data;
                    if (iterable4 != null) {
                        for (DomainAutocompleteItem domainAutocompleteItem : iterable4) {
                            arrayList2.add(domainAutocompleteItem);
                        }
                    }
                }
                break;
            case 9:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> iterable5 = (List) apiResponse.data;
                    if (iterable5 != null) {
                        for (EmployerTooltip employerTooltip3 : iterable5) {
                            String name3 = employerTooltip3.getName();
                            arrayList2.add(name3);
                        }
                    }
                }
                break;
            case 10:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> iterable6 = (List) apiResponse.data;
                    if (iterable6 != null) {
                        for (EmployerTooltip employerTooltip4 : iterable6) {
                            String name4 = employerTooltip4.getName();
                            arrayList2.add(name4);
                        }
                    }
                }
                break;
            // Here data must be an ArrayList, not just a List, or the cast throws
            // ClassCastException.
            case 11:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<OperationJob> iterable7 = (ArrayList) apiResponse.data;
                    if (iterable7 != null) {
                        for (OperationJob operationJob : iterable7) {
                            arrayList2.add(operationJob);
                        }
                    }
                }
                break;
            case 12:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<JobTitleAutocompleteResult> iterable8 = (List) apiResponse.data;
                    if (iterable8 != null) {
                        for (JobTitleAutocompleteResult jobTitleAutocompleteResult4 : iterable8) {
                            arrayList2.add(jobTitleAutocompleteResult4);
                        }
                    }
                }
                break;
            case 13:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<EmployerTooltip> iterable9 = (List) apiResponse.data;
                    if (iterable9 != null) {
                        for (EmployerTooltip employerTooltip5 : iterable9) {
                            arrayList2.add(employerTooltip5);
                        }
                    }
                }
                break;
            case 14:
                arrayList2 = this.items;
                if (this.response.isSuccessful()) {
                    Iterable<SpecialisationTooltip> specialisationTooltips3 = (List) apiResponse.data;
                    if (specialisationTooltips3 != null) {
                        for (SpecialisationTooltip specialisationTooltip3 : specialisationTooltips3) {
                            arrayList2.add(specialisationTooltip3);
                        }
                    }
                }
                break;
            // Builds display rows with a header first, added only when at least one alert exists,
            // then one row per alert. Two alerts give three rows, and none give no rows at all.
            case 15:
                ArrayList arrayList3 = this.items;
                if (this.response.isSuccessful()) {
                    // Same ArrayList requirement as branch 11.
                    ArrayList arrayList4 = (ArrayList) apiResponse.data;
                    if (arrayList4 != null) {
                        size = arrayList4.size();
                    } else {
                        size = 0;
                    }
                    if (size > 0) {
                        // Unlike the other header rows, this one has a null id.
                        arrayList3.add(new QuerySuggestionResultItem("", "", "resume_search_alerts_header", null));
                    }
                    Iterable<ResumeSearchAlert> iterable10 = (ArrayList) apiResponse.data;
                    if (iterable10 != null) {
                        for (ResumeSearchAlert resumeSearchAlert : iterable10) {
                            String id = resumeSearchAlert.getId();
                            String label = resumeSearchAlert.getLabel();
                            // A missing label becomes an empty string, while the id is passed
                            // through even if null.
                            if (label == null) {
                                label = "";
                            }
                            arrayList3.add(new QuerySuggestionResultItem(id, label, "resume_search_alert", null));
                        }
                    }
                }
                // Branches 15, 16 and default return directly, and the others break to the shared
                // return at the end.
                return Unit.INSTANCE;
            case 16:
                ArrayList arrayList5 = this.items;
                if (this.response.isSuccessful()) {
                    SearchTooltipResponse searchTooltipResponse = (SearchTooltipResponse) apiResponse.data;
                    if (searchTooltipResponse != null && (jobs = searchTooltipResponse.getJobs()) != null) {
                        size2 = jobs.size();
                    } else {
                        size2 = 0;
                    }
                    // The header is added only when jobs is non-empty. After it, each job string
                    // becomes a row with an empty id.
                    if (size2 > 0) {
                        arrayList5.add(new QuerySuggestionResultItem("", "", "my_jobs_header", null));
                    }
                    SearchTooltipResponse searchTooltipResponse2 = (SearchTooltipResponse) apiResponse.data;
                    if (searchTooltipResponse2 != null) {
                        Iterable<String> jobs2 = searchTooltipResponse2.getJobs();
                        if (jobs2 != null) {
                            for (String str : jobs2) {
                                arrayList5.add(new QuerySuggestionResultItem("", str, "my_jobs", null));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            // Every branch value above 16 lands here, and data is then read as a list of strings.
            // A header comes first when the list is non-empty, then one row per string.
            default:
                ArrayList arrayList6 = this.items;
                if (this.response.isSuccessful()) {
                    List resumeSearches = (List) apiResponse.data;
                    size = resumeSearches == null ? 0 : resumeSearches.size();
                    if (size > 0) {
                        arrayList6.add(new QuerySuggestionResultItem("", "", "resume_searches_header", null));
                    }
                    Iterable<String> iterable11 = (List) apiResponse.data;
                    if (iterable11 != null) {
                        for (String str2 : iterable11) {
                            arrayList6.add(new QuerySuggestionResultItem("", str2, "resume_searches", null));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
