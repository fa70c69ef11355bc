/*
 * Supplies list rows of one of three kinds, fixed per instance by viewKind: job title autocomplete
 * results, workplace tooltips or query suggestions. Rows are appended through addAll, which fills
 * both the ArrayAdapter's own list and a parallel items list. getItemViewType, isEnabled and
 * getView read items by position and cast each entry to the model type of the current kind.
 * getView inflates a fresh layout for every row and wraps it in a binding built by hand. It stores
 * that binding in the shared binding field and fills it through the typed getters and the property
 * extensions at the end of the file.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.filterable.EmployerTooltip
import ro.cyvivan.app.entity.openapi.QuerySuggestionResultItem

/**
 * Passes resource 0 to ArrayAdapter because getView is overridden and does not call the base
 * version. viewKind should be one of the companion constants; any other value takes the
 * query-suggestion paths.
 */
class SearchSuggestionAdapter(
    context: Context,
    private val viewKind: Int
) : ArrayAdapter<Any>(context, 0) {
    /**
     * Mirrors the ArrayAdapter's list. getCount comes from the base class, while view types,
     * enabled state and row content are looked up here by the same position, so both lists must
     * hold the same entries in the same order.
     */
    private val items = arrayListOf<Any>()

    /**
     * All three branches do the same thing: they append to the base list and to items in one call,
     * which keeps positions aligned. Only this method feeds items, so entries added through other
     * ArrayAdapter methods have no counterpart here.
     */
    override fun addAll(collection: Collection<Any>) {
        when (viewKind) {
            SUGGESTION_JOB_TITLE -> {
                super.addAll(collection)
                items.addAll(collection)
            }
            TOOLTIP_WORKPLACE -> {
                super.addAll(collection)
                items.addAll(collection)
            }
            else -> {
                super.addAll(collection)
                items.addAll(collection)
            }
        }
    }

    /**
     * Holds the binding of whichever row getView built last. Each getView call overwrites it
     * before reading it back, so it describes one row at a time.
     */
    lateinit var binding: ViewBinding
    /**
     * Each getter casts the shared binding and throws ClassCastException if it holds the other
     * type. getView calls them only right after storing a binding of the matching type.
     */
    private fun getTooltipBinding() = binding as ActivityActivationServiceListsBinding
    private fun getJobTitleBinding() = binding as SelectedOptionsBinding
    private fun getSuggestionBinding() = binding as SelectedOptionsBinding

    /**
     * Must exceed every value getItemViewType returns for the same kind. Job titles use 0 to 4,
     * hence 5; workplaces use the base type 0, hence 1; query suggestions use 0 to 10, hence 11.
     */
    override fun getViewTypeCount(): Int {
        return when (viewKind) {
            SUGGESTION_JOB_TITLE -> 5
            TOOLTIP_WORKPLACE -> 1
            else -> 11
        }
    }

    /**
     * For job titles, an occupation with a description gets 1, and one whose description is null
     * or blank (for example "  ") gets 2. For query suggestions, entry types share 5 with any
     * unlisted string, so "jobs" and "popular_searches_header" also get 5.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewKind) {
            SUGGESTION_JOB_TITLE -> {
                val item = items[position] as JobTitleAutocompleteResult
                when (item.type) {
                    "occupation" -> if (!item.description.isNullOrBlank()) 1 else 2
                    "display_text_job" -> 3
                    "job" -> 0
                    else -> 4
                }
            }
            TOOLTIP_WORKPLACE -> {
                // The base ArrayAdapter returns 0 here for every row.
                super.getItemViewType(position)
            }
            TOOLTIP_QUERY_SUGGESTION -> {
                when ((items[position] as QuerySuggestionResultItem).type) {
                    "my_jobs" -> 2
                    "title" -> 0
                    "title_header" -> 3
                    "jobs_header" -> 8
                    "resume_searches_header" -> 10
                    "recent_searches_header" -> 7
                    "saved_searches_header" -> 6
                    "popular_searches" -> 9
                    "recent_searches" -> 5
                    "resume_searches" -> 5
                    "saved_searches" -> 5
                    "resume_search_alerts_header" -> 4
                    "resume_search_alert" -> 1
                    else -> 5
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * A workplace row is selectable only when claimed is exactly false: true and null both disable
     * it.
     */
    override fun isEnabled(position: Int): Boolean {
        return when (viewKind) {
            TOOLTIP_WORKPLACE -> (items[position] as EmployerTooltip).claimed == false
            else -> super.isEnabled(position)
        }
    }

    /**
     * Ignores convertView and inflates a new layout on every call, so each returned row owns its
     * own views; the binding built for that row replaces the shared binding field.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (viewKind) {
            SUGGESTION_JOB_TITLE -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_job_title_autocomplete_result, parent, false)
                // Each lookup throws NullPointerException naming the resource if the layout lacks
                // a required view, so a layout change fails at the first row drawn.
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle)
                    )
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                    )
                // The root is cast to LinearLayout, so this layout's root must be one. The header
                // and title used below are this binding's views as exposed by the extensions at
                // the end of the file.
                binding = SelectedOptionsBinding(view as LinearLayout, subtitleText, titleText, 2)
                val item = items[position] as JobTitleAutocompleteResult
                // Only the view a case fills is made visible; because the layout is freshly
                // inflated, the other view keeps the visibility the layout gives it.
                when (item.type) {
                    "occupation" -> getJobTitleBinding().apply {
                        title.text = item.name
                        // Occupations with a description get the content_paste icon and those
                        // without get the search icon; the same test picks view type 1 or 2.
                        if (!item.description.isNullOrBlank()) {
                            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and
                            // bottom drawable resource IDs, with 0 meaning none, so only a left
                            // icon is set.
                            title.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.content_paste_24,
                                0,
                                0,
                                0
                            )
                        } else {
                            title.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.baseline_search_24,
                                0,
                                0,
                                0
                            )
                        }
                        title.visibility = View.VISIBLE
                    }.root
                    "display_text_job" -> getJobTitleBinding().apply {
                        // Kotlin's uppercase() uses the invariant locale, so the header is
                        // capitalized the same way on every device.
                        header.text = header
                            .context
                            .getString(R.string.job_add_previous_jobs)
                            .uppercase()
                        header.visibility = View.VISIBLE
                    }.root
                    "job" -> getJobTitleBinding().apply {
                        title.text = item.name
                        title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.baseline_history_24,
                            0,
                            0,
                            0
                        )
                        title.visibility = View.VISIBLE
                    }.root
                    else -> getJobTitleBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.job_add_label_preselected_type_template)
                            .uppercase()
                        header.visibility = View.VISIBLE
                    }.root
                }
            }
            TOOLTIP_WORKPLACE -> {
                val item = items[position] as EmployerTooltip
                // With a null parent, the inflater builds no LayoutParams for the root, so the
                // root's layout_ attributes are not applied.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_workplace_tooltip, null, false)
                val claimedInfoText = ViewBindings.findChildViewById<TextView>(view, R.id.claimed_info)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.claimed_info)
                    )
                val locationText = ViewBindings.findChildViewById<TextView>(view, R.id.location)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.location)
                    )
                val logoImage = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.logo)
                    )
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                    )
                // The root must be a ConstraintLayout, or the cast throws.
                binding = ActivityActivationServiceListsBinding(
                    view as ConstraintLayout,
                    claimedInfoText,
                    locationText,
                    logoImage,
                    titleText,
                    21
                )
                getTooltipBinding().apply {
                    nameView.text = item.name
                    locationView.text = item.location
                    // Passes claimed == true, so a null claimed is treated like false for this
                    // note, while isEnabled still disables that row.
                    claimedInfo.setVisible(item.claimed == true)
                    // Glide loads the logo into the ImageView and shows a drawable made from the
                    // employer name while it loads.
                    Glide.with(context)
                        .load(item.logo)
                        .placeholder(CompanyNameTagDrawable.create(context, item.name))
                        .into(logoView)
                }.root
            }
            else -> {
                // Covers TOOLTIP_QUERY_SUGGESTION and any other viewKind, so every item here must
                // be a QuerySuggestionResultItem.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_query_suggestion, parent, false)
                val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.header)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
                    )
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                    )
                // Built from R.id.header and R.id.title, which the header and title extensions
                // below read back.
                binding = SelectedOptionsBinding(view as LinearLayout, headerText, titleText, 3)
                val item = items[position] as QuerySuggestionResultItem
                // Entry types put item.name in title and hide header; header types show an
                // uppercased string in header and hide title. A type with no case here falls to
                // the last branch and is drawn as a header with label_myjobs_title.
                when (item.type) {
                    "my_jobs" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "title" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "title_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.header_menu_candidates)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "jobs" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "jobs_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.jobs_title)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "resume_searches_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.header_autocomplete_placeholder_talents)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "recent_searches_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.job_search_recent_searches)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "saved_searches_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.job_search_saved_searches)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "resume_search_alerts_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.account_settings_label_alert)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "popular_searches_header" -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.user_popular_searches)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                    "popular_searches" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "recent_searches" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "resume_searches" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "saved_searches" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    "resume_search_alert" -> getSuggestionBinding().apply {
                        header.hide()
                        title.text = item.name
                        title.show()
                    }.root
                    else -> getSuggestionBinding().apply {
                        header.text = header
                            .context
                            .getString(R.string.label_myjobs_title)
                            .uppercase()
                        header.show()
                        title.hide()
                    }.root
                }
            }
        }
    }

    /**
     * These are the values accepted as viewKind; they select branches in every override and are
     * not view types themselves.
     */
    companion object {
        const val SUGGESTION_JOB_TITLE = 0
        const val TOOLTIP_WORKPLACE = 1
        const val TOOLTIP_QUERY_SUGGESTION = 2
    }
}

// The shared bindings' views under the names the rows use: a suggestion row's header and title,
// a workplace row's name, location, claimed note and logo.
private val SelectedOptionsBinding.header get() = optionsView
private val SelectedOptionsBinding.title get() = titleView
/**
 * These casts throw ClassCastException if the binding's view is not a TextView or ImageView;
 * claimedInfo is returned without a cast.
 */
private val ActivityActivationServiceListsBinding.nameView get() = recyclerViewAgencySection as TextView
private val ActivityActivationServiceListsBinding.locationView get() = close as TextView
private val ActivityActivationServiceListsBinding.claimedInfo get() = bottomSpacing
private val ActivityActivationServiceListsBinding.logoView get() = fabSave as ImageView
