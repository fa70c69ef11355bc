/*
 * Handles two-argument callbacks from the applicant list for its activity, chosen by kind. Kind 0
 * takes a folder id and name: -2 opens the suggested list, -1 opens the likes list, and any other
 * id becomes the selected status before applicants reload. Other kinds record an impression for a
 * resume slug at a list position. The result is always Unit.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import android.content.Intent
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper

class ApplicantFilterCallback(
    private val activity: ApplicantListActivity,
    private val kind: Int
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val folderId = p1 as Int
            val folderName = p2 as String

            when (folderId) {
                -2 -> {
                    // The suggested list opens only when a job slug is set, and its folder_name
                    // extra carries the view model's lastQuery rather than the name passed in.
                    if (activity.viewModel.jobSlug.isNotBlank()) {
                        val intent = Intent(activity, SuggestedListActivity::class.java).apply {
                            putExtra("folder_slug", activity.viewModel.jobSlug)
                            putExtra("folder_name", activity.viewModel.lastQuery)
                        }
                        activity.startActivity(intent)
                    }
                }

                -1 -> {
                    val intent = Intent(activity, LikesListActivity::class.java).apply {
                        putExtra("folder_slug", activity.viewModel.jobSlug)
                    }
                    activity.startActivity(intent)
                }
                else -> {
                    val viewModel = activity.viewModel
                    viewModel.selectedStatusId = folderId
                    val statusHelper = CvStatusHelper
                    // Looks up the stats entry of the selected status
                    viewModel.uiState.value.applicationStats?.firstOrNull { it.id == folderId }?.nrApplications
                    viewModel.loadApplicants(false)
                }
            }
            Unit
        }
        else -> {
            val resumeSlug = p1 as String
            val position = p2 as Int

            // The callback receives the slug first, but trackImpression takes the position first,
            // so the order is swapped here.
            activity.viewModel.trackImpression(position, resumeSlug)
            Unit
        }
    }
}
