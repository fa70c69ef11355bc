/*
 * Inflates activity_cv_view and groups its views into small holder classes, one per CV section,
 * each built from the section's root and the views inside it. All lookups run through v as the
 * properties initialize in declaration order, so a missing id or a wrong type stops construction.
 * Several property names differ from the ids they bind; the id in each initializer is what shows
 * which part of the layout a field is. content is the only mutable member and starts null.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import ro.cyvivan.androidapp.R

/**
 * Binding of activity_cv_view (BaseCvViewActivity and the employer's CV screen): each section under
 * the names its handlers read (CvViewDataHandler, CvViewObserver, CvViewFlowCollector).
 */
class ActivityCvViewBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Returns the view under the root, cast to the field's type. A missing id throws a
     * NullPointerException that names the resource.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * A list section: its root, its RecyclerView, and a Header that wraps a separate header view
     * with its own id.
     */
    class Section(val root: View, val itemList: RecyclerView, val sectionHeader: Header)
    /**
     * Header keeps only the header's root view; its inner views are reached from that root.
     */
    class Header(val root: View)
    class TextSection(val root: View, val humanText: TextView)
    class LabelSection(val root: View, val label: TextView)
    class ChipSection(val root: View, val alternate: ChipGroup)
    class ListSection(val root: View, val applicationsList: RecyclerView)
    /**
     * The evaluation block: summary and score TextViews plus a status ImageView.
     */
    class Evaluation(val root: View, val summaryView: TextView, val scoreView: TextView, val statusIcon: ImageView)
    /**
     * The two preference wrappers are typed LinearLayout, so callers can add or remove child rows
     * in them directly. Each wrapper has its own title TextView.
     */
    class Preferences(
        val root: View, val locationPreferencesTitle: TextView, val locationPreferencesWrapper: LinearLayout,
        val timeAndPayPreferencesTitle: TextView, val timeAndPayPreferencesWrapper: LinearLayout,
        val expectedSalaryTitle: TextView, val expectedSalary: TextView,
    )
    /** The employer's header: the job the CV is seen for, its change button, the status tag, the price, the invoice notice. */
    class Stateful(
        val root: View, val headerView: TextView, val fabView: Button, val subtitleView: TextView, val price: TextView,
        val footerView: View, val valueView: TextView,
    )
    /** The employer's bottom actions: reject, advance the status, contact. */
    class Actions(val root: View, val toggleView: FloatingActionButton, val buttonView: FloatingActionButton, val contactWrapper: View, val fabContact: Button)
    /**
     * Comments holds its list with a load-more button and an add button. Interviews holds a list
     * and a load-more button, with no add button.
     */
    class Comments(val root: View, val list: RecyclerView, val loadMoreComments: Button, val addComment: Button)
    class Interviews(val root: View, val list: RecyclerView, val loadMore: Button)

    val tabLayout: TabLayout = v(R.id.cv_tabs)
    val scroll: NestedScrollView = v(R.id.cv_scroll)
    /**
     * The same NestedScrollView as scroll, under a second name. Both fields point at cv_scroll.
     */
    val nestedScrollViewContent: NestedScrollView = scroll
    val name: TextView = v(R.id.cv_name)
    val headline: TextView = v(R.id.cv_headline)
    val contact: TextView = v(R.id.cv_contact_data)
    val informationCard: View = v(R.id.cv_information_card)
    val backgroundCard: View = v(R.id.cv_background_card)
    val skillsCard: View = v(R.id.cv_skills_card)
    val administrationCard: View = v(R.id.cv_administration_card)
    /**
     * bannerView is a Header built on cv_banner.
     */
    val bannerView = Header(v(R.id.cv_banner))
    /**
     * humanMessageSection wraps cv_summary_section and its cv_summary text. sectionRow, on the
     * next line, wraps cv_tags_section and its cv_tags label.
     */
    val humanMessageSection = TextSection(v(R.id.cv_summary_section), v(R.id.cv_summary))
    val sectionRow = LabelSection(v(R.id.cv_tags_section), v(R.id.cv_tags))
    val evaluationSection = Evaluation(v(R.id.cv_evaluation_section), v(R.id.cv_evaluation_summary), v(R.id.cv_evaluation_score), v(R.id.cv_evaluation_icon))
    /**
     * Experience and education share the Section shape, with different ids for their root, list
     * and header.
     */
    val experienceSection = Section(v(R.id.cv_experience_section), v(R.id.cv_experience_list), Header(v(R.id.cv_experience_header)))
    val educationSection = Section(v(R.id.cv_education_section), v(R.id.cv_education_list), Header(v(R.id.cv_education_header)))
    val skillsSection = ChipSection(v(R.id.cv_skills_section), v(R.id.cv_skills))
    /**
     * notificationSection binds the preferences block: the location and time-and-pay titles with
     * their wrappers, then the expected salary title and value.
     */
    val notificationSection = Preferences(
        v(R.id.cv_preferences_section), v(R.id.cv_location_preferences_title), v(R.id.cv_location_preferences),
        v(R.id.cv_time_pay_preferences_title), v(R.id.cv_time_pay_preferences), v(R.id.cv_expected_salary_title), v(R.id.cv_expected_salary),
    )
    /**
     * miniInterviewSection, and similarUsersSection below it, are both ListSection, so their list
     * field is called applicationsList whatever it shows.
     */
    val miniInterviewSection = ListSection(v(R.id.cv_mini_interview_section), v(R.id.cv_mini_interview_list))
    /**
     * exploreSimilar binds cv_interviews_section, with its list and its more button.
     */
    val exploreSimilar = Interviews(v(R.id.cv_interviews_section), v(R.id.cv_interviews_list), v(R.id.cv_interviews_more))
    val commentsBinding = Comments(v(R.id.cv_comments_section), v(R.id.cv_comments_list), v(R.id.cv_comments_more), v(R.id.cv_comment_add))
    val similarUsersSection = ListSection(v(R.id.cv_similar_section), v(R.id.cv_similar_list))
    /**
     * stateful binds cv_employer_header: the job title, the change-job button, the status tag, the
     * price, and the invoice footer with its text.
     */
    val stateful = Stateful(
        v(R.id.cv_employer_header), v(R.id.cv_job_title), v(R.id.cv_change_job), v(R.id.cv_status_tag), v(R.id.cv_price),
        v(R.id.cv_invoice_footer), v(R.id.cv_invoice_text),
    )
    /**
     * editNotification binds cv_actions_bar: the reject and advance floating buttons, plus the
     * contact wrapper and its button.
     */
    val editNotification = Actions(v(R.id.cv_actions_bar), v(R.id.cv_reject), v(R.id.cv_advance), v(R.id.cv_contact_wrapper), v(R.id.cv_contact))
    /**
     * A spacer bound as a plain View, separate from the section holders.
     */
    val employerCvBottomSpace: View = v(R.id.cv_bottom_space)
    /** Where a subclass puts its own section (the candidate's recent applications). */
    val contentFrame: ViewGroup = v(R.id.cv_content)
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var content: ViewBinding? = null

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout. Inflating with a null parent returns that root
         * itself, and it is then passed to the constructor.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCvViewBinding =
            ActivityCvViewBinding(inflater.inflate(R.layout.activity_cv_view, null, false) as LinearLayout)
    }
}
