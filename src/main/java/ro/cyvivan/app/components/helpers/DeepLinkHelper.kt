/*
 * Turns incoming links to the careers site into in-app navigation in two phases. processUrl
 * unwraps job-alert click links, matches the URL against a fixed set of regular expressions in
 * identifyAndSet, and records the result in AppStorage: an exists flag, a type string and a
 * type-specific slug, id or URL, plus tracking metadata and a timestamped copy of the query
 * string. Later, redirect reads the stored type back, checks authentication where the target
 * screen needs it, and starts the matching activity. Every navigation through redirectTo finishes
 * the calling activity and clears the flag and type. Because redirect works only from what
 * processUrl stored, processUrl must run first for a link to be followed.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.TrackingParams
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.openapi.SuggestedSalaryOutput
import ro.cyvivan.app.modules.CyviVanApp
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthActivity
import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthStatsActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.messageList.view.MessageListActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity

/**
 * A singleton holding the deep-link logic. Apart from rid and the JSON mapper it keeps no fields,
 * so the link recorded by processUrl reaches redirect through AppStorage rather than as an
 * argument.
 */
object DeepLinkHelper {

    private const val PATTERN_JOB_URL_SLUG = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(loc-de-munca|job|allas)/([a-z\\-0-9]*)(\\?referral_code\\=)?([a-z\\-0-9]*)?.*"
    /**
     * The path after the listing segment may contain lowercase letters, digits, '-', ',', '/' and
     * '+'. "jobs" is required here, so a single-job URL such as ".../job/x" does not match this
     * pattern.
     */
    private const val PATTERN_JOB_SEARCH_URL = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(locuri-de-munca|jobs|allasok)(\\/)?([a-z0-9\\-\\,\\/\\+]*).*"
    private const val PATTERN_EDIT_CV_URL = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(profile).*"
    /**
     * Matches only when an "id=" query follows "messages". The bare PATTERN_MESSAGES would also
     * match these URLs, which is why identifyAndSet tests conversations first.
     */
    private const val PATTERN_CONVERSATION_URL = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(messages)\\?id=([0-9]*).*"
    private const val PATTERN_MESSAGES = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(messages).*"
    private const val PATTERN_CV_WORTH = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(valoare-cv|cv-worth|cv-ertek)(\\/)?([a-zA-Z0-9\\-]*)?.*"
    private const val PATTERN_SALARIES = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(salaries).*"
    /**
     * "cv/search" also satisfies PATTERN_TALENT_DETAIL, where "search" would be taken as a slug,
     * so the search check must stay ahead of the detail check.
     */
    private const val PATTERN_TALENT_SEARCH = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(cv/search)([a-zA-Z0-9\\-\\?\\=\\&\\s\\:\\[\\]\\_\\%]*).*"
    private const val PATTERN_TALENT_DETAIL = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(cv/)([a-zA-Z0-9\\-]*).*"
    /**
     * Any URL this matches also matches PATTERN_JOB_URL_SLUG, because that pattern ends in ".*".
     * For example ".../job/dev-1/cv/ana-2" would be taken as job "dev-1" if applicant detail were
     * not tested first.
     */
    private const val PATTERN_APPLICANT_DETAIL = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(job/)([a-z\\-0-9]*)(/cv/)([a-zA-Z0-9\\-]*).*"
    private const val PATTERN_COACHING = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(coaching).*"
    private const val PATTERN_WORKPLACE = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(company-profile)/([a-z\\-0-9]*).*"
    private const val PATTERN_AI_INTERVIEW = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?(ai-interview)/([a-zA-Z0-9\\-]*).*"
    /**
     * The story slug is read from the "ps" query value as capture group 4, and only lowercase
     * letters, digits and '-' are captured.
     */
    private const val PATTERN_STORY_ITEM =  "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/)?stories\\?ps=([a-z\\-0-9]*).*"
    /**
     * Unlike the other patterns, the locale segment is mandatory here and the language list is
     * longer. ".../interview/choose" without a locale does not match.
     */
    private const val PATTERN_INTERVIEW_OPTIONS = "(https://)?(www\\.)?careers\\.example/(ro/|en/|hu/|es/|de/|fr/|it/|ru/)(interview/choose).*"

    // region JOB ALERT SPECIFIC
    private const val PATTERN_JOB_ALERT_URL = "https://news\\.careers\\.example/click/([a-z\\/0-9]*)?\\?u=([a-zA-Z0-9\\%\\-\\_\\.]*).*"
    // endregion

    private val objectMapper = ObjectMapper()

    /**
     * Holds the "rid" query value of the most recently processed link. extractRequestParams sets
     * it, identifyAndSet resets it first, and redirectToJobDetails forwards it as R_ID. It lives
     * in memory only, unlike the AppStorage values.
     */
    private var rid: String = ""

    /**
     * Because of the trailing ".*", a URL like ".../job/Dev-1" still matches: the lowercase-only
     * slug group captures nothing and the rest is swallowed. The slug is then blank, and redirect
     * skips the job-detail branch.
     */
    fun isJobDetail(url: String) : Boolean {
        return url.matches(PATTERN_JOB_URL_SLUG.toRegex())
    }

    fun extractJobSlug(url: String) : String {
        val pattern = Pattern.compile(PATTERN_JOB_URL_SLUG)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(5)!!
        } else {
            ""
        }
    }

    /**
     * In the same example, group 7 is "abc". Without a referral_code query, group 7 still
     * participates with an empty match, so "" is returned.
     */
    fun extractJobReferralCode(url: String) : String {
        val pattern = Pattern.compile(PATTERN_JOB_URL_SLUG)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(7)!!
        } else {
            ""
        }
    }

    /**
     * Collects every query parameter that has a non-blank decoded value. Keys with blank values
     * are dropped. A repeated key yields only the value getQueryParameter returns.
     */
    fun extractRequestParams(url: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        val uri = Uri.parse(url)
        val queryParameterNames = uri.queryParameterNames

        if (queryParameterNames.isNotEmpty()) {
            queryParameterNames.forEach { key ->
                val value = uri.getQueryParameter(key)
                if (!value.isNullOrBlank()) {
                    params[key] = value
                    // Side effect: records "rid" for the later job-detail redirect. This relies on
                    // identifyAndSet having cleared rid just before.
                    if (key == "rid") {
                        rid = value
                    }
                }
            }
        }

        TimberLog.d()

        return params
    }

    /**
     * Entry point for an incoming link. It rewrites a job-alert URL to its target, classifies and
     * stores the link, stores the query string with a timestamp, and finally calls done with the
     * URL it ended up using.
     */
    fun processUrl(uri: Uri?, done: (String) -> Unit) {
        TimberLog.d()
        var url = uri?.toString() ?: ""

        // A null or blank link is passed straight to done without touching storage, so any
        // previously stored deep link stays in place.
        if (url.isBlank()) {
            done(url)
            return
        }

        // Job alert links wrap the real target url in a click-tracking link
        if (isJobAlert(url)) {
            // Blocks the calling thread until the suspend processUrl call for the raw alert URL
            // completes. Only then is the wrapped URL extracted.
            runBlocking {
                processUrl(url)
            }

            val jobAlertUrl = extractUrlFromJobAlert(url)
            if (jobAlertUrl.isNotBlank()) {
                url = URLDecoder.decode(jobAlertUrl, "UTF-8")
                // Stores the decoded target under PREF_DEEP_LINK_JOB_DETAIL, whatever kind of page
                // it points to.
                setDeepLinkJobDetail(url)
            }
        }

        // Classification runs on the possibly decoded URL, so an alert link is stored as the page
        // it wraps.
        identifyAndSet(url)

        var updatedQuery: String? = null
        // The query comes from the original uri, not the decoded alert target. For an alert link
        // this is the click-tracking query.
        val originalQuery = uri?.encodedQuery

        if (!originalQuery.isNullOrEmpty()) {
            try {
                // Example: query "a=1" at epoch second 1000 becomes "a=1&_timestamp=1000". trim
                // removes any leading or trailing '&'.
                updatedQuery = String.format(
                    Locale.US,
                    "%s&_timestamp=%d",
                    uri?.encodedQuery,
                    System.currentTimeMillis() / 1000
                ).trim('&')
            } catch (ex: IllegalArgumentException) {
                // If formatting throws, the query is stored unchanged, without a timestamp.
                updatedQuery = uri?.encodedQuery
            }
        }
        // When the original link had no query, null is passed, which removes any previously stored
        // params.
        setDeepLinkParams(updatedQuery)

        // done receives the decoded target for alert links and the original string otherwise.
        done(url)
    }

    /**
     * Classifies a URL and writes its deep-link state. Tracking metadata is stored for every URL.
     * The flag, type and value are stored only for a recognised pattern. An unauthenticated user
     * is identified from a user_token query value.
     */
    private fun identifyAndSet(url: String) {
        TimberLog.d()

        // Cleared before parsing, so a rid from an earlier link is not sent with a link that has
        // none.
        rid = ""
        val trackParams = TrackingParams()
        trackParams.extraParams = extractRequestParams(url)

        // Always overwrites the stored metadata. A URL without query parameters stores an empty
        // list.
        setTrackMetadata(trackParams.extraParams)

        // The first matching branch wins, and several patterns overlap, so branch order decides
        // the type. Keep applicant before job, conversation before messages, and talent search
        // before talent detail.
        when {
            // Must precede isJobDetail: applicant URLs like ".../job/x/cv/y" also match the job
            // pattern.
            isApplicantDetail(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_applicant_detail", trackParams))
                setDeepLinkApplicantJobSlug(extractApplicantJobSlug(url))
                setDeepLinkApplicantUserSlug(extractApplicantUserSlug(url))
            }
            isJobDetail(url) -> {
                EventBus.dispatch(Event("deep_link_job", trackParams))
                setDeepLinkJobSlug(extractJobSlug(url))
                getDeepLinkJobSlug()

                TimberLog.d()
                val jobReferralCode = extractJobReferralCode(url)
                if (jobReferralCode.isNotBlank()) {
                    // Stored only when non-blank, so a link without a referral code leaves an
                    // earlier stored code in place.
                    AppStorage.set("JOB_REFERRAL_CODE", jobReferralCode)
                }
            }
            isWorkplaceDetail(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_workplace", trackParams))
                setDeepLinkWorkplaceSlug(extractWorkplaceSlug(url))
            }
            isAiInterview(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_ai_interview", trackParams))
                setDeepLinkAiInterviewSlug(extractAiInterviewSlug(url))
            }
            isJobSearch(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_all_jobs", trackParams))
                setDeepLinkJobSearchUrl(url)
            }
            // Edit CV has no separate setter and no stored value; the type alone drives redirect.
            isEditCv(url) -> {
                TimberLog.d()
                AppStorage.apply {
                    set("PREF_EXISTS_DEEP_LINK", true)
                    set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_EDIT_CV")
                }
                EventBus.dispatch(Event("deep_link_edit_cv", trackParams))
            }
            // Checked before isMessages, whose pattern also matches "messages?id=…".
            isConversation(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_conversation", trackParams))
                setDeepLinkConversationId(extractConversationId(url))
            }
            isMessages(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_messages", trackParams))
                setDeepLinkMessageList(url)
            }
            isCvWorth(url) -> {
                TimberLog.d()
                setDeepLinkCvWorthResult(extractCvWorthResult(url))
                EventBus.dispatch(Event("deep_link_cv_worth_result", trackParams))
            }
            isSalaries(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_salaries", trackParams))
                setDeepLinkSalaries(url)
            }
            // Checked before isTalentDetail, which would otherwise read "search" as a talent slug.
            isTalentSearch(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_talent_search", trackParams))
                setDeepLinkTalentSearchUrl(url)
            }
            isTalentDetail(url) -> {
                TimberLog.d()
                EventBus.dispatch(Event("deep_link_talent_detail", trackParams))
                setDeepLinkTalentSlug(extractTalentSlug(url))
            }
            isStoryItem(url) -> {
                setDeepLinkStoryItem(extractStoryItemSlug(url))
                getDeepLinkStoryItem()

                TimberLog.d()
            }
            // Sets only the flag and type; there is no value to extract for this link.
            isInterviewOptions(url) -> {
                setDeepLinkInterviewOptions(true)
                TimberLog.d()
            }
            else -> {
                // An unrecognised non-blank URL only raises PREF_INTERCEPTED_LINK_NOT_IDENTIFIED;
                // it writes no deep-link type.
                if (url.isNotBlank()) {
                    TimberLog.d()
                    AppStorage.set("PREF_INTERCEPTED_LINK_NOT_IDENTIFIED", true)
                }
            }
        }

        // Runs after classification for every URL, including unrecognised ones. It uses the params
        // already parsed into trackParams.
        val authManager = AuthManager.get()
        if (!authManager.isAuthenticated) {
            TimberLog.d()
            val userToken = trackParams.extraParams?.get("user_token") ?: ""
            if (userToken.isNotBlank()) {
                // Blocks the calling thread until identifyAndSetUser returns. It runs only when
                // the user is signed out and the link carries a non-blank user_token.
                runBlocking {
                    identifyAndSetUser(userToken, authManager)
                }
            }
        }
    }

    /**
     * Acts on the deep link stored by processUrl. It returns true when it started navigation,
     * delegated to a suspend redirect, or called failure. It returns false after clearing the flag
     * and type when there is no deep link, the type is unknown, or a branch's required value is
     * missing.
     */
    fun redirect(activity: FragmentActivity, failure: () -> Unit): Boolean {
        val authManager = AuthManager.get()
        val dataStoreManager = (activity.application as CyviVanApp).dataStoreManager

        // Branches that do not return, such as a blank job slug or a zero conversation id, fall
        // out of the when and reach the false path below.
        if (existsDeepLink()) {
            when (getDeepLinkType()) {
                "DEEP_LINK_JOB_DETAILS" -> {
                    // A blank slug, for example from an uppercase job URL, falls through to the
                    // false path.
                    if (getDeepLinkJobSlug().isNotBlank()) {
                        redirectToJobDetails(activity)
                        return true
                    }
                }

                "DEEP_LINK_JOB_SEARCH" -> {
                    // Returns true whatever the delegated redirect does; any failure handling is
                    // up to that call.
                    runBlocking {
                        // The package's suspend redirect (Redirect.kt), not this method again.
                        ro.cyvivan.app.components.helpers.redirect(activity, failure)
                    }
                    return true
                }

                "DEEP_LINK_CV_WORTH_RESULT" -> {
                    if (getDeepLinkCvWorthResult().isNotBlank()) {
                        runBlocking {
                            redirectToCvWorth(activity, failure)
                        }
                        return true
                    }
                }

                "DEEP_LINK_CONVERSATION" -> {
                    // Signed-out users are sent to AuthActivity. The conversation target is saved
                    // first under NEXT_URL and NEXT_URL_CONVERSATION_ID.
                    if (!authManager.isAuthenticated) {
                        AppStorage.apply {
                            set("NEXT_URL", "conversation")
                            set("NEXT_URL_CONVERSATION_ID", getDeepLinkConversationId())
                        }
                        redirectTo(activity, AuthActivity::class.java)
                        return true
                    } else if (getDeepLinkConversationId() > 0) {
                        redirectToConversation(activity, getDeepLinkConversationId())
                        return true
                    }
                }

                "DEEP_LINK_APPLICANT_DETAIL" -> {
                    // Unlike most branches, a signed-out user or a missing slug calls failure and
                    // still returns true, so the caller treats the link as handled.
                    if (!authManager.isAuthenticated) {
                        failure()
                        return true
                    }

                    if (getDeepLinkApplicantJobSlug().isNotBlank() && getDeepLinkApplicantUserSlug().isNotBlank()) {
                        redirectToApplicantViewActivity(
                            activity = activity,
                            jobSlug = getDeepLinkApplicantJobSlug(),
                            userSlug = getDeepLinkApplicantUserSlug()
                        )
                        return true
                    }
                    failure()
                    return true
                }

                "DEEP_LINK_WORKPLACE" -> {
                    if (getDeepLinkWorkplaceSlug().isNotBlank()) {
                        redirectToWorkplaceDetails(activity, getDeepLinkWorkplaceSlug())
                        return true
                    }
                }

                "DEEP_LINK_STORY_ITEM" -> {
                    // Opens stories without checking for a blank slug.
                    redirectToStories(activity, getDeepLinkStoryItem())
                    return true
                }

                "DEEP_LINK_MESSAGES" -> {
                    // Both outcomes return true. Signed-out users go to AuthActivity with NEXT_URL
                    // set to "messages".
                    if (authManager.isAuthenticated) {
                        redirectTo(activity, ConversationListActivity::class.java)
                        return true
                    } else {
                        AppStorage.set("NEXT_URL", "messages")
                        redirectTo(activity, AuthActivity::class.java)
                        return true
                    }
                }

                "DEEP_LINK_TALENT_DETAIL" -> {
                    // Same contract as applicant detail: failure is called and true returned when
                    // signed out or when the slug is blank.
                    if (!authManager.isAuthenticated) {
                        failure()
                        return true
                    }

                    if (getDeepLinkTalentSlug().isNotBlank()) {
                        redirectToTalentViewActivity(activity, getDeepLinkTalentSlug())
                    } else {
                        failure()
                    }
                    return true
                }

                "DEEP_LINK_AI_INTERVIEW" -> {
                    redirectToAiInterview(activity)
                    return true
                }

                "DEEP_LINK_TALENT_SEARCH" -> {
                    // The TalentSearchDeepLinkRedirect extension runs on the activity with the
                    // app's dataStoreManager. The caller's thread is blocked until it returns.
                    runBlocking {
                        activity.TalentSearchDeepLinkRedirect(failure, dataStoreManager)
                    }
                    return true
                }

                "DEEP_LINK_SALARIES" -> {
                    // Opens CvWorthActivity directly; the salaries URL stored by
                    // setDeepLinkSalaries is not read here.
                    redirectTo(activity, CvWorthActivity::class.java)
                    return true
                }

                "DEEP_LINK_INTERVIEW_OPTIONS" -> {
                    redirectToInterviewOptions(activity)
                    return true
                }

                "DEEP_LINK_EDIT_CV" -> {
                    if (!authManager.isAuthenticated) {
                        failure()
                        return true
                    }
                    redirectTo(activity, EditCvActivity::class.java)
                    return true
                }

                else -> {
                    // A type string with no branch clears the flag and type so it is not retried.
                    removeDeepLinks()
                    return false
                }
            }
        }

        // Reached when no deep link is flagged or a branch fell through.
        removeDeepLinks()
        return false
    }

    /**
     * Suspends the caller while performManualClick runs on the IO dispatcher.
     */
    suspend fun manualClick(url: String) {
        withContext(Dispatchers.IO) {
            performManualClick(url)
        }
    }

    // region URL matching methods

    private fun isJobSearch(url: String) : Boolean {
        return url.matches(PATTERN_JOB_SEARCH_URL.toRegex())
    }

    private fun isEditCv(url: String) : Boolean {
        return url.matches(PATTERN_EDIT_CV_URL.toRegex())
    }

    private fun isConversation(url: String) : Boolean {
        return url.matches(PATTERN_CONVERSATION_URL.toRegex())
    }

    private fun isMessages(url: String) : Boolean {
        return url.matches(PATTERN_MESSAGES.toRegex())
    }

    private fun isCvWorth(url: String) : Boolean {
        return url.matches(PATTERN_CV_WORTH.toRegex())
    }

    private fun isSalaries(url: String) : Boolean {
        return url.matches(PATTERN_SALARIES.toRegex())
    }

    private fun isJobAlert(url: String) : Boolean {
        return url.matches(PATTERN_JOB_ALERT_URL.toRegex())
    }

    private fun isTalentSearch(url: String) : Boolean {
        return url.matches(PATTERN_TALENT_SEARCH.toRegex())
    }

    private fun isTalentDetail(url: String) : Boolean {
        return url.matches(PATTERN_TALENT_DETAIL.toRegex())
    }

    private fun isApplicantDetail(url: String) : Boolean {
        return url.matches(PATTERN_APPLICANT_DETAIL.toRegex())
    }

    private fun isWorkplaceDetail(url: String) : Boolean {
        return url.matches(PATTERN_WORKPLACE.toRegex())
    }

    fun isAiInterview(url: String) : Boolean {
        return url.matches(PATTERN_AI_INTERVIEW.toRegex())
    }

    // endregion

    // region UI redirection methods

    private fun redirectToJobDetails(activity: FragmentActivity) {
        // Uses its own intent rather than buildRedirectIntent because it needs the job extras. The
        // flags are the same, so the job screen becomes the root of a new task.
        val intent = Intent(activity, CandidateJobDetailActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("fromDeepLink", true)
            putExtra("job_slug", getDeepLinkJobSlug())
            putExtra("single_job", true)
            putExtra("is_deep_link", true)
            // The rid captured when the link was processed, or an empty string if the link had
            // none.
            putExtra("R_ID", rid)
        }
        redirectTo(activity, intent)
    }

    /**
     * Opens the job list. Filters are attached only when a JobSearch is given and
     * CandidateJobFilterHelper reports it non-empty; otherwise the list opens unfiltered.
     */
    fun redirectToJobSearch(activity: FragmentActivity, jobFilter: JobSearch?) {
        val intent = Intent(activity, FreshJobsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("fromDeepLink", true)
            jobFilter?.let { jobSearch ->
                val dataStoreManager = (activity.applicationContext as CyviVanApp).dataStoreManager
                if (!CandidateJobFilterHelper(dataStoreManager).isEmpty(jobSearch)) {
                    if (jobSearch.benefits.isNotEmpty()) {
                        for (benefit in jobSearch.benefits) {
                            // Marks every child of every benefit as selected on the passed
                            // JobSearch itself before it goes into the intent.
                            for (id in benefit.childList) {
                                id.selected = true
                            }
                        }
                    }
                    putExtra("job_filters", jobSearch)
                }
            }
        }

        redirectTo(activity, intent)
    }

    private fun redirectToWorkplaceDetails(activity: FragmentActivity, workplaceSlug: String) {
        val intent = buildRedirectIntent(activity, ViewEmployerProfileActivity::class.java).apply {
            putExtra("slug", workplaceSlug)
        }
        redirectTo(activity, intent)
    }

    private fun redirectToConversation(activity: FragmentActivity, conversationId: Int) {
        val intent = buildRedirectIntent(activity, MessageListActivity::class.java).apply {
            putExtra("conversation_id", conversationId)
        }
        redirectTo(activity, intent)
    }

    private fun redirectToTalentViewActivity(activity: FragmentActivity, talentSlug: String) {
        val intent = buildRedirectIntent(activity, EmployerCvViewActivity::class.java)
        intent.putExtra("user_slug", talentSlug)
        redirectTo(activity, intent)
    }

    private fun redirectToApplicantViewActivity(activity: FragmentActivity, jobSlug: String, userSlug: String) {
        val intent = buildRedirectIntent(activity, EmployerCvViewActivity::class.java)
        intent.putExtra("job_slug", jobSlug)
        intent.putExtra("user_slug", userSlug)
        redirectTo(activity, intent)
    }

    private fun redirectToStories(activity: FragmentActivity, userSlug: String) {
        val intent = buildRedirectIntent(activity, StoriesActivity::class.java).apply {
            putExtra("user_slug", userSlug)
        }
        redirectTo(activity, intent)
    }

    private fun redirectToAiInterview(activity: FragmentActivity) {
        val intent = buildRedirectIntent(activity, AiInterviewActivity::class.java)

        redirectTo(activity, intent)
    }

    fun redirectToCvWorthResult(activity: FragmentActivity, stats: SuggestedSalaryOutput?) {
        val intent = buildRedirectIntent(activity, CvWorthStatsActivity::class.java)
        intent.putExtra("cv_worth_output_stats", stats)
        redirectTo(activity, intent)
    }

    private fun redirectToInterviewOptions(activity: FragmentActivity) {
        // The target activity class comes from RedirectHelper's default activity, opened with
        // auto_show_options set.
        val gradualFormProvider = RedirectHelper()
        val intent = buildRedirectIntent(activity, gradualFormProvider.getDefaultActivity())

        intent.apply {
            putExtra("auto_show_options", true)
        }

        redirectTo(activity, intent)
    }

    internal fun redirectTo(activity: FragmentActivity, cls: Class<*>) {
        val intent = buildRedirectIntent(activity, cls)
        redirectTo(activity, intent)
    }

    /**
     * Single exit point for navigation: starts the intent, finishes the caller, then clears the
     * deep-link flag and type.
     */
    private fun redirectTo(activity: FragmentActivity, intent: Intent) {
        // Ensures the extra is present even on intents not built by buildRedirectIntent.
        intent.putExtra("fromDeepLink", true)

        activity.apply {
            // The caller is finished right after starting the target, so the deep-link screen does
            // not remain behind it.
            startActivity(intent)
            finish()
        }

        // Cleared only after the activity is started. The stored slugs and ids stay in storage.
        removeDeepLinks()
    }

    /**
     * NEW_TASK with CLEAR_TASK makes the target the root of a fresh task and discards the existing
     * back stack.
     */
    private fun buildRedirectIntent(activity: FragmentActivity, cls: Class<*>) : Intent {
        return Intent(activity, cls).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("fromDeepLink", true)
        }
    }

    // endregion

    // region AppStore getter and setter

    fun removeDeepLinks() {
        // Clears only the flag, the type and the company id key. Slugs, ids and URLs written by
        // the setters remain until a later link of the same type overwrites them.
        AppStorage.apply {
            removeMultiple(
                "PREF_EXISTS_DEEP_LINK",
                "PREF_DEEP_LINK_TYPE",
                "PREF_DEEP_LINK_COMPANY_ID_V2",
            )
        }
    }

    private fun existsDeepLink(): Boolean {
        return AppStorage.getBoolean("PREF_EXISTS_DEEP_LINK")
    }

    // region Deep link job detail slug & set

    private fun getDeepLinkJobSlug(): String {
        return AppStorage.getString("PREF_DEEP_LINK_JOB_SLUG", "")
    }

    /**
     * Like the other setters, it writes the flag, the type and the value together, so redirect
     * always sees a consistent pair.
     */
    private fun setDeepLinkJobSlug(slug: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_JOB_DETAILS")
            set("PREF_DEEP_LINK_JOB_SLUG", slug)
        }
    }

    // endregion

    // region Deep link talent detail slug & set

    private fun getDeepLinkTalentSlug(): String {
        return AppStorage.getString("PREF_DEEP_LINK_TALENT_SLUG", "")
    }

    private fun setDeepLinkTalentSlug(slug: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_TALENT_DETAIL")
            set("PREF_DEEP_LINK_TALENT_SLUG", slug)
        }
    }

    /**
     * groupCount() is 5 for this pattern, so this returns the slug after "cv/". For ".../cv/ana-2"
     * that is "ana-2".
     */
    private fun extractTalentSlug(url: String): String {
        val pattern = Pattern.compile(PATTERN_TALENT_DETAIL)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(matcher.groupCount()) ?: ""
        } else {
            ""
        }
    }

    // endregion

    // region Deep link applicant detail job & user slug & set

    private fun setDeepLinkApplicantJobSlug(slug: String) {
        // Both applicant setters write the same type; identifyAndSet calls them one after the
        // other for a single link.
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_APPLICANT_DETAIL")
            set("PREF_DEEP_LINK_APPLICANT_JOB_SLUG", slug)
        }
    }

    private fun getDeepLinkApplicantJobSlug(): String {
        return AppStorage.getString("PREF_DEEP_LINK_APPLICANT_JOB_SLUG", "")
    }

    /**
     * Group 5 is the job slug between "job/" and "/cv/". For ".../job/dev-1/cv/ana-2" it is
     * "dev-1".
     */
    private fun extractApplicantJobSlug(url: String): String {
        val pattern = Pattern.compile(PATTERN_APPLICANT_DETAIL)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(5) ?: ""
        } else {
            ""
        }
    }

    private fun setDeepLinkApplicantUserSlug(slug: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_APPLICANT_DETAIL")
            set("PREF_DEEP_LINK_APPLICANT_USER_SLUG", slug)
        }
    }

    private fun getDeepLinkApplicantUserSlug(): String {
        return AppStorage.getString("PREF_DEEP_LINK_APPLICANT_USER_SLUG", "")
    }

    /**
     * Group 7 is the candidate slug after "/cv/"; in the same example it is "ana-2".
     */
    private fun extractApplicantUserSlug(url: String): String {
        val pattern = Pattern.compile(PATTERN_APPLICANT_DETAIL)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(7) ?: ""
        } else {
            ""
        }
    }

    // endregion

    // region Deep link all jobs filter url & set

    private fun setDeepLinkJobSearchUrl(url: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_JOB_SEARCH")
            set("PREF_DEEP_LINK_JOB_SEARCH_URL", url)
        }
    }

    fun getDeepLinkJobSearchUrl(): String {
        return AppStorage.getString("PREF_DEEP_LINK_JOB_SEARCH_URL", "")
    }

    // endregion

    // region Deep link talent search all employee url & set

    private fun setDeepLinkTalentSearchUrl(url: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_TALENT_SEARCH")
            set("PREF_DEEP_LINK_TALENT_SEARCH_URL", url)
        }
    }

    fun getDeepLinkTalentSearchUrl(): String {
        return AppStorage.getString("PREF_DEEP_LINK_TALENT_SEARCH_URL", "")
    }

    // endregion

    // region Deep link workplace slug & set

    private fun setDeepLinkWorkplaceSlug(slug: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_WORKPLACE")
            set("PREF_DEEP_LINK_WORKPLACE_SLUG", slug)
        }
    }

    /**
     * Reads without an explicit default, unlike most getters here.
     */
    private fun getDeepLinkWorkplaceSlug(): String {
        return AppStorage.getString("PREF_DEEP_LINK_WORKPLACE_SLUG")
    }

    private fun extractWorkplaceSlug(url: String) : String {
        val pattern = Pattern.compile(PATTERN_WORKPLACE)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(matcher.groupCount()) ?: ""
        } else {
            ""
        }
    }

    // endregion

    // region Deep link conversation ID & set

    private fun setDeepLinkConversationId(id: Int) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_CONVERSATION")
            set("PREF_DEEP_LINK_CONVERSATION_ID", id)
        }
    }

    private fun getDeepLinkConversationId(): Int {
        return AppStorage.getInt("PREF_DEEP_LINK_CONVERSATION_ID", 0)
    }

    private fun extractConversationId(url: String) : Int {
        val pattern = Pattern.compile(PATTERN_CONVERSATION_URL)
        val matcher = pattern.matcher(url)

        // groupCount() is 5, the digits after "id=". The group may be empty, for example
        // "messages?id=".
        val conversationId = if (matcher.find()) {
            matcher.group(matcher.groupCount()) ?: ""
        } else {
            ""
        }

        var parsedId = 0
        if (conversationId.isNotBlank()) {
            try {
                // Digits that overflow Int, such as "99999999999", throw and leave the id at 0.
                // redirect then treats the link as unusable.
                parsedId = conversationId.toInt()
            } catch (ex: Exception) {
                // not a valid number, fall back to 0
            }
        }

        return parsedId
    }

    // endregion

    // region Deep link messages & set

    private fun setDeepLinkMessageList(params: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_MESSAGES")
            set("PREF_DEEP_LINK_MESSAGE_LIST", params)
        }
    }

    private fun getDeepLinkMessageList(): String {
        return AppStorage.getString("PREF_DEEP_LINK_MESSAGE_LIST", "")
    }

    // endregion

    // region Deep link cv worth result & set

    private fun setDeepLinkCvWorthResult(result: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_CV_WORTH_RESULT")
            set("PREF_DEEP_LINK_CV_WORTH_RESULT", result)
        }
    }

    fun getDeepLinkCvWorthResult(): String {
        return AppStorage.getString("PREF_DEEP_LINK_CV_WORTH_RESULT", "")
    }

    /**
     * This pattern has 6 groups, so the last one is the optional id after "cv-worth/". For
     * ".../cv-worth/abc-1" it is "abc-1"; a bare ".../cv-worth" yields "".
     */
    private fun extractCvWorthResult(url: String) : String {
        val pattern = Pattern.compile(PATTERN_CV_WORTH)
        val matcher = pattern.matcher(url)

        val result = if (matcher.find()) {
            matcher.group(matcher.groupCount()) ?: ""
        } else {
            ""
        }
        return result
    }

    // endregion

    // region Deep link salaries & set

    private fun setDeepLinkSalaries(url: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_SALARIES")
            set("PREF_DEEP_LINK_SALARIES", url)
        }
    }

    private fun getDeepLinkSalaries(): String {
        return AppStorage.getString("PREF_DEEP_LINK_SALARIES", "")
    }

    // endregion

    // region Deep link job alert extract real url

    fun setDeepLinkJobDetail(value: String) {
        AppStorage.set("PREF_DEEP_LINK_JOB_DETAIL", value)
    }

    fun getDeepLinkJobDetail(): String {
        // Returns "" when the key was never set, for example when no alert link has been
        // processed.
        return if (AppStorage.contains("PREF_DEEP_LINK_JOB_DETAIL")) {
            AppStorage.getString("PREF_DEEP_LINK_JOB_DETAIL", "")
        } else {
            ""
        }
    }

    /**
     * Group 2 is the still URL-encoded u value. processUrl decodes it before use.
     */
    private fun extractUrlFromJobAlert(url: String) : String {
        val pattern = Pattern.compile(PATTERN_JOB_ALERT_URL)
        val matcher = pattern.matcher(url)

        val jobAlertUrl = if (matcher.find()) {
            matcher.group(2)!!
        } else {
            ""
        }

        return jobAlertUrl
    }

    // endregion

    // region Deep link story item get & set

    private fun setDeepLinkStoryItem(storySlug: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_STORY_ITEM")
            set("PREF_DEEP_STORY_ITEM_SLUG", storySlug)
        }
    }

    private fun getDeepLinkStoryItem(): String {
        return AppStorage.getString("PREF_DEEP_STORY_ITEM_SLUG")
    }

    private fun isStoryItem(url: String) : Boolean {
        return url.matches(PATTERN_STORY_ITEM.toRegex())
    }

    /**
     * For ".../stories?ps=team-1" group 4 is "team-1".
     */
    private fun extractStoryItemSlug(url: String) : String {
        val pattern = Pattern.compile(PATTERN_STORY_ITEM)
        val matcher = pattern.matcher(url)

        return if (matcher.find()) {
            matcher.group(4) ?: ""
        } else {
            ""
        }
    }

    // endregion

    // region Deep link AI Interview

    private fun setDeepLinkAiInterviewSlug(slug: String) {
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", true)
            set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_AI_INTERVIEW")
            set("PREF_DEEP_LINK_AI_INTERVIEW_SLUG", slug)
        }
    }

    private fun getDeepLinkAiInterviewSlug(): String {
        return AppStorage.getString("PREF_DEEP_LINK_AI_INTERVIEW_SLUG", "")
    }

    /**
     * Group 5 is the segment after "ai-interview/". For ".../ai-interview/Abc-1" it is "Abc-1";
     * mixed case is allowed here.
     */
    private fun extractAiInterviewSlug(url: String) : String {
        val matcher = Pattern.compile(PATTERN_AI_INTERVIEW).matcher(url)
        return if (matcher.find()) matcher.group(5) ?: "" else ""
    }

    // endregion

    // region Deep link interview options

    private fun setDeepLinkInterviewOptions(existsDeepLink: Boolean) {
        // Passing false clears both the flag and the type instead of setting them.
        AppStorage.apply {
            set("PREF_EXISTS_DEEP_LINK", existsDeepLink)

            if (existsDeepLink) {
                set("PREF_DEEP_LINK_TYPE", "DEEP_LINK_INTERVIEW_OPTIONS")
            } else {
                remove("PREF_DEEP_LINK_TYPE")
            }
        }
    }

    private fun getDeepLinkInterviewOptions(): Boolean {
        // True only while both the flag and the interview-options type are stored.
        return AppStorage.getBoolean("PREF_EXISTS_DEEP_LINK") && AppStorage.getString("PREF_DEEP_LINK_TYPE") == "DEEP_LINK_INTERVIEW_OPTIONS"
    }

    private fun isInterviewOptions(url: String) : Boolean {
        return url.matches(PATTERN_INTERVIEW_OPTIONS.toRegex())
    }

    // endregion

    private fun getDeepLinkType(): String {
        return AppStorage.getString("PREF_DEEP_LINK_TYPE")
    }

    // region Deep link metadata tracking

    fun getDeepLinkMetadata(): ArrayList<HashMap<String, String>> {
        // Read-once: the stored JSON is removed after reading, so a second call gets an empty
        // list. Any read or parse failure also yields an empty list.
        var returnedData = ArrayList<HashMap<String, String>>()

        try {
            val stringData = AppStorage.getString("PREF_DEEP_LINK_TRACK_METADATA", "")
            returnedData = objectMapper.readValue(
                stringData,
                objectMapper.typeFactory
                    .constructCollectionType(
                        ArrayList::class.java,
                        HashMap::class.java,
                    )
            )
        } catch (e: Exception) {
        }

        AppStorage.remove("PREF_DEEP_LINK_TRACK_METADATA")

        return returnedData
    }

    fun setDeepLinkMetadata(value: ArrayList<HashMap<String, String>>) {
        val stringData = objectMapper.writeValueAsString(value)
        AppStorage.set("PREF_DEEP_LINK_TRACK_METADATA", stringData)
    }

    private fun setTrackMetadata(params: Map<String, String>?) {
        // Example: {"utm_source":"mail"} becomes [{"key":"utm_source","value":"mail"}]. Null or
        // empty params store an empty list.
        val metadata = arrayListOf<HashMap<String, String>>()
        if (!params.isNullOrEmpty()) {
            for ((key, value) in params) {
                val hashMap = HashMap<String, String>()
                hashMap["key"] = key
                hashMap["value"] = value
                metadata.add(hashMap)
            }
        }
        setDeepLinkMetadata(metadata)
        TimberLog.d()
    }

    // endregion

    // region Deep link params tracking

    fun setDeepLinkParams(params: String?) {
        try {
            // A null query removes the stored value instead of writing one.
            if (params == null) {
                AppStorage.remove("PREF_DEEP_LINK_PARAMS")
            } else {
                AppStorage.set("PREF_DEEP_LINK_PARAMS", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDeepLinkParams(): String? {
        var returnedData: String? = null
        try {
            // Any exception while reading is printed and null is returned.
            returnedData = AppStorage.getString("PREF_DEEP_LINK_PARAMS")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnedData
    }

    // endregion

    // endregion
}
