/*
 * Defines a composable lambda that renders a single TalentCard from a hand-built
 * ResumeDataForList. Nearly every field the card might read is set: interest, status, an
 * application with an evaluation, a name, the latest experience, a location, preferences and both
 * video flags. The card is shown at index 0 as authenticated, with a no-op action handler.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.company.Application
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.entity.company.Interest
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.ResumeDataForList

// Sample talent card filled with placeholder data.
internal val talentCardPreview: @Composable () -> Unit = {
    Column {
        val resumeDataForList = ResumeDataForList().apply {
            interest = Interest().apply {
                type = "application"
                value = "Applied for a job"
            }
            activityStatus = "Active"
            // A completion of 100 is the top of a percentage range.
            cvCompletion = 100
            application = Application().apply {
                statusId = 21
                // The evaluation comment is a long placeholder text, and the rating is the low
                // value of 1.
                evaluation = Evaluation(
                    comment = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam",
                    rating = 1
                )
            }
            privateInformation = PrivateInformation("Resume name here")
            leadExperience = CvViewExperience(
                positionName = "Last experience title, Last experience title",
                companyName = "Last company"
            )
            experienceSummary = "experience summary here"
            location = "Targu Mures"
            // The preference list has seven entries.
            preferences = arrayListOf("Remote", "Hybrid", "Home", "Work", "Office", "On-site", "In-person")
            // Both video flags are true, so both video indicators are enabled together.
            hasInterviewVideo = true
            hasJobInterviewVideo = true
        }
        // Index 0 and authenticated true are passed, and the empty lambda discards any action the
        // card emits.
        TalentCard(Modifier, resumeDataForList, 0, true, {})
    }
}
