package ro.cyvivan.app.modules.candidate.jobList

import android.app.Application
import android.content.Context
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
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
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.FreshJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/**
 * The rules the job list rests on: the filters travel as the search's query parameters, the list
 * pages on by the server's cursor, and a failed search ends loading with an empty list.
 */
@RunWith(RobolectricTestRunner::class)
class JobSearchRulesTest {
    private lateinit var server: ApiServer
    private lateinit var store: DataStoreManager

    @Before
    fun setUp() {
        // The app's "BestJob" preferences, which the application sets up at start.
        PreferencesAndPermissionScreen.preferences = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("BestJob", Context.MODE_PRIVATE)
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val context = ApplicationProvider.getApplicationContext<Application>()
        store = DataStoreManager(context)
        AuthManager.init(store).clear()
        JobListSource.reset()
    }

    @After
    fun tearDown() = server.stop()

    private fun viewModel() = FreshJobListViewModel(
        JobSearchFilterRepository(),
        TrackHelper(DeviceUuidProvider(ApplicationProvider.getApplicationContext())),
        store,
        FiltersRepository()
    )

    /** Runs the main looper (the view models' scope) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun titles() = JobListSource.jobList.value.map { it.title }

    @Test
    fun filtersAreSentAsTheSearchsQueryParameters() {
        val vm = viewModel()
        // Keyword and career level (Senior = "4") leave one of the stored jobs.
        vm.savedFiltersState.value = JobSearch(keyword = "developer", careerLevels = arrayListOf(GeneralData("4")))
        waitUntil { vm.uiState.value.hasLoadedInitially }
        assertEquals(listOf("Senior Java Developer"), titles())

        // Remote only (remote = 1) and a spoken language.
        vm.savedFiltersState.value = JobSearch(remote = 1, spokenLanguages = arrayListOf(GeneralData("en")))
        waitUntil { vm.uiState.value.hasLoadedInitially && titles() != listOf("Senior Java Developer") }
        assertEquals(setOf("Senior Java Developer", "Financial Analyst"), titles().toSet())
    }

    @Test
    fun theListPagesOnWithTheServersCursor() {
        // 15 more jobs like the Android one: 16 match "android", 10 a page.
        val template = server.store.jobs.values.first { it.title == "Junior Android Developer" }
        repeat(15) { i ->
            val job = Store.Job()
            job.id = 1000 + i; job.slug = "android-dev-$i"; job.title = "Android Developer $i"
            job.description = template.description; job.createdAt = template.createdAt
            job.company = template.company; job.cities = template.cities; job.careerLevels = template.careerLevels
            job.domains = template.domains; job.employmentTypes = template.employmentTypes
            job.spokenLanguages = template.spokenLanguages; job.benefits = template.benefits
            server.store.jobs[job.id] = job
        }
        // A signed-in search gets a search id, which paging needs.
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        AuthManager.get().updateApiKey(server.store.newSession(user))

        val vm = viewModel()
        vm.savedFiltersState.value = JobSearch(keyword = "android")
        waitUntil { vm.uiState.value.hasLoadedInitially }
        assertEquals(10, titles().size)
        vm.requestNextPage()
        waitUntil { titles().size == 16 }
        // The second page had no next cursor: the list is complete and asks for nothing more.
        assertTrue(!JobListSource.hasMore)
        vm.requestNextPage()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(16, titles().toSet().size)
    }

    @Test
    fun aFailedSearchEndsLoadingWithNoJobs() {
        server.stop()
        val vm = viewModel()
        vm.refreshJobs(false)
        waitUntil { vm.uiState.value.hasLoadedInitially }
        assertTrue(titles().isEmpty())
        assertEquals(false, vm.uiState.value.isLoading)
    }
}
