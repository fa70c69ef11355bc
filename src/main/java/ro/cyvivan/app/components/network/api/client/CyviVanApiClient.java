/*
 * Builds and sends the app's API calls for jobs, candidates, CVs, accounts, employer profiles and
 * static data. Each public endpoint method makes a POST ApiRequest to a relative path, starting
 * from the shared defaults that setDefaultParams stored and buildDefaultParams wraps. It then adds
 * its own parameters and hands the request to execute. The execute override picks one of two
 * routes. A handler of the CyviVanApiResponseHandlerV1 type is forwarded to ApiClientProxy and no
 * RequestHandle comes back. Any other handler gets a listener that copies account info and
 * must-have data into CyviVanApp before the superclass sends the request.
 */
package ro.cyvivan.app.components.network.api.client;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ro.cyvivan.app.components.network.api.request.ApiRequest;
import ro.cyvivan.app.components.network.api.response.ApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.ArrayApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.JsonNodeApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseHandlerV1;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseV1;
import ro.cyvivan.app.components.network.api.response.listener.OnResponseListener;
import ro.cyvivan.app.components.network.okhttp.proxy.ApiClientProxy;
import ro.cyvivan.app.models.candidate.CommonInfo;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.models.candidate.Location;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.models.common.NotificationSettings;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.candidate.api.request.model.BlankAccount;
import ro.cyvivan.app.modules.candidate.object.Job;

/**
 * An ApiClient with a fixed app version and User-Agent string. Most endpoint methods wrap the
 * caller's handler in CyviVanApiResponseHandlerV1, so they take the proxy route in execute.
 * registerApp, autocompleteStaticTags, loadTranslations and loadStaticLists pass the handler as
 * given, and so does jobViewed when its handler is null.
 */
public class CyviVanApiClient extends ApiClient {
    /**
     * Caller-supplied defaults that seed each request's parameters. setDefaultParams stores the
     * caller's map reference as is, and buildDefaultParams reads this field each time a request is
     * built.
     */
    private Map<String, String> defaultParams;

    /**
     * The base URL goes to ApiClient unchanged; only the two version strings are set here.
     */
    public CyviVanApiClient(String baseUrl) {
        super(baseUrl);

        // The app version set here is the one getUserAgent reads, so changing it changes the
        // User-Agent header sent with requests.
        setAppVersion("4.6.2");
        setVersion("1.0.0");
    }

    @Override
    public String getUserAgent() {
        // For example, app version 4.6.2 gives "CyviVan / 4.6.2 / Android / " followed by
        // getOsVersion().
        return "CyviVan / " + getAppVersion() + " / Android / " + getOsVersion();
    }

    /**
     * Adds the User-Agent header built by getUserAgent to the given request and returns that same
     * request object, so callers can chain on the result.
     */
    @Override
    protected ApiRequest setUpHeaders(ApiRequest request) {
        request.addHeader("User-Agent", getUserAgent());

        return request;
    }

    @Nullable
    @Override
    public RequestHandle execute(final ApiRequest request, @Nullable ApiResponseHandler responseHandler) {
        // Handlers of the V1 type never reach super.execute. They are handed to ApiClientProxy and
        // this method returns null, so callers must not rely on a RequestHandle for them. Nearly
        // every endpoint below wraps its handler in CyviVanApiResponseHandlerV1 and so takes this
        // path.
        if (responseHandler instanceof CyviVanApiResponseHandlerV1) {
            // The application context is cast to CyviVanApp, so it must be that class or this
            // throws ClassCastException.
            ApiClientProxy.forward(this, request, responseHandler, (CyviVanApp) responseHandler.getContext().getApplicationContext());
            return null;
        }

        if (responseHandler != null) {
            // As on the V1 route, the application context is cast to CyviVanApp. The cast is done
            // once, before the listener is built, so a wrong application class fails when execute
            // is called rather than when a response arrives.
            final CyviVanApp cyviVanApp = (CyviVanApp) responseHandler.getContext().getApplicationContext();

            // Installs a listener that copies account info and must-have data from a response into
            // CyviVanApp. This replaces any listener the handler already had.
            responseHandler.setOnResponseListener(new OnResponseListener() {
                // Holds the request this listener was built for. It is filled by setRequest and
                // read in onResponse for its ignoreAccountInfo flag.
                private ApiRequest request;

                @Override
                public void onResponse(ApiResponseInterface<?> apiResponse) {
                    // Stored state changes only for a CyviVanApiResponseV1 that carries both
                    // account info and must-have data. Any other response type, or one missing
                    // either part, is ignored.
                    if (!(apiResponse instanceof CyviVanApiResponseV1) || ((CyviVanApiResponseV1) apiResponse).getAccountInfo() == null || ((CyviVanApiResponseV1) apiResponse).getMustHave() == null) {
                        return;
                    }

                    // TextUtils.isEmpty is true for both null and "", so a response without a
                    // usable API key never replaces the stored account. A request flagged with
                    // setIgnoreAccountInfo(true) is also skipped, even when its response carries
                    // full account data.
                    if (TextUtils.isEmpty(((CyviVanApiResponseV1) apiResponse).getAccountInfo().getApiKey()) || request.ignoreAccountInfo()) {
                        return;
                    }

                    // Account info is stored before must-have data. Both values come from the same
                    // response, so CyviVanApp never holds one part from one response and the other
                    // part from an earlier one through this listener.
                    cyviVanApp.setAccountInfo(((CyviVanApiResponseV1) apiResponse).getAccountInfo());
                    cyviVanApp.setMustHave(((CyviVanApiResponseV1) apiResponse).getMustHave());
                }

                // Returns this so the call can be chained onto the anonymous listener inside
                // setOnResponseListener. Because that happens in one expression, request is set
                // before the handler can deliver any response to onResponse.
                public OnResponseListener setRequest(ApiRequest request) {
                    this.request = request;

                    return this;
                }
            }.setRequest(request));
        }

        // Reached for null handlers and for every non-V1 handler; the superclass performs the
        // request, and its RequestHandle is returned to the caller.
        return super.execute(request, responseHandler);
    }

    /**
     * The caller's handler is not wrapped here. Whether execute forwards it to the proxy or
     * installs the account listener depends only on the handler's own runtime type.
     */
    public void registerApp(String regId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/register-app", buildDefaultParams());
        request.setParam("regId", regId);

        execute(request, responseHandler);
    }

    public void unregisterApp(String regId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/log-out", buildDefaultParams());
        request.setParam("regId", regId);
        // Marks the log-out request so the account listener in execute would not store account
        // info from its response.
        request.setIgnoreAccountInfo(true);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Caller params are appended after the defaults. Whether a caller key replaces a default with
     * the same name is decided by ApiRequest.appendParams.
     */
    public void loadJobs(String endPoint, HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        // Collapses a doubled slash made when endPoint starts with one. For example, endPoint
        // "/search" gives "job//search", which becomes "job/search", and "search" gives
        // "job/search" unchanged.
        ApiRequest request = new ApiRequest("POST", ("job/" + endPoint).replace("//", "/"), buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Writes id and clusterId into the caller's own map before it is appended. The caller's map
     * keeps these keys afterwards, and any earlier values under those names are overwritten. A
     * null params map throws NullPointerException.
     */
    public void saveJob(Job job, HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        // removeJob, undoRemoveJob and applyToJob fill the map the same way and differ only in the
        // endpoint path.
        params.put("id", job.getId());
        params.put("clusterId", job.getClusterId());

        ApiRequest request = new ApiRequest("POST", "job/save", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void removeJob(Job job, HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        params.put("id", job.getId());
        params.put("clusterId", job.getClusterId());

        ApiRequest request = new ApiRequest("POST", "job/remove", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void undoRemoveJob(Job job, HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        params.put("id", job.getId());
        params.put("clusterId", job.getClusterId());

        ApiRequest request = new ApiRequest("POST", "job/undo-remove", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void applyToJob(Job job, HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        params.put("id", job.getId());
        params.put("clusterId", job.getClusterId());

        ApiRequest request = new ApiRequest("POST", "job/apply", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The search keyword is sent under "keyword" here. Other autocomplete calls use other keys:
     * "address" for job/geo and employer/location-suggestions, "text" for the two job tag
     * endpoints, and "term" for static tags.
     */
    public void autocompleteSearchKeywords(String keyword, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/autocomplete", buildDefaultParams());
        request.setParam("keyword", keyword);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void autocompleteSearchLocations(String keyword, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/autocompletelocations", buildDefaultParams());
        request.setParam("keyword", keyword);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadSearchHistory(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/search-history", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void autocompleteJobLocations(String keyword, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/geo", buildDefaultParams());
        request.setParam("address", keyword);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The id is converted to a String before setParam. suspendJob, deleteJob and reactivateJob
     * pass the int itself, so the value's form depends on which setParam overload ApiRequest
     * picks.
     */
    public void loadJobForEdit(int jobId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/edit", buildDefaultParams());
        request.setParam("id", String.valueOf(jobId));

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadPreviousJobs(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/previousJobs", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadExistingJob(int jobId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/existing", buildDefaultParams());
        request.setParam("id", String.valueOf(jobId));

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void autocompleteInitialJobTags(String keyword, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/tagsuggestions", buildDefaultParams());
        request.setParam("text", keyword);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void autocompleteJobTags(String keyword, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/getautocompletetags", buildDefaultParams());
        request.setParam("text", keyword);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void saveCompanyJob(ro.cyvivan.app.models.company.Job job, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/savemyjob", buildDefaultParams());
        // The whole company Job object goes in as one parameter named rawBody. How it is turned
        // into the request body is left to ApiRequest.
        request.setParam("rawBody", job);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void suspendJob(int jobId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/suspendmyjob", buildDefaultParams());
        request.setParam("id", jobId);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void deleteJob(int jobId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/deletemyjob", buildDefaultParams());
        request.setParam("id", jobId);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void reactivateJob(int jobId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/reactivatemyjob", buildDefaultParams());
        request.setParam("id", jobId);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Resolves a job slug to its id through job/id-by-slug. getCompanyId below does the same for
     * companies against company/id-by-slug.
     */
    public void getJobId(String slug, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/id-by-slug", buildDefaultParams());
        request.setParam("slug", slug);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void getCompanyId(String slug, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "company/id-by-slug", buildDefaultParams());
        request.setParam("slug", slug);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Fire-and-forget view report. The null handler makes execute skip both the proxy and the
     * account listener and go straight to super.execute.
     */
    public void jobViewed(Job job) {
        this.jobViewed(job, null);
    }

    public void jobViewed(Job job, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "job/viewedjob", buildDefaultParams());
        request.setParam("id", job.getId());
        request.setParam("clusterId", job.getClusterId());

        // Only a non-null handler is wrapped in CyviVanApiResponseHandlerV1; wrapping null would
        // send the call down the proxy route with nothing to deliver to.
        execute(request, responseHandler != null ? new CyviVanApiResponseHandlerV1(responseHandler) : null);
    }

    /**
     * Candidate filters come entirely from the caller's map, appended on top of the defaults.
     */
    public void loadCandidates(HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/candidates", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadSingleCandidate(int id, int folderId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/detail", buildDefaultParams());
        request.setParam("id", id);
        // The folder id is sent under the key "jobId".
        request.setParam("jobId", folderId);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Shares the cv/operation endpoint with unlockCandidate. For example, performCvOperation(id,
     * folderId, 1, handler) sends the same parameters as unlockCandidate(id, folderId, handler).
     */
    public void performCvOperation(int id, int folderId, int operationId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/operation", buildDefaultParams());
        request.setParam("id", id);
        request.setParam("jobId", folderId);

        // 1 = unlock, 2 = invite to interview, 3 = reject; anything else sends an empty operation
        String operation = "";
        switch (operationId) {
            case 1: operation = "unlock"; break;
            case 2: operation = "interview"; break;
            case 3: operation = "reject"; break;
        }

        // wtd is set in every case, so an unmapped operationId such as 0 still sends the key, with
        // an empty value.
        request.setParam("wtd", operation);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void unlockCandidate(int id, int folderId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/operation", buildDefaultParams());
        request.setParam("id", id);
        request.setParam("jobId", folderId);
        request.setParam("wtd", "unlock");


        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * This call and the two static loaders below pass their handlers unwrapped, so they take the
     * account-listener route in execute unless the handler itself is of the V1 type.
     */
    public void autocompleteStaticTags(String keyword, ArrayApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "static/get-autocomplete-tags", buildDefaultParams());
        request.setParam("term", keyword);

        execute(request, responseHandler);
    }

    public void loadTranslations(String regId, JsonNodeApiResponseHandler responseHandler) {
        ApiRequest request = new ApiRequest("POST", "static/load-translations", buildDefaultParams());
        request.setParam("regId", regId);

        execute(request, responseHandler);
    }

    /**
     * Sends each list name under an indexed key. For example, {"cities", "domains"} becomes
     * listItems[0]=cities and listItems[1]=domains. A null or empty array adds no list keys, so
     * only the defaults are sent.
     */
    public void loadStaticLists(String[] listItems, JsonNodeApiResponseHandler responseHandler) {
        ApiRequest request = new ApiRequest("POST", "static/lists", buildDefaultParams());
        if (listItems != null) {
            int i = 0;

            // i counts from 0 in array order, so the keys keep the order of listItems.
            for (String staticItem : listItems) {
                request.setParam("listItems[" + i + "]", staticItem);

                i++;
            }
        }

        execute(request, responseHandler);
    }

    /**
     * Facebook and Google sign-in both send the provider token under access_token together with
     * regId; the Google variant also sends os.
     */
    public void facebookConnect(String accessToken, String regId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/fb-login", buildDefaultParams());
        request.setParam("regId", regId);
        request.setParam("access_token", accessToken);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void googleConnect(String token, String regId, String os, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/google-login", buildDefaultParams());
        request.setParam("regId", regId);
        request.setParam("os", os);
        request.setParam("access_token", token);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The password is sent as a plain request parameter alongside email and regId.
     */
    public void login(String email, String password, String regId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/login", buildDefaultParams());
        request.setParam("regId", regId);
        request.setParam("email", email);
        request.setParam("password", password);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Copies the account fields into parameters one by one. Location and company fields are added
     * only under the conditions checked below.
     */
    public void register(BlankAccount account, String regId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/register", buildDefaultParams());
        request.setParam("regId", regId);
        request.setParam("email", account.getEmail());
        request.setParam("password", account.getPassword());
        request.setParam("firstName", account.getFirstName());
        request.setParam("lastName", account.getLastName());
        request.setParam("phonePrefix", account.getPhonePrefix());
        request.setParam("phoneNumber", account.getPhoneNumber());

        // Coordinates are sent only when a LatLng exists and neither coordinate is exactly 0. For
        // example, latitude 0 with longitude 26.1 sends no lat or lng at all.
        if (account.getLatLng() != null && account.getLatLng().latitude != 0 && account.getLatLng().longitude != 0) {
            request.setParam("lat", String.valueOf(account.getLatLng().latitude));
            request.setParam("lng", String.valueOf(account.getLatLng().longitude));
        }

        // This value holds for users only. For a non-user account it is replaced below by
        // "employers", whatever getRegistrationType returned.
        request.setParam("regType", account.getRegistrationType());

        // Non-user accounts also send companyName and fiscalCode.
        if (account.isUser() == false) {
            request.setParam("regType", "employers");
            request.setParam("companyName", account.getCompanyName());
            request.setParam("fiscalCode", account.getFiscalCode());
        }

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Uses the same account/login endpoint as login but sends no email, password or regId, only
     * the defaults. The V1 handler then receives the refreshed account data.
     */
    public void refreshAccountInfo(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/login", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Loads all CV sections at once from cv/list-all.
     */
    public void getCv(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/list-all", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The section type, language and entry id are passed through as strings. deleteCvInfo does not
     * check them.
     */
    public void deleteCvInfo(String infoType, String language, String id, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/delete-different-info", buildDefaultParams());
        request.setParam("whatInfo", infoType);
        request.setParam("language", language);
        request.setParam("id", id);


        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Saves one study entry through cv/save-different-info with whatInfo "study". saveExperience
     * uses the same endpoint with whatInfo "experience".
     */
    public void saveStudy(Studies study, String language, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/save-different-info", buildDefaultParams());
        request.setParam("whatInfo", "study");
        request.setParam("language", language);
        // The institution name and description are taken from the translation maps for the given
        // language, so only that language's text is sent.
        request.setParam("id", study.getId());
        request.setParam("domain", study.getDomain());
        request.setParam("institutionName", study.getInstitutionTranslations().get(language));
        request.setParam("studyType", study.getStudyType());
        request.setParam("admission", study.getAdmission());
        request.setParam("graduation", study.getGraduation());
        request.setParam("description", study.getDescriptionTranslations().get(language));
        // getLocation() is dereferenced three times, so a study without a location throws
        // NullPointerException before any request is sent.
        request.setParam("lLat", study.getLocation().getLat());
        request.setParam("lLng", study.getLocation().getLng());
        request.setParam("lName", study.getLocation().getName());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The domain comes from the domainId argument, not from the experience. getFrom(), getTo() and
     * getLocation() must be non-null or the call throws before sending.
     */
    public void saveExperience(Experiences experience, String language, String domainId, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/save-different-info", buildDefaultParams());
        request.setParam("whatInfo", "experience");
        request.setParam("language", language);
        request.setParam("domain", domainId);
        request.setParam("id", experience.getId());
        // Years are passed as returned by the date object, while months are converted with
        // String.valueOf first.
        request.setParam("fromYear", experience.getFrom().getYear());
        request.setParam("fromMonth", String.valueOf(experience.getFrom().getMonth()));
        request.setParam("toYear", experience.getTo().getYear());
        request.setParam("toMonth", String.valueOf(experience.getTo().getMonth()));
        request.setParam("employerName", experience.getEmployerName());
        request.setParam("rating", experience.getRating());
        request.setParam("lLat", experience.getLocation().getLat());
        request.setParam("lLng", experience.getLocation().getLng());
        request.setParam("lName", experience.getLocation().getName());
        request.setParam("description", experience.getDescriptionTranslations().get(language));
        request.setParam("jobTitle", experience.getTitleTranslations().get(language));

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Four methods share cv/save-common-info and differ by whatInfo: skillTags, shortLanguages,
     * simpleCommonInfo and photo.
     */
    public void saveSkillTags(ArrayList<Tag> tags, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/save-common-info", buildDefaultParams());
        request.setParam("whatInfo", "skillTags");

        // A null or empty list sends only whatInfo with no skills keys. Tags named "java" and
        // "sql" become skills[0]=java and skills[1]=sql.
        if (tags != null && tags.size() > 0) {
            int i = 0;

            for (Tag tag : tags) {
                request.setParam("skills[" + i + "]", tag.getName());

                i++;
            }
        }

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void saveLanguages(ArrayList<ForeignLanguages> languages, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/save-common-info", buildDefaultParams());
        request.setParam("whatInfo", "shortLanguages");

        if (languages != null && languages.size() > 0) {
            int i = 0;

            for (ForeignLanguages language : languages) {
                // Each entry is "shortName|levelId". For example, short name "en" with level id 3
                // gives languages[0]=en|3. A language without a level throws NullPointerException.
                request.setParam("languages[" + i + "]", language.getShortName() + "|" + language.getLevel().getId());

                i++;
            }
        }

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void updateCvCommonInfo(CommonInfo commonInfo, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "cv/save-common-info", buildDefaultParams());
        request.setParam("whatInfo", "simpleCommonInfo");
        // getGender() must be non-null for its id to be read. The boolean-style fields below are
        // sent as String.valueOf text, for example "true" or "false" for booleans.
        request.setParam("isCvHidden", commonInfo.getIsCvHidden());
        request.setParam("gender", commonInfo.getGender().getId());
        request.setParam("firstName", commonInfo.getFirstName());
        request.setParam("lastName", commonInfo.getLastName());
        request.setParam("birthday", commonInfo.getBirthday());
        request.setParam("drivingLicense", String.valueOf(commonInfo.getDrivingLicense()));
        request.setParam("interestedPartProject", String.valueOf(commonInfo.getInterestedPartProject()));
        request.setParam("workAbroad", String.valueOf(commonInfo.getWorkAbroad()));
        request.setParam("businessTrips", String.valueOf(commonInfo.getBusinessTrips()));

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * A file that can't be opened is thrown to the caller as FileNotFoundException and no
     * request is sent.
     */
    public void uploadPhoto(File file, CyviVanApiResponseHandler<?> responseHandler) throws FileNotFoundException {
        ApiRequest request = new ApiRequest("POST", "cv/save-common-info", buildDefaultParams());
        request.setParam("whatInfo", "photo");
        // The file is attached with the image/jpeg type whatever its real format; an unreadable
        // file makes this line throw, before execute.
        request.setParam("photoContent", file, "image/jpeg");
        // uploadPhoto, uploadCompanyMedia and uploadCompanyGalleryImage clear the content type
        // after attaching a file. uploadCompanyLogo does not clear it.
        request.setContentType(null);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Sends the location's name and coordinates together with countryId; a null location throws
     * before sending.
     */
    public void updateAccountLocation(String countryId, Location location, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/change-location", buildDefaultParams());
        request.setParam("lName", location.getName());
        request.setParam("lLat", location.getLat());
        request.setParam("lLng", location.getLng());
        request.setParam("countryId", countryId);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The current password goes with the new email.
     */
    public void updateEmail(String email, String password, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/change-email", buildDefaultParams());
        request.setParam("email", email);
        request.setParam("password", password);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The phone change is finished by sending the received code through confirmPhoneNumber.
     * resendConfirmationCode asks for a new code and sends only the defaults.
     */
    public void updatePhoneNumber(String prefix, String phoneNumber, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/change-phone-number", buildDefaultParams());
        request.setParam("phonePrefix", prefix);
        request.setParam("phoneNumber", phoneNumber);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void confirmPhoneNumber(String code, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/confirm-phone-number", buildDefaultParams());
        request.setParam("code", code);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void resendConfirmationCode(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/resend-confirm-code", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadBranches(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/getbranches", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void canSwitchAccountType(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/can-switch-account", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void switchAccountType(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/switch-account", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * All three values are sent as given. The check that the two new passwords match is not made
     * here.
     */
    public void changePassword(String currentPassword, String newPassword, String newPasswordAgain, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/change-password", buildDefaultParams());
        request.setParam("currentPassword", currentPassword);
        request.setParam("newPassword", newPassword);
        request.setParam("newPasswordAgain", newPasswordAgain);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Sends the chosen reason id and the free-text "other" value as given.
     */
    public void deactivateAccount(String id, String other, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/deactivate-account", buildDefaultParams());
        request.setParam("id", id);
        request.setParam("other", other);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void checkNotificationsStatus(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/get-notification-status", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The whole settings list is serialised to one JSON string with Jackson and sent as a single
     * parameter.
     */
    public void updateNotificationsStatus(ArrayList<NotificationSettings> notificationSettings, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/update-notification-status", buildDefaultParams());
        try {
            request.setParam("notificationSettings", new ObjectMapper().writeValueAsString(notificationSettings));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void switchCompanyType(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "account/change-cmp-type", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadCompanyProfile(int companyId, CyviVanApiResponseHandler<?> responseHandler) {
        // A companyId of 0 selects employer/get-profile and any other value selects
        // employer/get-other-profile. For example, 42 goes to get-other-profile with companyId
        // "42", and 0 goes to get-profile with companyId "0".
        ApiRequest request = new ApiRequest("POST", "employer/" + (companyId == 0 ? "get-profile" : "get-other-profile"), buildDefaultParams());
        request.setParam("companyId", String.valueOf(companyId));

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Profile details and location both come entirely from the caller's map, appended on top of
     * the defaults.
     */
    public void saveCompanyProfile(HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/save-profile-details", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void saveCompanyLocation(HashMap<String, Object> params, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/save-location", buildDefaultParams());
        request.appendParams(params);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void autocompleteCompanyLocations(String keyword, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/location-suggestions", buildDefaultParams());
        request.setParam("address", keyword);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void uploadCompanyLogo(File file, CyviVanApiResponseHandler<?> responseHandler) throws FileNotFoundException {
        ApiRequest request = new ApiRequest("POST", "employer/upload-logo", buildDefaultParams());
        // Logs the file's toString form, usually its path, at debug level under the BHTTPCLIENT
        // tag.
        Log.d("BHTTPCLIENT", "file: " + file);
        request.setParam("image", file, "image/jpeg");

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void uploadCompanyMedia(File file, CyviVanApiResponseHandler<?> responseHandler) throws FileNotFoundException {
        ApiRequest request = new ApiRequest("POST", "employer/upload-media", buildDefaultParams());
        // The media file is attached with an empty content-type string instead of a fixed image
        // type.
        request.setParam("media", file, "");
        request.setContentType(null);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * No id is sent, only the defaults; deleteCompanyGalleryImage below differs by naming one
     * image id.
     */
    public void deleteCompanyMedia(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/delete-media", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * The auto-responder calls are simple toggles and reads; only the text save adds a parameter,
     * autoResponderText.
     */
    public void loadCompanyAutoResponder(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/get-auto-responder", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void enableCompanyAutoResponder(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/enable-auto-responder", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void disableCompanyAutoResponder(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/disable-auto-responder", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void saveCompanyAutoResponderText(String text, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/save-auto-responder-text", buildDefaultParams());
        request.setParam("autoResponderText", text);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void updateCompanyDescriptionText(String text, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/update-description", buildDefaultParams());
        request.setParam("descriptionText", text);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void loadCompanyDescription(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/get-description", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Reads the gallery. Uploads and deletions go through the two methods below, one image per
     * call.
     */
    public void loadCompanyGallery(CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/get-gallery", buildDefaultParams());

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void uploadCompanyGalleryImage(File file, CyviVanApiResponseHandler<?> responseHandler) throws FileNotFoundException {
        ApiRequest request = new ApiRequest("POST", "employer/upload-gallery-image", buildDefaultParams());

        request.setParam("image", file, "image/jpeg");
        request.setContentType(null);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    public void deleteCompanyGalleryImage(String id, CyviVanApiResponseHandler<?> responseHandler) {
        ApiRequest request = new ApiRequest("POST", "employer/delete-gallery-image", buildDefaultParams());
        request.setParam("id", id);

        execute(request, new CyviVanApiResponseHandlerV1(responseHandler));
    }

    /**
     * Wraps the current defaultParams in a new ApiRequest.Params on each call. Each request
     * therefore starts from the defaults stored at the moment it is built, and a later
     * setDefaultParams affects only requests built after it.
     */
    private RequestParams buildDefaultParams() {
        return new ApiRequest.Params(defaultParams);
    }

    /**
     * Stores the caller's map reference without copying it. Until this is called, defaultParams is
     * null when requests are built.
     */
    public void setDefaultParams(Map<String, String> params) {
        this.defaultParams = params;
    }
}
