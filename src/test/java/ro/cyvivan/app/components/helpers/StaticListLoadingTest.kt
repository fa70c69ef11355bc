/*
 * Loads static lists through their helpers against a stub server and checks the copy kept in
 * AppStorage. The first load fetches the list and stores it under the helper's key; a later load
 * still works with the server stopped. A stored list whose creation time is set far back is
 * dropped and fetched again. setUp points both AppStorage's "api_url" and the shared API client at
 * the server.
 */
package ro.cyvivan.app.components.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.helpers.forCoroutine.CareerLevelListHelper
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The static lists of the filters come from the server once, are kept in the app's
 * preferences for their lifetime, and are fetched again when that has passed.
 */
@RunWith(RobolectricTestRunner::class)
class StaticListLoadingTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        // Must come before AppStorage.set below, since both tests read and write through these
        // preferences.
        PreferencesAndPermissionScreen.preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("BestJob", Context.MODE_PRIVATE)
        AppStorage.set("api_url", server.baseUrl())
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
    }

    @After
    fun tearDown() = server.stop()

    private fun load(helper: BaseStaticListHelper<GeneralData>): List<GeneralData>? {
        var loaded: List<GeneralData>? = null
        // getData hands its result to the callback; runBlocking waits for it, so loaded holds the
        // list when load returns, or stays null if the callback never ran.
        runBlocking { helper.getData { loaded = it } }
        return loaded
    }

    @Test
    fun listIsFetchedOnceThenServedFromStorage() {
        val fetched = load(CareerLevelListHelper(AppStorage))!!
        assertEquals(listOf("Entry level", "Junior", "Middle", "Senior", "Manager"), fetched.map { it.name })
        // The fetched list is stored under the helper's preference key.
        assertTrue(AppStorage.contains("PREF_CAREERLEVEL_LIST"))

        // With the server stopped, the second load can succeed only from the stored copy; the
        // matching id-name pairs show it is the same list.
        server.stop()
        val cached = load(CareerLevelListHelper(AppStorage))!!
        assertEquals(fetched.map { it.id to it.name }, cached.map { it.id to it.name })
    }

    @Test
    fun expiredListIsDroppedAndFetchedAgain() {
        // The first load stores the list together with its creation time.
        load(SpokenLanguageListHelper(AppStorage))
        // The stored list is swapped for a marker entry and its creation time is moved back; if
        // the helper served the stored copy, "Stale" would come back.
        AppStorage.set("PREF_SPOKENLANGUAGE_LIST", "[{\"id\":\"xx\",\"name\":\"Stale\"}]")
        AppStorage.set("PREF_SPOKENLANGUAGE_LIST_CREATED_AT", System.currentTimeMillis() - 604_800_000L)

        // The helper takes the backdated list as expired, fetches anew and overwrites the stored
        // copy, which then no longer holds the marker.
        val loaded = load(SpokenLanguageListHelper(AppStorage))!!
        assertEquals(listOf("en", "ro", "de", "fr"), loaded.map { it.id })
        assertFalse(AppStorage.getString("PREF_SPOKENLANGUAGE_LIST", "").contains("Stale"))
    }
}
