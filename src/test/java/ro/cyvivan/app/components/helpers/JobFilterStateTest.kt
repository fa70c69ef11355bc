/*
 * Works the candidate's filter helper over the app's shared preferences: a filter set is saved,
 * read back, checked for emptiness, counted and cleared, and filter sets are turned into a title.
 * Each test gets its helper from helper(), which installs the preferences file on
 * PreferencesAndPermissionScreen before making the helper on AppStorage.
 */
package ro.cyvivan.app.components.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData

/**
 * The candidate's job filters: kept across screens in the preferences, counted for the
 * filter badge and turned into the search bar's title.
 */
@RunWith(RobolectricTestRunner::class)
class JobFilterStateTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun helper(): CandidateJobFilterHelper {
        // Set on every call before the helper is made, so every helper reads and writes the same
        // private "BestJob" file.
        PreferencesAndPermissionScreen.preferences = context.getSharedPreferences("BestJob", Context.MODE_PRIVATE)
        return CandidateJobFilterHelper(AppStorage)
    }

    @Test
    fun savedFiltersComeBackAndAreCounted() {
        val helper = helper()
        // With nothing saved, the filters read back count as empty, with no active filter.
        val defaults = helper.getSavedFilters()
        assertTrue(helper.isEmpty(defaults))
        assertEquals(0, helper.countActiveFilters(defaults))

        val filters = JobSearch(keyword = "developer", location = arrayListOf("Cluj", "Iasi"))
        filters.careerLevels = arrayListOf(GeneralData("3", "Middle"), GeneralData("4", "Senior"))
        filters.sort = "date"
        helper.saveFilters(filters)

        val restored = helper.getSavedFilters()
        assertEquals("developer", restored.keyword)
        // Career levels come back with their ids in the order they were saved.
        assertEquals(listOf("3", "4"), restored.careerLevels!!.map { it.id })
        assertFalse(helper.isEmpty(restored))
        // keyword, location, career levels and a sort other than "relevant"
        assertEquals(4, helper.countActiveFilters(restored))

        // After clearing, the saved filters read back as empty again.
        helper.clearFilters()
        assertTrue(helper.isEmpty(helper.getSavedFilters()))
    }

    @Test
    fun titleNamesKeywordAndPlaces() {
        val helper = helper()
        val both = JobSearch(keyword = "developer", location = arrayListOf("Cluj", "Iasi"))
        // Keyword and places give "keyword in place, place"; places alone give just the places;
        // the defaults give the fallback title passed in. buildTitle returns a value that
        // asString(context) resolves.
        assertEquals("developer in Cluj, Iasi", helper.buildTitle(both, "All jobs").asString(context))
        assertEquals("Cluj", helper.buildTitle(JobSearch(location = arrayListOf("Cluj")), "All jobs").asString(context))
        assertEquals("All jobs", helper.buildTitle(helper.defaultFilters(), "All jobs").asString(context))
    }
}
