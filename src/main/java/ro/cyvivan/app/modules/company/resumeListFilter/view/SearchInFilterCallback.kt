/*
 * Handles each observer or click of the resume "search in" filter screen through one action code
 * set at construction. Chip observers paint a chip as selected only when the observed number is 1.
 * Click handlers flip a 0/1 flag in both viewModel.searchIn and the matching live value, then call
 * onFiltersChanged. The experience list handler installs an adapter whose item clicks come back
 * here as action 5, which edits searchIn.queryFields and reposts the list. Action 11 copies
 * searchIn into savedFilter, saves it, and closes the activity with RESULT_OK.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox


import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter

// Observers and click handlers of SearchInFilterActivity, chosen by action.
class SearchInFilterCallback(
    private val action: Int,
    private val activity: SearchInFilterActivity): Function1<Any?, Unit> {
    /**
     * The type of value depends on the action: Int? for chip observers, String? for 2, an
     * ArrayList for 3, Boolean for 4, GeneralData for 5, View for clicks. A value of another type
     * throws at its cast.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val selected = value as Int?
                val binding = activity.binding.chipDriverLicence as ChipBinding
                val chip = binding.chipCopy
                chip.text = activity.getString(R.string.global_filter_driver_licence)
                // Null, 0 and any number other than 1 all draw the unselected style with the add
                // icon. Only 1 draws the selected style with the done icon.
                if (selected != 1) {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_add_black_18dp,
                        chip.context.theme)
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.surface, chip.context.theme)
                    chip.setChipStrokeColorResource(R.color.almostWhite)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.textColorTitle, chip.context.theme))
                } else {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_done_18px,
                        chip.context.theme)
                    // The tint targets the drawable assigned just above, so it must come after
                    // that assignment. A null drawable is skipped by the safe call.
                    chip.chipIcon?.setTint(chip.resources.getColor(R.color.white, chip.context.theme))
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.secondary15,
                        chip.context.theme)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.white, chip.context.theme))
                }
            }
            // Same rendering as action 0, applied to the video-interview chip.
            1 -> {
                val selected = value as Int?
                val binding = activity.binding.chipVideoInterview as ChipBinding
                val chip = binding.chipCopy
                chip.text = activity.getString(R.string.global_filter_only_video_interview)
                if (selected != 1) {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_add_black_18dp,
                        chip.context.theme)
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.surface, chip.context.theme)
                    chip.setChipStrokeColorResource(R.color.almostWhite)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.textColorTitle, chip.context.theme))
                } else {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_done_18px,
                        chip.context.theme)
                    chip.chipIcon?.setTint(chip.resources.getColor(R.color.white, chip.context.theme))
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.secondary15,
                        chip.context.theme)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.white, chip.context.theme))
                }
            }
            2 -> {
                val data = value as String?
                val binding = activity.binding.cbSearchInName as MaterialCheckBox
                // The box is checked only when the string is exactly "name". Null or any other
                // target unchecks it.
                binding.isChecked = data == "name"
                activity.onFiltersChanged()
            }
            3 -> {
                // A fresh adapter is made for every list that arrives, and its item clicks are
                // routed to action 5 of this class.
                val adapter = FilterChipAdapter()
                adapter.itemClickListener = SearchInFilterCallback(5, activity)
                activity.experienceFilterListAdapter = adapter
                val collection = value as ArrayList<GeneralData>?
                val recycler = activity.binding.rvExperienceFilters as RecyclerView
                recycler.adapter = activity.experienceFilterListAdapter
                // The adapter receives copies, so when action 5 flips `selected` on a clicked item
                // it changes the copy. The reposted list from action 5 is what carries that change
                // back into the view model.
                activity.experienceFilterListAdapter.submitList(collection?.map { it.copy() }, null)
                // The experience box is checked as soon as any item is selected. With no selected
                // item, the box keeps whatever state it already had.
                for (i in 0 until collection!!.size) {
                    if (collection[i].selected) {
                        val checkBox = activity.binding.cbExperience as MaterialCheckBox
                        checkBox.isChecked = true
                        break
                    }
                }
                activity.onFiltersChanged()
            }
            4 -> {
                // True shows both the recommendation and with-interview chips, and false hides
                // both.
                val vis = value as Boolean
                val recommendationChip = (activity.binding.chipRecommendation as ChipBinding).root
                recommendationChip.setVisible(vis)
                val interviewChip = (activity.binding.chipWithInterview as ChipBinding).root
                interviewChip.setVisible(vis)
            }
            5 -> {
                val data = value as GeneralData
                val map = activity.viewModel
                val experiences = map.searchInExperiences
                // The flip happens before the branches below, so the item that is reposted already
                // carries its new selection.
                data.selected = !data.selected
                // An item with a non-empty id is toggled in queryFields. For example, with [a],
                // clicking a gives [], and clicking b gives [a, b]. When queryFields is null,
                // indexOf yields null rather than -1, so the remove branch runs and does nothing.
                if(data.id != null && data.id?.isNotEmpty() == true) {
                    if (map.searchIn.queryFields?.indexOf(data.id) == -1) { //if the option needs to be checked
                        map.searchIn.queryFields?.add(data.id ?: "")
                    } else { //if the option needs to be unchecked
                        map.searchIn.queryFields?.remove(data.id)
                    }
                } else {
                    // An item with a null or empty id stands for the present-experience option. A
                    // live value of null or 0 becomes 1, and any other value becomes 0; the live
                    // value is then set to match.
                    map.searchIn.presentExperience =
                        if (map.presentExperience.value != null && map.presentExperience.value != 0) 0 else 1
                    val briefList = map.presentExperience
                    briefList.value = map.searchIn.presentExperience ?: 0
                }
                // The list is rebuilt in order, with every entry whose id equals the clicked id
                // replaced by the clicked item. Null entries become an empty GeneralData. Posting
                // a new list instance lets observers see the change.
                val list = ArrayList<GeneralData>()
                for (i in 0 until (experiences.value?.size ?: 0)) {
                    if(experiences.value?.get(i)?.id == data.id) {
                        list.add(data)
                    } else {
                        list.add(experiences.value?.get(i) ?: GeneralData())
                    }
                }
                experiences.postValue(list)
            }
            6 -> {
                value as View
                val map = activity.viewModel
                // A null live value leaves the flag null because let is skipped. Otherwise 0
                // becomes 1 and any other number becomes 0.
                map.searchIn.searchInApplicants = map.searchInApplicants.value?.let { if (it != 0) 0 else 1 }
                // A non-null live value always differs from its flipped flag, so it is posted. A
                // null live value equals the null flag, so nothing is posted.
                if(map.searchInApplicants.value != map.searchIn.searchInApplicants) {
                    val briefList = map.searchInApplicants
                    briefList.postValue(map.searchIn.searchInApplicants ?: 0)
                }
                // postValue delivers later, so at this call searchIn already holds the new flag
                // while the live value may still hold the old one.
                activity.onFiltersChanged()
            }
            7 -> {
                value as View
                val map = activity.viewModel
                // Same flip and conditional post as action 6, applied to the driver's licence
                // flag.
                map.searchIn.driversLicense = map.driversLicense.value?.let { if (it != 0) 0 else 1 }
                if(map.driversLicense.value != map.searchIn.driversLicense) {
                    val briefList = map.driversLicense
                    briefList.postValue(map.searchIn.driversLicense ?: 0)
                }
                activity.onFiltersChanged()
            }
            8 -> {
                value as View
                val map = activity.viewModel
                // Unlike actions 6 and 7, the post here is unconditional. A null live value leaves
                // the flag null and posts 0.
                map.searchIn.recommendedByAgent = map.recommendedByAgent.value?.let { if (it != 0) 0 else 1 }
                val briefList = map.recommendedByAgent
                briefList.postValue(map.searchIn.recommendedByAgent ?: 0)
                activity.onFiltersChanged()
            }
            9 -> {
                value as View
                val map = activity.viewModel
                // Same flip and unconditional post as action 8, for the mini-interview flag.
                map.searchIn.answeredMiniInterview = map.answeredMiniInterview.value?.let { if (it != 0) 0 else 1 }
                val briefList = map.answeredMiniInterview
                briefList.postValue(map.searchIn.answeredMiniInterview ?: 0)
                activity.onFiltersChanged()
            }
            10 -> {
                value as View
                val map = activity.viewModel
                // Same flip and unconditional post as action 8, for the video-interview-only flag.
                map.searchIn.videoInterviewOnly = map.videoInterviewOnly.value?.let { if (it != 0) 0 else 1 }
                val briefList = map.videoInterviewOnly
                briefList.postValue(map.searchIn.videoInterviewOnly ?: 0)
                activity.onFiltersChanged()
            }
            11 -> {
                value as View
                val map = activity.viewModel
                val savedFilter = map.savedFilter
                // The current searchIn choices are copied into savedFilter. A null target becomes
                // "" and null applicants or licence flags become 0, while experience,
                // recommendation, mini-interview and video flags keep nulls as they are.
                savedFilter.queryFields = map.searchIn.queryFields
                savedFilter.presentExperience = map.searchIn.presentExperience
                savedFilter.target = map.searchIn.target ?: ""
                savedFilter.searchInApplicants = map.searchIn.searchInApplicants ?: 0
                savedFilter.driversLicense = map.searchIn.driversLicense ?: 0
                savedFilter.recommendedByAgent = map.searchIn.recommendedByAgent
                savedFilter.answeredMiniInterview = map.searchIn.answeredMiniInterview
                savedFilter.videoInterviewOnly = map.searchIn.videoInterviewOnly
                // The filters are saved before the result is set and the activity finishes, so the
                // caller is handed RESULT_OK only after saveFilters has run.
                map.filterHelper.saveFilters(savedFilter)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            12 -> {
                val selected = value as Int?
                val binding = activity.binding.chipSearchInApplicants as ChipBinding
                val chip = binding.chipCopy
                // Same 1-means-selected rendering as action 0, for the applicants-only chip.
                chip.text = activity.getString(R.string.cv_filter_search_in_applicants_only)
                if (selected != 1) {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_add_black_18dp,
                        chip.context.theme)
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.surface, chip.context.theme)
                    chip.setChipStrokeColorResource(R.color.almostWhite)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.textColorTitle, chip.context.theme))
                } else {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_done_18px,
                        chip.context.theme)
                    chip.chipIcon?.setTint(chip.resources.getColor(R.color.white, chip.context.theme))
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.secondary15,
                        chip.context.theme)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.white, chip.context.theme))
                }
            }
            13 -> {
                val selected = value as Int?
                val binding = activity.binding.chipRecommendation as ChipBinding
                val chip = binding.chipCopy
                // Same 1-means-selected rendering as action 0, for the recommendation chip.
                chip.text = activity.getString(R.string.resume_filter_label_recommendation)
                if (selected != 1) {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_add_black_18dp,
                        chip.context.theme)
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.surface, chip.context.theme)
                    chip.setChipStrokeColorResource(R.color.almostWhite)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.textColorTitle, chip.context.theme))
                } else {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_done_18px,
                        chip.context.theme)
                    chip.chipIcon?.setTint(chip.resources.getColor(R.color.white, chip.context.theme))
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.secondary15,
                        chip.context.theme)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.white, chip.context.theme))
                }
            }
            else -> {
                // Every action code not listed above, not only one specific code, lands here and
                // renders the with-interview chip.
                val selected = value as Int?
                val binding = activity.binding.chipWithInterview as ChipBinding
                val chip = binding.chipCopy
                chip.text = activity.getString(R.string.resume_filter_label_with_interview)
                if (selected != 1) {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_add_black_18dp,
                        chip.context.theme)
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.surface, chip.context.theme)
                    chip.setChipStrokeColorResource(R.color.almostWhite)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.textColorTitle, chip.context.theme))
                } else {
                    chip.chipIcon = ResourcesCompat.getDrawable(chip.context.resources, R.drawable.ic_done_18px,
                        chip.context.theme)
                    chip.chipIcon?.setTint(chip.resources.getColor(R.color.white, chip.context.theme))
                    chip.chipBackgroundColor = chip.resources.getColorStateList(R.color.secondary15,
                        chip.context.theme)
                    chip.setTextColor(chip.resources.getColorStateList(R.color.white, chip.context.theme))
                }
            }
        }
    }

}
