/*
 * Routes item actions from the CV screen's lists, where the callback receives the item and an
 * `Int` action code. The `mode` fixed at construction decides the item type. Mode 0 handles an
 * experience: code 10 opens its editor and code 11 opens the employer profile. Mode 1 opens the
 * education editor. Any other mode handles an attachment, where code 19 asks for confirmation
 * before deleting it. Codes not listed do nothing.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.content.Intent
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity

internal class EditCvItemActionHandler(
    private val mode: Int,
    private val activity: EditCvActivity,
) : (Any, Any) -> Any {

    override fun invoke(first: Any, second: Any): Any {
        when (mode) {
            0 -> {
                val data = first as CvViewExperience
                when (second as Int) {
                    // A missing experience id is sent as 0, and the result comes back through
                    // `resultUpdateExperience`.
                    10 -> activity.resultUpdateExperience.launch(
                        Intent(activity, ExperienceActivity::class.java).putExtra(
                            "experience_id",
                            data.id ?: 0
                        )
                    )

                    11 -> {
                        // The profile opens only when the workplace slug is neither null nor
                        // empty, since it is the only extra passed.
                        if (!data.workplaceSlug.isNullOrEmpty()) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ViewEmployerProfileActivity::class.java
                                )
                                    .putExtra("slug", data.workplaceSlug)
                            )
                        }
                    }
                }
                return  Unit
            }
            1 -> {
                val data = first as CvViewEducation

                // The code is cast but not compared, so any `Int` opens the education editor,
                // while a non-`Int` throws.
                second as Int
                activity.resultUpdateEducation.launch(
                    Intent(activity, EducationActivity::class.java).putExtra(
                        "education_id",
                        data.id ?: 0
                    )
                )
                return Unit
            }
            else -> {
                val attachment = first as Attachment
                when (second as Int) {
                    // `deleteAttachment` runs only from the dialog's "yes" callback. Dismissing
                    // the dialog leaves the attachment in place.
                    19 -> DialogUtils.showYesNoDialog(activity, activity.getString(R.string.are_you_sure)) { activity.deleteAttachment(attachment) }
                }
                return Unit
            }
        }
    }

}
