/*
 * Opens LocationFilterActivity for a result, with the API client aimed at a local stub server, and
 * types a partial city name into the search field. It drives the main looper until the server's
 * suggestions fill the field's adapter, then picks the first suggestion the way the dropdown
 * would. Finally it checks that one location is listed, taps the confirm button and reads the city
 * list back from the result intent.
 */
package ro.cyvivan.app.modules.candidate.jobList

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.jobList.filters.view.LocationFilterActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/** The job list's older city filter (nothing starts it): a city picked from the suggestions is handed back. */
@RunWith(RobolectricTestRunner::class)
class LocationFilterScreenTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Port 0 lets the stub take any free port; its address is read back through baseUrl.
        server = ApiServer.start(0)
        // Both client addresses must point at the stub before the screen is launched, so that its
        // requests go to the stub.
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aCityPickedFromTheSuggestionsIsHandedBackAsTheWorkLocation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LocationFilterActivity::class.java)
        // launchActivityForResult keeps the finished screen's result readable through
        // scenario.result, and use closes the scenario at the end.
        ActivityScenario.launchActivityForResult<LocationFilterActivity>(intent).use { scenario ->
            lateinit var field: MaterialAutoCompleteTextView
            scenario.onActivity { a ->
                field = a.findViewById(R.id.search_location)!!
                field.requestFocus()
                field.setText("Cluj")
            }
            val end = System.currentTimeMillis() + 10_000
            // Suggestions arrive asynchronously, so the adapter is polled for up to ten seconds;
            // while it is empty the loop goes on.
            while (field.adapter.count == 0) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                // Moving the paused main looper's clock on lets delayed posts run, and the short
                // sleep gives the network thread time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            scenario.onActivity { a ->
                // As the list does: the suggestion becomes the field's text, then the pick is told.
                field.setText(field.adapter.getItem(0) as String, false)
                // The listener gets no parent view, position 0 and id 0, matching the suggestion
                // put into the field above.
                field.onItemClickListener.onItemClick(null, field, 0, 0)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(1, a.findViewById<RecyclerView>(R.id.rv_location)!!.adapter!!.itemCount)
                // The clock moves on a full second before the confirm button is tapped.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                a.findViewById<View>(R.id.fab_filter)!!.performClick()
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The typed partial name comes back as the full city name, in a one-element string
            // list under work_location.
            assertEquals(arrayListOf("Cluj-Napoca"), scenario.result.resultData.getStringArrayListExtra("work_location"))
        }
    }
}
