/*
 * Exercises the video interview screen and the interview options sheet, each launched directly
 * with a job slug and no stub server. The first test taps the screen's edit button and expects the
 * written interview for the same slug, with the video screen finishing. The second shows the
 * options sheet over that screen, picks an option, and checks that the sheet closes and a chat
 * screen starts.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.bottomMenuDialogs.InterviewOptionsDialog

/** The job's video interview screen and the interview options sheet, which nothing in the app opens yet. */
@RunWith(RobolectricTestRunner::class)
class VideoInterviewAndOptionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Only the slug extra is passed; the screen must render its header and buttons without
     * anything else.
     */
    private fun videoInterview() = ActivityScenario.launch<JobVideoInterviewActivity>(
        Intent(ApplicationProvider.getApplicationContext(), JobVideoInterviewActivity::class.java).putExtra("job_slug", "senior-java-developer")
    )

    @Test
    fun theVideoInterviewsEditButtonOpensTheSameJobsWrittenInterview() {
        videoInterview().use { scenario ->
            compose.waitForIdle()
            assertTrue(compose.onAllNodesWithText("AI video interview").fetchSemanticsNodes().isNotEmpty())
            // The header's mic and edit buttons, then the large stop button.
            val buttons = compose.onAllNodes(hasClickAction())
            // The count pins the layout, so index 1 stays the edit button; any added clickable
            // node would shift it.
            assertEquals(3, buttons.fetchSemanticsNodes().size)
            buttons[1].performClick()
            scenario.onActivity { a ->
                val next = shadowOf(a).nextStartedActivity
                assertEquals(JobTextInterviewActivity::class.java.name, next.component!!.className)
                assertEquals("senior-java-developer", next.getStringExtra("job_slug"))
                // The video screen finishes when it hands over to the written interview.
                assertTrue(a.isFinishing)
            }
        }
    }

    @Test
    fun anInterviewOptionPickedOpensItsInterviewAndClosesTheSheet() {
        videoInterview().use { scenario ->
            scenario.onActivity { a ->
                InterviewOptionsDialog(a, CallbackDispatcher(6, a, a)).show()
                shadowOf(Looper.getMainLooper()).idle()
                // The sheet is read back from Robolectric's latest-dialog record so its binding
                // can be checked.
                val sheet = ShadowDialog.getLatestDialog() as InterviewOptionsDialog
                assertEquals(a.getString(R.string.ai_video_interview), sheet.binding.videoInterview.text.toString())
                // Taps within a second of the app's start are dropped (SafeClickListener).
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                sheet.findViewById<View>(R.id.text_interview)!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Picking an option dismisses the sheet before the next screen is checked.
                assertFalse(sheet.isShowing)
                // The sheet's text option starts the chat activity.
                assertEquals(BiaChatActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
            }
        }
    }
}
