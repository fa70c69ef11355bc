/*
 * Binds API responses for a CV screen onto the views and adapters of a BaseCvViewActivity. handle
 * stores the response, then dispatches on mode. MODE_CV renders a full resume: it toggles the
 * loading state, stores the resume in the view model, builds the tabs on first load, then shows,
 * hides and fills each section in turn. Any other mode feeds a list of similar users into an
 * adapter the activity must already hold. The experience and education adapters live on the
 * activity and are reused across loads, while tab selection switches which of four cards is
 * visible.
 */
package ro.cyvivan.app.modules.common.cvView.view

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemCvViewPreferenceBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.app.modules.candidate.editCv.adapter.EducationAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.ExperienceAdapter
import ro.cyvivan.app.modules.company.cvView.adapter.MiniInterviewAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * mode picks the rendering path for every call to handle, and all UI state is read from and
 * written to the given activity, so this handler keeps nothing but the last response.
 */
class CvViewDataHandler(private val mode: Int, private val activity: BaseCvViewActivity) {

    /**
     * Last response passed to handle; both process methods read it rather than taking a parameter.
     */
    private var value: ApiResponse<*>? = null

    /**
     * Stores the response before dispatching, because the process methods read the field; MODE_CV
     * (0) renders a resume, and every other mode value is treated as similar-users data.
     */
    fun handle(value: ApiResponse<*>) {
        this.value = value
        when (mode) {
            MODE_CV -> processCvModeData()
            else -> processSimilarModeData()
        }
    }

    private fun processCvModeData() {
        // Binding the property to a local lets the branches smart-cast it; a response of any other
        // ApiResponse subtype matches no branch and changes nothing.
        when (val value = value) {
            is EmptyApiResult -> activity.setLoading(true)
            is ApiMessageResult -> {
                activity.setLoading(false)

                (value.data as ResumeData?)?.let { resumeData ->
                    activity.viewModel.resumeData = resumeData
                    // The coroutine launched in setupTabLayout reads cvViewModel.resumeData, so
                    // the assignment above must come first. The tabs are laid out on the first
                    // load; the CV loaded again after an unlock or a status change keeps them.
                    if (activity.binding.tabLayout.tabCount == 0) setupTabLayout(resumeData)
                    activity.bindResume(resumeData)

                    val summary = resumeData.shortDescription
                    // isNullOrBlank hides the summary for null, empty or whitespace-only text, so
                    // "   " counts as no summary.
                    if (!summary.isNullOrBlank()) {
                        activity.binding.humanMessageSection.humanText.text = summary

                        activity.binding.humanMessageSection.root.show()
                    } else {
                        activity.binding.humanMessageSection.root.hide()
                    }

                    val experiences = resumeData.experiences
                    // Section visibility is settled before filling, so a reload with no
                    // experiences hides a section that an earlier load had shown.
                    activity.binding.experienceSection.root.setVisible(!experiences.isNullOrEmpty())

                    // A fresh divider is built on each load, but it is added below only when the
                    // list has no decoration yet, so repeated loads do not stack dividers.
                    val divider =
                        DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    if (!experiences.isNullOrEmpty()) {
                        // The adapter is created once and kept on the activity, so later loads
                        // reuse it, while onAction is set again on every load.
                        if (activity.experienceListAdapter == null) {
                            activity.experienceListAdapter = ExperienceAdapter(
                                editable = false
                            )
                        }
                        activity.experienceListAdapter?.onAction =
                            CvViewActionHandler(activity, 1)
                        activity.binding.experienceSection.itemList.apply {
                            adapter = activity.experienceListAdapter
                            layoutManager = LinearLayoutManager(activity)
                            if (itemDecorationCount == 0) addItemDecoration(divider)
                        }

                        // Each entry's copy() result is submitted instead of the resume's own
                        // objects. The header becomes the career label, a space, then the duration
                        // from the view model's resume (just set above); a null duration leaves
                        // the label followed by a trailing space.
                        activity.experienceListAdapter?.submitList(experiences.map {
                            it.copy()
                        })

                        (activity.binding.experienceSection.sectionHeader.root as TextView).text =
                            if (experiences.isNotEmpty()) {
                                "${activity.getString(R.string.cv_card_label_career)} ${
                                    activity.viewModel.resumeData?.experienceSummary?.duration ?: ""
                                }"
                            } else {
                                ""
                            }
                    }

                    val studies = resumeData.studies
                    val studiesDivider =
                        DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    // Same show, hide and fill pattern as the experience section, with its own
                    // divider guarded by the decoration count.
                    activity.binding.educationSection.root.setVisible(!studies.isNullOrEmpty())
                    if (!studies.isNullOrEmpty()) {
                        if (activity.educationListAdapter == null) {
                            activity.educationListAdapter = EducationAdapter(editable = false)
                        }
                        activity.binding.educationSection.itemList.apply {
                            adapter = activity.educationListAdapter
                            layoutManager = LinearLayoutManager(activity)
                            if (itemDecorationCount == 0) addItemDecoration(studiesDivider)
                        }
                        activity.educationListAdapter?.submitList(studies.map {
                            it.copy()
                        })

                        // Only the first study's studyLevel feeds the header; when it is null or
                        // empty the header view is hidden rather than left with old text.
                        if (studies.isNotEmpty()) {
                            val headerView =
                                activity.binding.educationSection.sectionHeader.root as TextView
                            if (studies[0].studyLevel?.isNotEmpty() == true) {
                                headerView.show()
                                headerView.text = studies[0].studyLevel
                            } else {
                                headerView.hide()
                            }
                        }
                    }

                    val skills = resumeData.skillsWithHighlight
                    val skillsCount = skills?.size ?: 0
                    // Existing chips are cleared on every load, even when there are no skills, so
                    // a reload never duplicates or keeps stale chips.
                    activity.binding.skillsSection.alternate.removeAllViews()
                    if (skillsCount > 0) {
                        activity.binding.skillsSection.root.show()
                        // Each chip is inflated without attaching and then added by hand;
                        // highlight is nullable, so only an explicit true shows the tinted icon
                        // and null is treated as not highlighted.
                        skills?.forEach { skill ->
                            with(
                                activity.layoutInflater.inflate(
                                    R.layout.item_cv_skill,
                                    activity.binding.skillsSection.alternate,
                                    false
                                ) as Chip
                            ) {
                                text = skill.name
                                if (skill.highlight == true) {
                                    isChipIconVisible = true
                                    chipIconTint = ContextCompat.getColorStateList(context, R.color.secondary)
                                } else {
                                    isChipIconVisible = false
                                    chipIconTint = ContextCompat.getColorStateList(context, R.color.onSurfaceLight)
                                }
                                // Chips are display-only: no close icon, no clicks, no focus.
                                isCloseIconVisible = false
                                isClickable = false
                                isFocusable = false
                                activity.binding.skillsSection.alternate.addView(this)
                            }
                        }
                    } else {
                        activity.binding.skillsSection.root.hide()
                    }

                    val preferences = resumeData.preferences
                    val salary = resumeData.expectedSalary
                    val currency = resumeData.salaryCurrency
                    val confidential = resumeData.salaryConfidential

                    // Both wrappers are emptied before refilling to avoid duplicates on reload;
                    // when preferences are null or empty this block leaves the section's
                    // visibility untouched.
                    if (!preferences.isNullOrEmpty()) {
                        activity.binding.notificationSection.root.show()
                        activity.binding.notificationSection.locationPreferencesWrapper.removeAllViews()
                        activity.binding.notificationSection.timeAndPayPreferencesWrapper.removeAllViews()
                        val locationPreferences = arrayListOf<Preference>()
                        val timeAndPayPreferences = arrayListOf<Preference>()
                        // Sorting is by substring of preferenceType: a type containing "location"
                        // goes to location even if it also contains "timeAndPay", and a null type
                        // or one matching neither is dropped.
                        preferences.forEach {
                            if (it.preferenceType?.contains("location") == true) {
                                locationPreferences.add(it)
                            } else if (it.preferenceType?.contains("timeAndPay") == true) {
                                timeAndPayPreferences.add(it)
                            }
                        }

                        if (locationPreferences.isNotEmpty()) {
                            activity.binding.notificationSection.locationPreferencesTitle.show()
                            activity.binding.notificationSection.locationPreferencesWrapper.show()

                            locationPreferences.forEach {
                                // Each preference becomes one inflated item whose nameView shows
                                // the preference's value and is added to the location wrapper.
                                val pt = ItemCvViewPreferenceBinding.inflate(
                                    activity.layoutInflater,
                                    activity.binding.notificationSection.locationPreferencesWrapper
                                )
                                pt.nameView.text = it.value

                                activity.binding.notificationSection.locationPreferencesWrapper.addView(pt.nameView)
                            }
                        } else {
                            activity.binding.notificationSection.locationPreferencesTitle.hide()
                            activity.binding.notificationSection.locationPreferencesWrapper.hide()
                        }
                        if (timeAndPayPreferences.isNotEmpty()) {
                            activity.binding.notificationSection.timeAndPayPreferencesTitle.show()
                            activity.binding.notificationSection.timeAndPayPreferencesWrapper.show()

                            timeAndPayPreferences.forEach {
                                // Same per-item inflation as the location list, here into the
                                // time-and-pay wrapper.
                                val pt = ItemCvViewPreferenceBinding.inflate(
                                    activity.layoutInflater,
                                    activity.binding.notificationSection.timeAndPayPreferencesWrapper
                                )
                                pt.nameView.text = it.value
                                activity.binding.notificationSection.timeAndPayPreferencesWrapper.addView(pt.nameView)
                            }
                        } else {
                            activity.binding.notificationSection.timeAndPayPreferencesTitle.hide()
                            activity.binding.notificationSection.timeAndPayPreferencesWrapper.hide()
                        }
                    }

                    // Salary shows only when it is present, salaryConfidential is exactly false
                    // (null counts as not allowed) and the currency is non-empty; for example 3000
                    // with "EUR" renders "3000 EUR". This also shows the notification section when
                    // there were no preferences.
                    if (salary != null && confidential == false && !currency.isNullOrEmpty()) {
                        activity.binding.notificationSection.root.show()
                        activity.binding.notificationSection.expectedSalaryTitle.show()
                        activity.binding.notificationSection.expectedSalary.show()
                        activity.binding.notificationSection.expectedSalary.text =
                            String.format("%s %s", salary, currency)
                    }

                    val tagCloud = resumeData.tagCloud
                    if (!tagCloud.isNullOrEmpty()) {
                        activity.binding.sectionRow.root.show()
                        // Every label is followed by two newlines, so labels A and B give
                        // "A\n\nB\n\n", ending with a blank line.
                        val stringBuilder = StringBuilder()
                        tagCloud.forEach { tag ->
                            stringBuilder.append(tag.label)
                            stringBuilder.append("\n\n")
                        }
                        activity.binding.sectionRow.label.text = stringBuilder.toString()
                    } else {
                        activity.binding.sectionRow.root.hide()
                    }

                    val evaluation = resumeData.application?.evaluation
                    // The section is hidden when the application or its evaluation is null.
                    activity.binding.evaluationSection.root.setVisible(evaluation != null)
                    if (evaluation != null) {
                        activity.binding.evaluationSection.summaryView.text = evaluation.summary
                        activity.binding.evaluationSection.scoreView.text =
                            String.format(
                                "%s %s", activity.getString(R.string.bia_evaluate_overall_score),
                                evaluation.score.toString()
                            )

                        val statusIcon = activity.binding.evaluationSection.statusIcon

                        // Status 1 and 2 both give a thumbs-up and any other value a thumbs-down;
                        // the tint below then separates them, so status 2 is a yellow thumbs-up
                        // and status 0 a red thumbs-down.
                        statusIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                when (evaluation.status) {
                                    1, 2 -> R.drawable.thumb_up_filled_20dp
                                    else -> R.drawable.thumb_down_filled_20dp
                                }
                            )
                        )
                        statusIcon.setColorFilter(
                            ContextCompat.getColor(
                                activity,
                                when (evaluation.status) {
                                    1 -> R.color.secondary
                                    2 -> R.color.yellow

                                    else -> R.color.red
                                }
                            )
                        )
                    }

                    val miniInterview = resumeData.application?.miniInterview
                    activity.binding.miniInterviewSection.root.setVisible(!miniInterview.isNullOrEmpty())
                    // Unlike the other lists, a new adapter replaces the previous one on every
                    // load; null entries are dropped by mapNotNull, and a null miniInterview
                    // passes null to submitList.
                    activity.miniInterviewListAdapter = MiniInterviewAdapter()
                    activity.binding.miniInterviewSection.applicationsList.adapter =
                        activity.miniInterviewListAdapter
                    activity.miniInterviewListAdapter?.submitList(miniInterview?.mapNotNull { it?.copy() })

                    // onCvLoaded is called only for an authenticated user, after every section has
                    // been bound.
                    if (activity.authManager.isAuthenticated) {
                        activity.onCvLoaded()
                    }
                }
            }
            is ApiErrorResult -> {
                // Loading stops before the error is shown, matching the success path.
                activity.setLoading(false)
                activity.showError(value)
            }
        }
    }

    private fun processSimilarModeData() {
        // Loading is on only while the response is EmptyApiResult; any message or error result
        // turns it off.
        activity.setLoading(value is EmptyApiResult)

        when (val value = value) {
            is ApiMessageResult -> {
                // The payload is cast without a check; a null payload becomes an empty list.
                @Suppress("UNCHECKED_CAST")
                val similarUsers = (value.data as List<Nothing>?) ?: emptyList()
                if (similarUsers.isNotEmpty()) {
                    // similarUsersAdapter must be assigned before a non-empty result arrives,
                    // since the !! throws otherwise.
                    activity.similarUsersAdapter!!.submitList(similarUsers)
                } else {
                    // The section is hidden on an empty result and nothing in this handler shows
                    // it again.
                    activity.binding.similarUsersSection.root.hide()
                }
            }
            is ApiErrorResult -> activity.showError(value)
        }
    }

    /**
     * The first tab is always added; the second needs experiences or studies, the third needs
     * preferences or a salary, and the fourth appears when evaluation is disabled or an evaluation
     * exists.
     */
    private fun setupTabLayout(resumeData: ResumeData) {
        val tabLayout = activity.binding.tabLayout
        // Ids 0 to 3 are what the listener switches on, because skipped tabs shift positions: with
        // no background and no preferences, the tabs at positions 0 and 1 carry ids 0 and 3.
        val firstTab = tabLayout.newTab().apply {
            id = 0
            text = activity.getString(R.string.cv_edit_first_tab_title)
            tabLayout.isSelected = activity.selectedTab == 0
        }
        tabLayout.addTab(firstTab)

        if (!resumeData.experiences.isNullOrEmpty() || !resumeData.studies.isNullOrEmpty()) {
            val secondTab = tabLayout.newTab().apply {
                id = 1
                text = activity.getString(R.string.cv_edit_second_tab_title)
                tabLayout.isSelected = activity.selectedTab == 1
            }
            tabLayout.addTab(secondTab)
        }

        val preferences = resumeData.preferences
        if (!preferences.isNullOrEmpty() || resumeData.expectedSalary != null) {
            val thirdTab = tabLayout.newTab().apply {
                id = 2
                text = activity.getString(R.string.cv_edit_third_tab_title)
                tabLayout.isSelected = activity.selectedTab == 2
            }
            tabLayout.addTab(thirdTab)
        }

        if (!activity.viewModel.evaluationEnabled || resumeData.application?.evaluation != null) {
            val fourthTab = tabLayout.newTab().apply {
                id = 3
                text = activity.getString(R.string.cv_view_tab_administration)
                tabLayout.isSelected = activity.selectedTab == 3
            }
            tabLayout.addTab(fourthTab)
        }

        // The banner is shown when the stored resume has no preferences and hidden otherwise.
        activity.lifecycleScope.launch {
            activity.viewModel.resumeData?.let {
                val preferences = it.preferences
                activity.binding.bannerView.root.setVisible(preferences.isNullOrEmpty())
            }
        }

        // Registered after the tabs are added, so the automatic selection that addTab makes for
        // the first tab in an empty TabLayout does not reach it, and the cards keep their prior
        // visibility until a tab is chosen. Each branch shows one card and hides the other three.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.id) {
                        0 -> {
                            activity.binding.informationCard.show()
                            activity.binding.backgroundCard.hide()
                            activity.binding.skillsCard.hide()
                            activity.binding.administrationCard.hide()
                        }
                        1 -> {
                            activity.binding.backgroundCard.show()
                            activity.binding.informationCard.hide()
                            activity.binding.skillsCard.hide()
                            activity.binding.administrationCard.hide()
                        }
                        2 -> {
                            activity.binding.skillsCard.show()
                            activity.binding.informationCard.hide()
                            activity.binding.backgroundCard.hide()
                            activity.binding.administrationCard.hide()
                        }
                        3 -> {
                            activity.binding.administrationCard.show()
                            activity.binding.skillsCard.hide()
                            activity.binding.informationCard.hide()
                            activity.binding.backgroundCard.hide()
                        }
                    }
                }
            }

            // Only selection changes the cards; unselecting and reselecting leave them as they
            // are.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    companion object {
        /**
         * Mode value that selects resume rendering in handle; any other value selects the
         * similar-users path.
         */
        const val MODE_CV = 0
    }
}
