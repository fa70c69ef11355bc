/*
 * Checks keyword suggestions under Robolectric against a local ApiServer. Each query goes to a new
 * KeywordSearchViewModel, and typed waits until it holds results or an error. The history case
 * first runs real job searches through FreshJobListViewModel as a signed-in user, so the server
 * records the keywords that the suggestions later list. setUp signs out and resets JobListSource,
 * so without that step the user is a guest with no history.
 */
package ro.cyvivan.app.modules.common.keywordSearch

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.FreshJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordSearchRepository
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordSuggestionRepository
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * Keyword search: what the user types is completed from their own keyword history (the
 * keywords of the searches they ran, most recent first, each once) and then from the stored jobs'
 * titles, followed by the typed query unless one of them is it; a failed request shows an error
 * instead of results.
 */
@RunWith(RobolectricTestRunner::class)
class KeywordSearchTest {
    private lateinit var server: ApiServer
    private lateinit var store: DataStoreManager

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        store = DataStoreManager(context)
        AuthManager.init(store).clear()
        JobListSource.reset()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Idles the main looper before each 20 ms sleep and fails through assertTrue once 10 seconds
     * have passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Types [query] into the keyword search and waits for its outcome. */
    private fun typed(query: String): SearchUiState {
        // A new view model for each query, so no state carries over between queries.
        val vm = KeywordSearchViewModel(KeywordSearchRepository(), KeywordSuggestionRepository())
        vm.search(query)
        // Returns as soon as there are results or an error; a state with neither keeps the wait
        // going.
        waitUntil { vm.uiState.value.results.isNotEmpty() || vm.uiState.value.hasError }
        return vm.uiState.value
    }

    /**
     * The stored titles are matched case-insensitively: "Dev" matches "Developer" in two titles,
     * and the typed query comes last because neither title is "Dev".
     */
    @Test
    fun aTypedPrefixIsCompletedFromTheStoredJobTitles() {
        // Titles with a word starting with "dev", in order, then the typed query; a guest has no history.
        assertEquals(listOf("Junior Android Developer", "Senior Java Developer", "Dev"), typed("Dev").results.map { it.name })
    }

    @Test
    fun searchedKeywordsAreKeptMostRecentFirstAndOnce() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        // Signed in, so each search below is recorded in this user's keyword history.
        AuthManager.init(store).updateApiKey(server.store.newSession(user))
        val jobs = FreshJobListViewModel(JobSearchFilterRepository(),
            TrackHelper(DeviceUuidProvider(ApplicationProvider.getApplicationContext())), store, FiltersRepository())
        // Worked example: the history becomes JAVA, then junior. The older "java" is dropped as a
        // case-insensitive duplicate of JAVA. Suggestions for "j" then add the two titles with a
        // word starting with j, and finally the typed "j".
        for (keyword in listOf("java", "junior", "JAVA")) {
            jobs.savedFiltersState.value = JobSearch(keyword = keyword)
            // Each search must finish, with every listed title containing its keyword, before the
            // next starts; this fixes the order of the history.
            waitUntil { jobs.uiState.value.hasLoadedInitially && JobListSource.jobList.value.let { list -> list.isNotEmpty() && list.all { keyword.lowercase() in it.title!!.lowercase() } } }
        }
        assertEquals(listOf("JAVA", "junior", "Junior Android Developer", "Senior Java Developer", "j"), typed("j").results.map { it.name })
    }

    @Test
    fun aFailedRequestShowsAnErrorAndNoResults() {
        // With the server stopped, the request fails, and the error text starts with "Network
        // error".
        server.stop()
        val state = typed("java")
        assertTrue(state.hasError)
        assertTrue(state.results.isEmpty())
        assertTrue(state.error!!.startsWith("Network error"))
    }
}
