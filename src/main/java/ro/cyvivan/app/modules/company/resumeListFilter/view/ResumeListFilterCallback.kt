/*
 * Drives the resume-list filter screen, with one callable class whose integer mode picks a single
 * behaviour per instance. Modes 0–4, 13, 14 and the default launch sub-filter screens through
 * launchers owned by the activity. Mode 5 copies the view model's current selections into its
 * saved filter and closes the screen with RESULT_OK. Most other modes take an observed value, turn
 * it into a comma-joined label on one binding container and then call updateLabels. Mode 15
 * returns a string instead of Unit, and mode 12 uses it as the transform when joining query
 * fields.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.content.Intent

import java.util.ArrayList
import java.util.Locale

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.CvFilterEducationHelper
import ro.cyvivan.app.entity.openapi.SearchInHelperClass
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ScreenFunction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity

/**
 * Click handlers, observers and label formatters of [ResumeListFilterActivity], selected by [mode].
 */
class ResumeListFilterCallback(
    val activity: ResumeListFilterActivity,
    val mode: Int,
) : Function1<Any?, Any?> {

    /**
     * The result is Unit for every mode except 15, which returns a label string, so callers that
     * use the return value must be built with mode 15. Each cast on arg throws if the value does
     * not match the type that mode expects.
     */
    override fun invoke(arg: Any?): Any? = when (mode) {
        // Modes 0 to 4 only start a sub-filter activity on its matching launcher.
        0 -> {
            activity.activeInLauncher.launch(Intent(activity, ActiveInFilterActivity::class.java))
            Unit
        }

        1 -> {
            activity.careerLevelLauncher.launch(Intent(activity, CareerLevelFilterActivity::class.java))
            Unit
        }

        2 -> {
            activity.educationLauncher.launch(Intent(activity, EducationFilterActivity::class.java))
            Unit
        }

        3 -> {
            activity.spokenLanguagesLauncher.launch(Intent(activity, SpokenLanguagesFilterActivity::class.java))
            Unit
        }

        4 -> {
            activity.domainLauncher.launch(Intent(activity, DomainFilterActivity::class.java))
            Unit
        }

        5 -> {
            val viewModel = activity.viewModel
            val educationHelper = viewModel.educationHelper

            // Each field falls back to a default when its source is null: 0 for numbers, an empty
            // string for text and a new empty list for lists.
            viewModel.apply {
                savedFilter.location = locations.value
                savedFilter.radiusInKm = radiusInKm.value ?: 0
                // Only the id of the selected last-activity entry is stored, not its display name.
                savedFilter.lastActivity = lastActivityData.value?.id ?: ""
                savedFilter.spokenLanguages = spokenLanguages.value ?: arrayListOf()
                savedFilter.careerLevels = careerLevels.value ?: arrayListOf()
                savedFilter.domains = domains.value ?: arrayListOf()
                savedFilter.specialization = educationHelper.value?.specialization ?: ""
                savedFilter.graduateStart = educationHelper.value?.graduateStart?.toInt() ?: 0
                savedFilter.graduateEnd = educationHelper.value?.graduateEnd?.toInt() ?: 0
                savedFilter.studyLevels = educationHelper.value?.studyLevels ?: arrayListOf()
            }

            // No data Intent is attached, so the result carries only RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        6 -> {
            // The cast is to a non-null GeneralData, so a null arg throws here. A blank or null
            // name falls back to the choose label.
            activity.binding.lastActivityContainer.optionsView.text =
                if (!(arg as GeneralData).name.isNullOrBlank())
                    arg.name
                else
                    activity.getString(R.string.global_label_choose)

            activity.updateLabels()
            Unit
        }

        7 -> {
            var location = arg as String?

            activity.binding.savedFilterContainer.optionsView.text =
                if (!location.isNullOrBlank()) {
                    // Only the first character is title-cased with the default locale, so "cluj"
                    // becomes "Cluj" and the rest keeps its case. Unlike the list labels, this
                    // branch does not call updateLabels.
                    location = location!!.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    location
                } else
                    activity.getString(R.string.global_label_choose)
            Unit
        }

        8 -> {
            activity.binding.careerLevelsContainer.optionsView.text =
                if ((arg as ArrayList<GeneralData>).isNotEmpty())
                    // Each item is turned into text by a ScreenFunction built with mode 21. An
                    // empty list shows the choose label.
                    arg.joinToString(", ", transform = { ScreenFunction(21)(it) as CharSequence })
                else
                    activity.getString(R.string.global_label_choose)

            activity.updateLabels()
            Unit
        }

        9 -> {
            activity.binding.spokenLanguagesContainer.optionsView.text =
                if ((arg as ArrayList<SpokenLanguage>).isNotEmpty())
                    arg.joinToString(", ", transform = { ScreenFunction(22)(it) as CharSequence })
                else
                    activity.getString(R.string.global_label_choose)

            activity.updateLabels()
            Unit
        }

        10 -> {
            activity.binding.domainContainer.optionsView.text =
                if ((arg as ArrayList<GeneralData>).isNotEmpty())
                    arg.joinToString(", ", transform = { ScreenFunction(19)(it) as CharSequence })
                else
                    activity.getString(R.string.global_label_choose)

            activity.updateLabels()
            Unit
        }

        11 -> {
            // Parts are joined in a fixed order: specialization, graduation years, then study
            // levels. For example, "IT", 2010, 2014 and one level give "IT, 2010 - 2014, <level>".
            val helper = arg as CvFilterEducationHelper
            activity.updateLabels()
            val sb = StringBuilder()
            if (helper.specialization?.isNotEmpty() == true) {
                sb.append(helper.specialization)
            }
            // A zero year counts as not set and is skipped.
            if (helper.graduateStart != 0) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(helper.graduateStart)
            }
            if (helper.graduateEnd != 0) {
                // " - " is added only when a start year was written, so the two years read as a
                // range.
                if (sb.isNotEmpty() && helper.graduateStart != null && helper.graduateStart != 0) sb.append(" - ")
                sb.append(helper.graduateEnd)
            }
            // Study levels go through a ScreenFunction built with mode 20 and are joined with ",
            // ".
            if (!helper.studyLevels.isNullOrEmpty()) {
                val studyLevels = helper.studyLevels?.joinToString(
                    ", ",
                    transform = { ScreenFunction(20)(it) as CharSequence }
                )
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(studyLevels)
            }
            activity.binding.educationContainer.optionsView.text =
                sb.toString().ifEmpty { activity.getString(R.string.global_label_choose) }
            Unit
        }

        12 -> {
            // A null helper is allowed. Every check on it then fails, so the label becomes the
            // full-CV text alone.
            val sihc = arg as SearchInHelperClass?
            val sb = StringBuilder()
            // One of the two scope labels is always appended first, so sb is never empty after
            // this point and every later isNotEmpty check passes.
            if (sihc?.target == "name") {
                sb.append(activity.getString(R.string.resume_filter_label_name_search))
            } else {
                sb.append(activity.getString(R.string.cv_list_filter_search_in_full_cv))
            }
            if (sihc?.answeredMiniInterview == 1) {
                sb.append(", ")
                sb.append(activity.getString(R.string.resume_filter_label_with_interview))
            }
            if (sihc?.recommendedByAgent == 1) {
                sb.append(", ")
                sb.append(activity.getString(R.string.resume_filter_label_recommendation))
            }
            if (sihc?.driversLicense == 1)
            {
                sb.append(", ")
                sb.append(activity.getString(R.string.global_filter_driver_licence))
            }
            if (sihc?.searchInApplicants == 1)
            {
                sb.append(", ")
                sb.append(activity.getString(R.string.cv_filter_search_in_applicants_only))
            }

            // The "Experience: " prefix is written when query fields exist or when present
            // experience is 1.
            if (sihc?.queryFields != null && sihc.queryFields?.isNotEmpty() == true || sihc?.presentExperience == 1) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(activity.getString(R.string.cv_experience))
                sb.append(": ")
            }
            if (sihc?.presentExperience == 1) {
                sb.append(activity.getString(R.string.search_in_experience_last))
            }
            if (sb.isNotEmpty()) {
                // The comma is needed only when both the present-experience label and query-field
                // labels follow the prefix.
                if (sihc?.presentExperience == 1 && sihc.queryFields?.isNotEmpty() == true) sb.append(
                    ", "
                )
            }
            // Query-field codes are shown through a mode-15 instance used as the transform. For
            // example, ["1", "4"] become the title-only and skills-only labels joined by ", ".
            sb.append(
                sihc?.queryFields?.joinToString(
                    ", ",
                    transform = ResumeListFilterCallback(activity, 15) as (String) -> CharSequence
                ) ?: ""
            )
            if (sihc?.videoInterviewOnly == 1)
            {
                sb.append(", ")
                sb.append(activity.getString(R.string.global_filter_only_video_interview))
            }

            activity.binding.searchInContainer.optionsView.text = sb.toString()
            activity.updateLabels()
            Unit
        }

        13 -> {
            // The "search_type" extra set to "resume" goes with the location search request.
            val theIntent = Intent(activity, LocationSearchActivity::class.java)
            theIntent.putExtra("search_type", "resume")
            activity.locationLauncher.launch(theIntent)
        }

        14 -> {
            val intent = Intent(activity, SearchInFilterActivity::class.java)
            // The view model's filtersChanged value is sent under the "is_applicant_search" key.
            intent.putExtra("is_applicant_search", activity.viewModel.filtersChanged)
            activity.searchInLauncher.launch(intent)
        }

        15 -> {
            // Codes "1" to "4" each map to one experience-scope string. Any other code yields an
            // empty string, which still takes a slot in the joined label.
            val value = arg as String
            var choosenValue = ""

            if (value == "1")
                choosenValue = activity.getString(R.string.search_in_experience_only_title)
            else if (value == "3")
                choosenValue = activity.getString(R.string.search_in_experience_only_employer)
            else if (value == "2")
                choosenValue = activity.getString(R.string.search_in_experience_only_description)
            else if (value == "4")
                choosenValue = activity.getString(R.string.search_in_experience_only_skills)

            choosenValue
        }

        16 -> {
            val list = arg as ArrayList<*>
            // A new observer on radiusInKm is registered each time this runs. Each emission
            // rewrites the location label using the list captured from arg.
            activity.viewModel.radiusInKm.observe(activity) { radius ->
                // The cities with the radius, e.g. cities [A, B] with radius 20 give "A, B (+20 km)".
                activity.binding.savedFilterContainer.optionsView.text =
                    if (list.isNotEmpty()) String.format("%s (+%s km)", list.joinToString(", "), radius)
                    else activity.getString(R.string.global_label_choose)
                activity.updateLabels()
            }
        }

        else -> {
            // The default branch opens the sort screen and passes filtersChanged under the same
            // "is_applicant_search" key as mode 14.
            val theIntent = Intent(activity, CvSortActivity::class.java)
            theIntent.putExtra("is_applicant_search", activity.viewModel.filtersChanged)
            activity.cvSortLauncher.launch(theIntent)
        }
    }
}
