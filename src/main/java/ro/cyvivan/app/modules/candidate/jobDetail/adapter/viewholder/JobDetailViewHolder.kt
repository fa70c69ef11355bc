/*
 * Renders one job-detail screen state into a scrolling detail layout: a loading shimmer, an error
 * toast, or the full job with company header, salary, career levels, locations, details, an HTML
 * description, languages, benefits, application stats, similar jobs, owner actions and candidate
 * actions. The adapter calls bind, which calls bindJobDetail. That method rebuilds the three list
 * adapters, fills every section, then calls bindActions for the candidate action bar. Only after
 * that does it replay any trigger action by clicking the views that bindActions has just wired.
 * Each user tap is passed to the host screen by casting the stored activity back to JobDetailView.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.DetailScrollBinding
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.drawable
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.isValidGlideContext
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobDataListAdapter
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper
import ro.cyvivan.app.modules.common.jobDetail.adapter.JobDetailBenefitAdapter
import ro.cyvivan.app.modules.common.jobDetail.view.JobDetailView
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

/**
 * View holder for the whole detail page. All state lives in the binding and the adapters, and
 * every bind rewrites it, so the holder can be bound again with a new state.
 */
internal class JobDetailViewHolder(activity: JobDetailView, cvActionHelper: CvStatusHelper, binding: DetailScrollBinding) :
    BaseViewHolder<JobDetailScreenState>(binding.root) {

    /**
     * Stored as AppCompatActivity but always built from a JobDetailView, so every callback casts
     * it back to JobDetailView to reach the screen's handlers.
     */
    private val activity: AppCompatActivity = activity
    private val cvActionHelper: CvStatusHelper = cvActionHelper
    private val binding: DetailScrollBinding = binding
    /**
     * Both lateinit adapters are reassigned at the start of every bindJobDetail call, so they are
     * ready before any submitList that follows.
     */
    private lateinit var spokenLanguageAdapter: SpokenLanguageAdapter
    private lateinit var benefitAdapter: JobDetailBenefitAdapter
    /**
     * Built lazily from the same activity on first use. It feeds the similar-jobs adapter, and its
     * authManagerLazy decides in bindActions whether the user counts as authenticated.
     */
    private val jobListHelper by lazy { JobActionHelper(activity) }
    private lateinit var similarJobAdapter: JobDataListAdapter

    /**
     * Delegates straight to bindJobDetail, which handles the loading, error and content states.
     */
    override fun bind(data: JobDetailScreenState) {
        bindJobDetail(data)
    }

    /**
     * Creates new adapters and attaches them on every call, so a rebind never keeps listeners from
     * an earlier state. It then branches on the loading flag, the error message and the content,
     * in that order of priority.
     */
    fun bindJobDetail(jobDetailScreenState: JobDetailScreenState) {
        similarJobAdapter = JobDataListAdapter(jobListHelper, false).apply {
            itemClickListener = { job ->
                (activity as JobDetailView).onJobClicked(
                    job
                )
            }
        }
        // Fling handling and scroll listeners are removed from the similar-jobs grid, so it
        // scrolls only as part of the outer page.
        with(binding.gridRecyclerView) {
            adapter = similarJobAdapter
            onFlingListener = null
            clearOnScrollListeners()
        }
        spokenLanguageAdapter = SpokenLanguageAdapter().apply {
            itemClickListener = { language ->
                (activity as JobDetailView).onSpokenLanguageClicked(
                    language
                )
            }
        }
        benefitAdapter = JobDetailBenefitAdapter()
        benefitAdapter.itemClickListener = { benefit ->
            (activity as JobDetailView).onBenefitClicked(benefit)
        }
        with(binding) {
            with(secondaryRecyclerView) {
                // Example of the rounding for the spacing: at density 2.75, 4 * 2.75 + 0.5 = 11.5,
                // which truncates to 11 px. The count check stops a second decoration from
                // stacking spacing each time the holder is rebound.
                layoutManager = FlexboxLayoutManager(itemView.context)
                // 4dp converted to pixels
                if (itemDecorationCount == 0) addItemDecoration(
                    SpacesItemDecoration(
                        (4 * itemView.context.resources.displayMetrics.density + 0.5f).toInt()
                    )
                )
                onFlingListener = null
                setHasFixedSize(false)
                adapter = spokenLanguageAdapter
            }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(itemView.context)
                onFlingListener = null
                setHasFixedSize(false)
                adapter = benefitAdapter
            }
        }

        val isLoading = jobDetailScreenState.isLoading
        val loadingError = jobDetailScreenState.errorMessage
        val jobDetail = jobDetailScreenState.jobDetail
        with(binding) {
            // Loading takes priority over an error. The shimmer placeholder is shown, the content
            // is hidden, and return@with skips the rest of the binding.
            if (isLoading) {
                menuBinding.root.show()
                scrollView.hide()
                menuBinding.shimmerContainer.startShimmer()
                return@with
            } else if (loadingError != null) {
                menuBinding.root.show()
                menuBinding.shimmerContainer.startShimmer()
                Toast.makeText(
                    itemView.context,
                    loadingError,
                    Toast.LENGTH_SHORT
                ).show()
                return@with
            } else {
                menuBinding.root.hide()
                menuBinding.shimmerContainer.stopShimmer()
                scrollView.show()

                val jdDetailCard = footerBinding.container
                // These views are cast to concrete widget types. If the layout holds a different
                // view type, the cast throws ClassCastException.
                val subTitleView = footerBinding.root as TextView
                val imageButtonView = footerBinding.logo as ImageView

                jdDetailCard.setSafeOnClickListener {
                    (activity as JobDetailView).onCompanyClicked(jobDetail)
                }
                labelView.text = jobDetail?.title.orEmpty()

                // The workplace is preferred over the employer for the logo, name, rating and
                // subtitle. The id falls back to 0 when there is no employer id.
                val logoUrl =
                    jobDetail?.workplace?.logoUrl ?: jobDetail?.employer?.employerLogo.orEmpty()
                val name = jobDetail?.workplace?.name ?: jobDetail?.employer?.employerName
                val id = jobDetail?.employer?.employerId ?: 0
                // The Glide request only starts when the context extension says the context can be
                // used, so the logo is simply not loaded otherwise. The name-tag drawable built
                // from the name and id is the placeholder shown while the logo loads.
                if (itemView.context.isValidGlideContext()) {
                    Glide.with(itemView.context)
                        .asDrawable()
                        .load(logoUrl)
                        .apply(
                            RequestOptions().placeholder(
                                NameTagDrawable.create(
                                    itemView.context,
                                    name,
                                    id
                                )
                            )
                        )
                        .into(imageButtonView)
                }

                subTitleView.text = jobDetail?.workplace?.name ?: jobDetail?.employer?.employerName.orEmpty()

                // Elvis binds tighter than ==, so this reads as (workplace flag ?: employer flag)
                // == true. A null flag on both sides gives false.
                val showRating = jobDetail?.workplace?.showRating ?: jobDetail?.employer?.showRating == true
                // The rating bar appears only when rating is allowed and non-zero. A missing
                // rating becomes 0f and stays hidden.
                val rating = jobDetail?.workplace?.rating ?: jobDetail?.employer?.rating ?: 0f
                (footerBinding.content as RatingBar).setVisible(showRating && rating != 0f)
                (footerBinding.content as RatingBar).rating = rating

                val salary = jobDetail?.salary.orEmpty()
                val confidential = jobDetail?.salaryConfidential ?: false
                val estimatedSalary = jobDetail?.estimatedSalary.orEmpty()
                with(tertiaryBinding) {
                    val salaryIcon = aidBoxIcon as ImageView
                    val salaryValue = aidBoxTitle as TextView
                    root.show()
                    // When the salary is public, it is wrapped in bold HTML and shown with the
                    // euro icon.
                    if (!confidential) {
                        salaryValue.text =
                            "<b>$salary</b>".fromHtml()
                        salaryIcon.setImageResource(R.drawable.ic_euro_symbol_resized_16)
                    } else {
                        salaryValue.text =
                            itemView.context.getString(R.string.job_detail_confidential_salary)
                        salaryValue.setTypeface(
                            null,
                            Typeface.BOLD
                        )
                        // Resource 0 clears the icon for a confidential salary. The estimate line
                        // is shown only when there is a non-empty estimate, e.g. the estimate
                        // label followed by the value.
                        salaryIcon.setImageResource(0)
                        if (estimatedSalary.isNotEmpty()) {
                            with(salaryEstimateView) {
                                show()
                                text = String.format(
                                    "%s %s",
                                    itemView.context.getString(R.string.salary_estimate_similar_employees),
                                    estimatedSalary
                                )
                            }
                        }
                    }
                }
                val careerLevels = jobDetail?.careerLevels
                // Null or empty career levels hide the row. Otherwise the levels with a null name
                // are skipped, e.g. [Junior, null, Mid] becomes "Junior, Mid".
                if (careerLevels.isNullOrEmpty()) {
                    toolbarBinding.root.hide()
                } else {
                    val careerLevelString = ArrayList<String>().apply {
                        careerLevels.forEach {
                            it.name?.also { name ->
                                add(name)
                            }
                        }
                    }.joinToString(", ")
                    toolbarBinding.root.show()
                    (toolbarBinding.aidBoxTitle as TextView).text = careerLevelString
                    (toolbarBinding.aidBoxIcon as ImageView).setImageResource(R.drawable.ic_work_resized_16)
                }

                val locations = jobDetail?.locations
                val isRemote = jobDetail?.remote == true
                val partialRemote = jobDetail?.partialRemote
                // fullLocalities keeps every location name and is shown only when the row is
                // tapped. extraLocalities records whether there was more than one location, which
                // decides whether the tap handler is set.
                var fullLocalities = ""
                val localities: String
                var extraLocalities = 0
                // A remote job shows only the bold remote label and ignores the location list.
                if (isRemote) {
                    actionBarBinding.root.show()
                    localities =
                        "<b>" + itemView.context.getString(R.string.job_add_label_remote) + "</b>"
                } else {
                    val localitiesList = arrayListOf<String>()
                    val fullLocalitiesList = arrayListOf<String>()
                    if (!locations.isNullOrEmpty()) {
                        localitiesList.add(
                            StringBuilder().apply {
                                append(locations[0].name.orEmpty())

                                // With several locations only the first is shown, followed by a
                                // coloured "(more)" suffix. For [A, B, C] the row reads "A
                                // (more)", and a tap shows "A, B, C".
                                if (locations.size > 1) {
                                    extraLocalities = 1
                                    append(
                                        "<font color=\"${
                                            ContextCompat.getColor(
                                                itemView.context,
                                                R.color.primary
                                            )
                                        }\"> (${itemView.context.getString(R.string.cv_action_more)})</font>"
                                    )
                                }
                            }.toString()
                        )
                        fullLocalitiesList.addAll(locations.map { it.name.orEmpty() })
                    }
                    // Only a partialRemote of true appends the bold partial-remote label. It goes
                    // into both the short and the full string, e.g. "A (more), Partial remote".
                    partialRemote?.takeIf {
                        it
                    }?.run {
                        val remote = "<b>" + itemView.context.getString(R.string.job_add_label_partial_remote) + "</b>"
                        localitiesList.add(remote)
                        fullLocalitiesList.add(remote)
                    }
                    localities = localitiesList.joinToString(", ")
                    fullLocalities = fullLocalitiesList.joinToString(", ")
                }
                // The row is hidden when nothing was collected: no remote flag, no locations and
                // no partial remote.
                if (localities.isNotBlank()) {
                    actionBarBinding.root.show()
                    with(actionBarBinding) {
                        (aidBoxTitle as TextView).text = localities.fromHtml()
                        (aidBoxIcon as ImageView).setImageResource(R.drawable.baseline_location_resized_16)
                        // The tap handler exists only when there were extra locations. It replaces
                        // the short text with the full list and does not switch back.
                        if (extraLocalities != 0) {
                            root.setSafeOnClickListener {
                                (aidBoxTitle as TextView).text = fullLocalities.fromHtml()
                            }
                        }
                    }
                } else {
                    actionBarBinding.root.hide()
                }

                // Missing values default to an empty list, 0 vacancies and no relocation, so each
                // one simply adds no entry to the details row.
                val employmentTypes = jobDetail?.employmentTypes ?: emptyList()
                val vacancies = jobDetail?.vacancies ?: 0
                val relocation = jobDetail?.relocation ?: false
                val detailsList = arrayListOf<String>()

                if (employmentTypes.isNotEmpty()) {
                    detailsList.add(
                        employmentTypes.joinToString(", ")
                    )
                }

                // The vacancy count chooses the suffix: 1 gives "1 " plus the singular suffix, 3
                // gives "3 " plus the plural suffix, and 0 or less adds nothing.
                if (vacancies == 1) {
                    detailsList.add(
                        vacancies.toString() + " " + itemView.context.getString(R.string.job_detail_vacancy_suffix)
                    )
                } else if (vacancies > 1) {
                    detailsList.add(
                        vacancies.toString() + " " + itemView.context.getString(R.string.job_detail_vacancies_suffix)
                    )
                }

                if (relocation) {
                    detailsList.add(
                        itemView.context.getString(R.string.job_detail_relocation)
                    )
                }

                // The details row joins whatever parts were collected with ", " and is hidden when
                // there are none.
                if (detailsList.isNotEmpty()) {
                    progressBinding.root.show()
                    with(progressBinding) {
                        (aidBoxTitle as TextView).text = detailsList.joinToString(", ")
                    }
                } else {
                    progressBinding.root.hide()
                }

                val desc = jobDetail?.description
                with(webView) {
                    // The overview mode and wide viewport settings work with the viewport meta tag
                    // in the generated HTML to fit the description to the screen width.
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    webViewClient =
                        JobDescriptionWebViewClient()
                    // The alpha byte is masked off and the colour is padded to six hex digits
                    // before being handed to cssColor. For example, 0xFF0000FF becomes "0000ff".
                    // The result is used as the page background.
                    val surfaceColorString = com.facebook.appevents.ml.InterviewSheetAndCssColor.cssColor(
                        String.format(
                            "%06x",
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.surface
                            ).and(0x00ffffff)
                        )
                    )
                    // The text colour goes through the same conversion and becomes the CSS body
                    // colour, so the description follows the app's surface colours.
                    val onSurfaceStrongColorString = com.facebook.appevents.ml.InterviewSheetAndCssColor.cssColor(
                        String.format(
                            "%06x",
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.onSurfaceStrong
                            ).and(0x00ffffff)
                        )
                    )
                    // Characters that would break a data URL are percent-encoded
                    val localValue = StringBuilder().apply {
                        // Example of the encoding: "50% off? #1" is loaded as "50%25 off%3f %231".
                        // A null or empty description leaves an empty body.
                        if (!desc.isNullOrEmpty()) {
                            desc.toCharArray().forEach {
                                when (it) {
                                    '?' -> append("%3f")
                                    '#' -> append("%23")
                                    '%' -> append("%25")
                                    '\'' -> append("%27")
                                    else -> append(it)
                                }
                            }
                        }
                    }
                    // The charset meta tag matches the "UTF-8" encoding that is passed to
                    // loadData.
                    val jobDescriptionHeader =
                        "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                    val jobDescriptionViewPort =
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    // The style rule keeps images inside the page width and applies the computed
                    // background and text colours to the body.
                    val jobDescriptionStyle =
                        "<style>img, .img-responsive {display: block; max-width: 100%; height: auto;vertical-align: middle;border: 0;} body {font-size:16; background-color: $surfaceColorString; color: $onSurfaceStrongColorString;}</style>"
                    val jobHtml =
                        "$jobDescriptionHeader$jobDescriptionViewPort$jobDescriptionStyle</head><body>$localValue</body></html>"
                    loadData(jobHtml, "text/html", "UTF-8")
                }

                // The language list is hidden when the job has no spoken languages. A null list
                // both hides it and submits null to the adapter.
                val hasSpokenLanguages = jobDetail?.spokenLanguages?.isNotEmpty() ?: false
                secondaryRecyclerView.setVisible(hasSpokenLanguages)
                spokenLanguageAdapter.submitList(jobDetail?.spokenLanguages?.map { it.copy() }, null)

                // The benefits section is shown only for a non-empty benefit list.
                val hasBenefits = !jobDetail?.benefits.isNullOrEmpty()
                with(contentLayout) {
                    setVisible(hasBenefits)
                }
                benefitAdapter.submitList(jobDetail?.benefits?.map { it.copy() }, null)

                // Application stats exist only in some states. When they are null, the
                // applications line and the status block are hidden.
                val stats = jobDetailScreenState.applicationStats
                val totalViews = jobDetail?.totalViews
                tvJobApplications.setVisible(stats != null)
                statusBinding.root.setVisible(stats != null)
                // The applications count comes from the stat with id 0 and falls back to 0 when
                // that stat is missing.
                tvJobApplications.text = "${itemView.context.getString(R.string.cv_filter_applicants)}: ${
                    stats?.find { it.id == 0 }?.nrApplications ?: 0
                }"
                // A tap hands the whole stats list to the screen's counter setup. When stats is
                // null the tap does nothing.
                tvJobApplications.setSafeOnClickListener {
                    stats?.let {
                        (activity as JobDetailView).setupCompanyCounters(
                            it
                        )
                    }
                }
                with(statusBinding) {
                    // Each status view shows the stat with its own id as "label (count)" and opens
                    // the applications for that id. When the id is absent, the view keeps whatever
                    // text and listener it had before.
                    with(titleView) {
                        stats?.find { it.id == 1 }?.let { stat ->
                            text = "${stat.label} (${stat.nrApplications})"
                            setOnClickListener { (activity as JobDetailView).navigateToApplications(stat.id) }
                        }
                    }
                    // This view and extraStatusView are made visible on every bind, even when
                    // their stat is missing.
                    with(statusBinding.contentView as TextView) {
                        show()
                        stats?.find { it.id == 2 }?.let { stat ->
                            text = "${stat.label} (${stat.nrApplications})"
                            setOnClickListener { (activity as JobDetailView).navigateToApplications(stat.id) }
                        }
                    }
                    with(hintView) {
                        stats?.find { it.id == 21 }?.let { stat ->
                            text = "${stat.label} (${stat.nrApplications})"
                            setOnClickListener { (activity as JobDetailView).navigateToApplications(stat.id) }
                        }
                    }
                    with(captionView) {
                        stats?.find { it.id == 3 }?.let { stat ->
                            text = "${stat.label} (${stat.nrApplications})"
                            setOnClickListener { (activity as JobDetailView).navigateToApplications(stat.id) }
                        }
                    }
                    with(valueView) {
                        stats?.find { it.id == 23 }?.let { stat ->
                            text = "${stat.label} (${stat.nrApplications})"
                            setOnClickListener { (activity as JobDetailView).navigateToApplications(stat.id) }
                        }
                    }
                    with(extraStatusView) {
                        show()
                        // The stat with id -1 opens the candidate list rather than an applications
                        // filter.
                        stats?.find { it.id == -1 }?.let { stat ->
                            text = "${stat.label} (${stat.nrApplications})"
                            setOnClickListener { (activity as JobDetailView).navigateToCandidates() }
                        }
                    }
                    // The stat with id -2 shows only its label, without a count, and opens all
                    // candidates.
                    with(actionLinkView) {
                        stats?.find { it.id == -2 }?.let { stat ->
                            text = stat.label
                            setSafeOnClickListener { (activity as JobDetailView).onAllCandidatesClicked() }
                        }
                    }
                }
                // The view count appears only when both stats and totalViews are present. For
                // example, 120 views reads "120 " followed by the lowercased view label.
                if (stats != null && totalViews != null) {
                    jobViewsTextView.show()
                    jobViewsTextView.text =
                        "$totalViews ${itemView.context.getString(R.string.company_job_view_count).lowercase()}"
                }

                val similarJobs = jobDetailScreenState.similarJobList
                val similarJobsSize = jobDetailScreenState.totalNrSimilarJobs
                footerLayout.setVisible(similarJobs.isNotEmpty())
                // The "more" link appears only when there are more than 5 similar jobs in total,
                // e.g. 7 shows it and 5 hides it, whatever the size of the list shown.
                similarJobsMore.setVisible(similarJobsSize > 5)

                similarJobAdapter.submitList(similarJobs.toList(), null)
                similarJobsMore.setOnClickListener {
                    (activity as JobDetailView).navigateToSimilarJobs()
                }

                // This must run before the trigger-action switch below, because that switch clicks
                // buttons whose listeners are set here.
                bindActions(jobDetail, jobDetailScreenState.jobDetailActions)

                val jobDetailOwnerActions = jobDetailScreenState.jobDetailOwnerActions
                with(bottomBinding) {
                    // Owner controls: the container shows whenever owner actions exist, suspend
                    // shows only when suspend is true, and activate shows only when
                    // eligibleForInstantActivation is true.
                    container.setVisible(jobDetailOwnerActions != null)
                    logo.show()
                    logo.setSafeOnClickListener {
                        (activity as JobDetailView).onJobDetailOptionClicked()
                    }
                    (root as View).setVisible(
                        jobDetailOwnerActions != null && jobDetailOwnerActions.suspend == true
                    )
                    (root as View).setSafeOnClickListener { (activity as JobDetailView).onJobDetailSuspendClicked() }
                    (content as View).setVisible(
                        jobDetailOwnerActions != null && jobDetailOwnerActions.eligibleForInstantActivation == true
                    )
                    (content as View).setSafeOnClickListener { (activity as JobDetailView).onJobDetailActivateClicked() }
                }
                // A pending trigger action is replayed by clicking the already-wired button, so it
                // goes through the same handler as a user tap. Both favorite values click the save
                // icon, which calls onSaveClicked. Any unmatched value does nothing.
                when (jobDetailScreenState.triggerAction) {
                    "favorite" -> {
                        with(listBinding) {
                            actionView.performClick()
                        }
                    }

                    "undo_favorite" -> {
                        with(listBinding) {
                            actionView.performClick()
                        }
                    }

                    "apply" -> {
                        with(listBinding) {
                            buttonView.performClick()
                        }
                    }

                    "evaluate" -> {
                        // "evaluate" clicks the empty-evaluation details view, which calls
                        // onEvaluateWorkplaceClicked with the current job.
                        emptyBinding.details.performClick()
                    }
                }
            }
        }
    }

    /**
     * Binds the applied and viewed header, the evaluation card or its empty prompt, and the apply,
     * save and interview-question bar from the job and its actions. It is called from
     * bindJobDetail, and the trigger-action replay depends on the click listeners it sets.
     */
    fun bindActions(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?) {
        with(binding) {
            with(headerBinding.root) {
                // The header block is visible only when an applied date exists.
                setVisible(
                    !(jobDetailActions?.appliedAt.isNullOrEmpty())
                )
            }
            with(headerBinding) {
                with(titleView) {
                    val appliedAtValue = jobDetailActions?.appliedAt
                    setVisible(!appliedAtValue.isNullOrEmpty())
                    text = itemView.context.getString(
                        R.string.app_job_card_applied_on, appliedAtValue
                    )
                }
                with(subtitleView) {
                    val viewedAtValue = jobDetailActions?.applicationViewedAt
                    setVisible(!viewedAtValue.isNullOrEmpty())
                    // The viewed text is built by replacing the %date% token rather than through
                    // format arguments. A null date leaves an empty string in its place.
                    text = itemView.context.getString(R.string.job_card_viewed_on)
                        .replace("%date%", viewedAtValue.orEmpty())
                }
            }
            with(listBinding.root) {
                // The action bar is shown only when there are actions. The check at the end of
                // this method can hide it again.
                setVisible(jobDetailActions != null)
            }
            // The evaluation area is updated only for a non-workplace job with actions. When
            // workplaceJob is null or true, both evaluation views keep their previous visibility.
            if (jobDetail?.workplaceJob == false && jobDetailActions != null) {
                when {
                    jobDetailActions.evaluation != null -> {
                        sectionBinding.root.show()
                        val evaluation = jobDetailActions.evaluation
                        val reevaluationView = actionButton

                        with(emptyBinding) {
                            root.hide()
                        }
                        with(sectionBinding) {
                            with(root) {
                                show()
                            }
                            // Fills the evaluation card. The summary, the overall score text, for
                            // example "Score 7", and the position title go into the card's views.
                            evaluation?.run {
                                with(jobTitle as TextView) {
                                    text = summary
                                }
                                with(info as TextView) {
                                    text = String.format(
                                        "%s %s",
                                        itemView.context.getString(R.string.bia_evaluate_overall_score),
                                        "$score"
                                    )
                                }
                                with(salaryRange as TextView) {
                                    text = this@run.position.orEmpty()
                                }
                                with(locations as ImageView) {
                                    setImageDrawable(
                                        ContextCompat.getDrawable(
                                            itemView.context,
                                            when (status) {
                                                // Status 1 or 2 gets a thumb up, in the secondary
                                                // colour for 1 and yellow for 2. Any other status,
                                                // including null, gets a red thumb down.
                                                1 -> R.drawable.thumb_up_filled_20dp
                                                2 -> R.drawable.thumb_up_filled_20dp
                                                else -> R.drawable.thumb_down_filled_20dp
                                            }
                                        )
                                    )
                                    setColorFilter(
                                        ContextCompat.getColor(
                                            itemView.context, when (status) {
                                                1 -> R.color.secondary
                                                2 -> R.color.yellow
                                                else -> R.color.red
                                            }
                                        )
                                    )
                                }
                                // A tap on the card opens the full evaluation with this evaluation
                                // object.
                                with(careerLevels as View) {
                                    setSafeOnClickListener {
                                        (activity as JobDetailView).openCandidateEvaluation(this@run)
                                    }
                                }
                                // The re-evaluation button is shown and wired only when
                                // reevaluationNeeded is true. False and null both hide it.
                                when (reevaluationNeeded) {
                                    true -> {
                                        reevaluationView.show()
                                        reevaluationView.setSafeOnClickListener {
                                            (activity as JobDetailView).onReevaluationClicked()
                                        }
                                    }

                                    else -> {
                                        reevaluationView.hide()
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // When there is no evaluation, the empty prompt is shown so the user can
                        // start one. Its tap handler is set just below.
                        emptyBinding.root.show()
                    }
                }
            }
            with(emptyBinding.details) {
                setSafeOnClickListener { (activity as JobDetailView).onEvaluateWorkplaceClicked(jobDetail) }
            }
            with(listBinding) {
                // Any state other than the archived type, including a null job, counts as active.
                val isJobActive = jobDetail?.state != JobState.ARCHIVED.type

                // The apply button is hidden only for an authenticated user who lacks either
                // user-action or apply permission. A signed-out user always sees it.
                val hideJobApply =
                    !(jobDetailActions?.userActionsGranted == true && jobDetailActions.applyGranted == true) && jobListHelper.authManagerLazy.value.isAuthenticated
                val showApply = !hideJobApply

                // Saving requires an active job and either a signed-out user or a user with action
                // permission whose applied flag is false. For example, applied == null hides the
                // save icon for a signed-in user.
                val showSave =
                    isJobActive && (!jobListHelper.authManagerLazy.value.isAuthenticated || (jobDetailActions?.userActionsGranted == true && jobDetailActions.applied == false))

                // Elvis binds tighter than &&, so this means: unanswered questions exist (null
                // counts as none) and an applied date is present.
                val hasInterviewQuestions =
                    jobDetailActions?.unansweredJobInterviewQuestions?.isNotEmpty()
                        ?: false && !jobDetailActions?.appliedAt.isNullOrEmpty()
                val showInterviewQuestions = hasInterviewQuestions
                val applyButton: MaterialButton = buttonView as MaterialButton
                // Only the archived and passive states restyle the button. Other states leave its
                // text, colours and icon as the layout or an earlier bind set them.
                when (jobDetail?.state) {
                    JobState.ARCHIVED.type -> {
                        applyButton.text = itemView.context.getString(R.string.global_bnt_archived_job)
                        applyButton.setTextColor(applyButton.context.color(R.color.onSurfaceStrong))
                        applyButton.backgroundTintList = ColorStateList.valueOf(applyButton.context.color(R.color.primary))
                        applyButton.icon = applyButton.context.drawable(R.drawable.ic_archive_24px)
                        applyButton.iconTint =
                            ColorStateList.valueOf(applyButton.context.color(R.color.onSurfaceStrong))
                    }

                    JobState.PASSIVE.type -> {
                        applyButton.text = itemView.context.getString(R.string.global_bnt_fast_apply_workplace_job)
                        applyButton.setTextColor(applyButton.context.color(R.color.onSurfaceStrong))
                        applyButton.iconTint =
                            ColorStateList.valueOf(applyButton.context.color(R.color.onSurfaceStrong))
                    }
                }
                applyButton.setVisible(showApply)
                val isActive = jobDetail?.state != JobState.ARCHIVED.type
                // No apply listener is set here for an archived job.
                if (isActive) {
                    applyButton.setSafeOnClickListener {
                        (activity as JobDetailView).onApplyClicked(jobDetail, jobDetailActions)
                    }
                }

                with(iconView) {
                    setVisible(showSave)
                    if (showSave) {
                        // Only liked == true shows the filled bookmark. False and null show the
                        // outline. Both open the same save handler, which receives the current
                        // actions.
                        when (jobDetailActions?.liked) {
                            true -> {
                                with(actionView as ImageView) {
                                    setImageResource(R.drawable.ic_bookmark_filled_24px)
                                    setSafeOnClickListener {
                                        (activity as JobDetailView).onSaveClicked(jobDetail, jobDetailActions)
                                    }
                                }
                            }

                            else -> {
                                with(actionView as ImageView) {
                                    setImageResource(R.drawable.ic_bookmark_24px)
                                    setSafeOnClickListener {
                                        (activity as JobDetailView).onSaveClicked(jobDetail, jobDetailActions)
                                    }
                                }
                            }
                        }
                    }
                }
                with(toggleView) {
                    // The interview-questions toggle is shown and wired only when there are
                    // unanswered questions after applying.
                    setVisible(showInterviewQuestions)
                    if (showInterviewQuestions) {
                        setSafeOnClickListener {
                            (activity as JobDetailView).onInterviewQuestionsClicked(
                                jobDetail,
                                jobDetailActions
                            )
                        }
                    }
                }
                with(nameView) {
                    setSafeOnClickListener {
                        (activity as JobDetailView).onInterviewAudioClicked(jobDetail, jobDetailActions)
                    }
                }
                with(stripeView) {
                    setSafeOnClickListener {
                        (activity as JobDetailView).onInterviewTextClicked(jobDetail, jobDetailActions)
                    }
                }
                // When none of apply, save or interview questions is shown, the whole bar is
                // hidden, overriding the visibility set from the actions above.
                if (!showApply && !showSave && !showInterviewQuestions) {
                    root.hide()
                }
            }
        }
    }
}
