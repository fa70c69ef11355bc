/*
 * Applies each value from the employer CV screen's state streams to the views of
 * EmployerCvViewActivity; the branch number given at construction routes every invoke call to one
 * private handler. Most handlers map ApiResponse the same way: an empty result turns loading on, a
 * message result turns it off and updates views, and an error result turns it off and shows the
 * error. Successful account and operation-job results trigger the next load through the view
 * model, so later streams are fed by these callbacks. Clicks and delayed UI work are wired by
 * numeric codes passed to EmployerCvViewClickHandler and EmployerCvViewUiUpdater.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.colorFilter
import ro.cyvivan.app.components.extensions.colorStateList
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toIntNonNull
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.AccountStatus
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Collectors for the state streams shown in [EmployerCvViewActivity];
 * [branch] selects which stream the collected value belongs to.
 */
class CvViewObserver(
    private val activity: EmployerCvViewActivity,
    private val branch: Int
) : suspend (Any?) -> Unit {

    /**
     * Handles the account status. On success it may show an invoice footer, then always requests
     * the CV through loadCv.
     */
    private fun observeAccount(it: ApiResponse<AccountStatus?>) {
        when (it) {
            is EmptyApiResult -> {
                activity.setLoading(true)
            }

            is ApiMessageResult -> {
                activity.setLoading(false)

                // The nullable cast means null data leaves every derived value null, so neither
                // when branch below matches.
                val account = it.data as AccountStatus?
                val orderInfo = account?.orderInfo
                val hasSub = account?.premiumInfo?.hasSubscription
                var paymentInvoiceMessage = ""
                when {
                    // Matches only when the type is exactly "expired" and at least one order
                    // exists. Only the first order is formatted into the invoice text. For
                    // example, orders [A, B] produce the message built from A alone.
                    orderInfo?.type == "expired" && orderInfo.orders?.isNotEmpty() == true -> {

                        account?.orderInfo?.orders?.let { orders ->
                            if (orders.isNotEmpty())
                                paymentInvoiceMessage =
                                    String.format(
                                        activity.getString(R.string.cv_detail_contact_data_invoice),
                                        orders[0]
                                    )
                        }

                        // The footer is shown or hidden only inside this branch. For any other
                        // account state its visibility is left as it was.
                        with(activity.binding.stateful.footerView) {
                            if (paymentInvoiceMessage.isNotBlank()) {
                                show()
                                activity.binding.stateful.valueView.text = paymentInvoiceMessage
                                // Click code 0 selects the footer's action in
                                // EmployerCvViewClickHandler.
                                setSafeOnClickListener(EmployerCvViewClickHandler(activity, 0))
                            } else {
                                hide()
                            }
                        }
                    }

                    // A subscribed account is checked after the expired case and changes no views.
                    hasSub == true -> Unit
                }

                // This runs for every successful response, including null data, so the CV load
                // always follows the account result.
                activity.viewModel.loadCv()
            }

            is ApiErrorResult -> {
                activity.setLoading(false)
                activity.showError(it)
            }
        }
    }

    /**
     * Handles the job that the CV is viewed for. The job title goes to the header, and the
     * floating button forwards its click argument to ApiResponseHandler with code 0 and this job.
     */
    private fun observeOperationJob(it: ApiResponse<OperationJob?>) {
        when (it) {
            is EmptyApiResult -> {
                activity.setLoading(true)
            }

            is ApiMessageResult -> {
                activity.setLoading(false)

                (it.data as OperationJob?)?.let { job ->
                    activity.binding.stateful.headerView.text = job.title
                    with(activity.binding.stateful.fabView) {
                        show()
                        this.setSafeOnClickListener { ApiResponseHandler(0, activity, job).invoke(it) }
                    }
                }

                // Runs even when the job data is null, so the operation load is never skipped
                // after a successful response.
                activity.viewModel.loadOperation()
            }

            is ApiErrorResult -> {
                activity.setLoading(false)
                activity.showError(it)
            }
        }
    }

    /**
     * The response payload is not read here. On success every view decision comes from the view
     * model's applicantStatusId and resume.
     */
    private fun observeCvState(it: ApiResponse<*>) {
        when (it) {
            is EmptyApiResult -> {
                activity.setLoading(true)
            }

            is ApiMessageResult -> {
                activity.setLoading(false)

                val applicantStatusId = activity.viewModel.applicantStatusId
                activity.binding.stateful.subtitleView.let { subtitleTextView ->
                    if (applicantStatusId > 0) {
                        subtitleTextView.show()
                        CvStatusHelper.resolveStatusStyle(
                            applicantStatusId,
                            CvTagStyler(subtitleTextView, activity)
                        )
                    } else {
                        subtitleTextView.hide()
                    }
                }

                activity.binding.editNotification.root.show()
                activity.binding.employerCvBottomSpace.show()

                val toggleView = activity.binding.editNotification.toggleView
                // The toggle is shown with click code 1 for every status except 4.
                if (applicantStatusId != 4) {
                    toggleView.colorFilter(toggleView.context, R.color.error)
                    toggleView.backgroundTintList =
                        activity.colorStateList(R.color.cvActionsBackground)
                    toggleView.show()
                    toggleView.setSafeOnClickListener(EmployerCvViewClickHandler(activity, 1))
                } else {
                    toggleView.hide()
                }

                val buttonView = activity.binding.editNotification.buttonView
                // The status picks the button's colours and click code. For example, 0, 1, 2 and 4
                // get primary with code 2, 21 gets interview colours with code 3, and 3 or 23 get
                // secondary with code 4. Any other id hides the button. Status 4 therefore hides
                // the toggle but still shows the button.
                when (applicantStatusId) {
                    0, 1, 2, 4 -> {
                        buttonView.colorFilter(buttonView.context, R.color.primary)
                        buttonView.backgroundTintList =
                            activity.colorStateList(R.color.shortlistBackgroundForFab)
                        buttonView.show()
                        buttonView.setSafeOnClickListener(EmployerCvViewClickHandler(activity, 2))
                    }

                    21 -> {
                        buttonView.colorFilter(buttonView.context, R.color.interviewColor)
                        buttonView.backgroundTintList =
                            activity.colorStateList(R.color.interviewBackgroundForFab)
                        buttonView.show()
                        buttonView.setSafeOnClickListener(EmployerCvViewClickHandler(activity, 3))
                    }

                    3, 23 -> {
                        buttonView.colorFilter(buttonView.context, R.color.secondary)
                        buttonView.backgroundTintList =
                            activity.colorStateList(R.color.hiredBackgroundForFab)
                        buttonView.show()
                        buttonView.setSafeOnClickListener(EmployerCvViewClickHandler(activity, 4))
                    }

                    else -> {
                        buttonView.hide()
                    }
                }

                activity.binding.editNotification.contactWrapper.show()
                activity.binding.editNotification.fabContact.setSafeOnClickListener(
                    EmployerCvViewClickHandler(activity, 5)
                )
                // UI updater code 0 runs on the scroll view's queue after 100 ms, once the views
                // above have been shown.
                activity.binding.scroll.postDelayed(EmployerCvViewUiUpdater(activity, 0), 100L)

                val locked = activity.viewModel.resume.locked
                val cvPrice = activity.viewModel.resume.price.toIntNonNull()

                // Only an explicit true shows the price. Null or false hides it.
                if (locked == true) {
                    with(activity.binding.stateful.price) {
                        val text = buildString {
                            append(activity.getString(R.string.cv_detail_contact_label))
                            append(": ")
                            // The resolved colour value is written into an HTML font tag, so only
                            // the credit amount is coloured once fromHtml renders the text.
                            append("<font color=\"${activity.color(R.color.secondary)}\">")
                            append(String.format(activity.getString(R.string.cv_price_in_credits), cvPrice))
                            append("</font>")
                        }
                        this.text = text.fromHtml()
                        show()
                    }
                } else {
                    with(activity.binding.stateful.price) {
                        hide()
                    }
                }

                // A missing extra is treated like a blank one, so no action screen is opened.
                val userAction = activity.intent.getStringExtra("user_action") ?: ""

                if (userAction.isNotBlank() && !activity.isDataLoaded) {

                    // The flag is set before launching, so later successful CV-state emissions in
                    // the same activity do not open CvActionsActivity again.
                    activity.isDataLoaded = true
                    val cvActionsData = CvActionsData(
                        userAction,
                        activity.viewModel.operationJob,
                        activity.viewModel.resume
                    )
                    val cvId = activity.viewModel.rId
                    val intent = Intent(activity, CvActionsActivity::class.java)
                    intent.putExtra("cv_actions_data", cvActionsData)
                    // A null rId is sent as an empty string rather than left out.
                    intent.putExtra("R_ID", cvId ?: "")
                    activity.cvActionsLauncher.launch(intent)
                }
            }

            is ApiErrorResult -> {
                activity.setLoading(false)
                activity.showError(it)
            }
        }
    }

    /**
     * Loading is on only for an empty result. An error result just clears loading and shows no
     * error.
     */
    private fun observeComments(it: ApiResponse<List<Any?>?>) {
        activity.setLoading(it is EmptyApiResult)

        when (it) {
            is ApiMessageResult -> {
                with(activity.binding.commentsBinding) {
                    // The section's visibility follows the comments filter, not whether any
                    // comments arrived.
                    root.setVisible(activity.viewModel.commentsFilter.isNotBlank())

                    val comments = it.data as List<Comment>?

                    // A null list leaves the adapter's previous contents in place; an empty one empties it.
                    if (comments != null) {
                        // At most two comments are shown. For example, five comments submit the
                        // first two and reveal the load-more view. This handler never hides
                        // load-more.
                        if (comments.size > 2) {
                            loadMoreComments.show()
                            activity.commentListAdapter.submitList(comments.subList(0, 2).toMutableList(), null)
                        } else {
                            activity.commentListAdapter.submitList(comments.toMutableList(), null)
                        }
                    }
                }

            }
        }
    }

    /**
     * Handles the result of a CV action. Success reloads the screen's data through loadItems.
     */
    private fun observeCvActions(it: ApiResponse<*>) {
        activity.setLoading(it is EmptyApiResult)

        when (it) {
            is ApiMessageResult -> {
                activity.setLoading(false)
                activity.viewModel.loadItems()
            }

            is ApiErrorResult -> {
                activity.setLoading(false)
                activity.showError(it)

            }
        }
    }

    /**
     * Receives a plain list rather than an ApiResponse. It is copied and cast to interview items,
     * and UI updater code 1 is passed as the commit callback.
     */
    private fun observeAiInterviews(it: List<Any?>) {
        activity.aiInterviewListAdapter.submitList(it.toList() as List<InterviewVideoItem>, EmployerCvViewUiUpdater(activity, 1))
    }

    /**
     * Branches 0 to 4 select the ApiResponse handlers, and any other branch treats the value as
     * the AI interview list. The casts are unchecked, so the value's shape must match the stream
     * chosen by the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (branch) {
            0 -> observeAccount(value as ApiResponse<AccountStatus?>)
            1 -> observeOperationJob(value as ApiResponse<OperationJob?>)
            2 -> observeCvState(value as ApiResponse<*>)
            3 -> observeComments(value as ApiResponse<List<Any?>?>)
            4 -> observeCvActions(value as ApiResponse<*>)
            else -> observeAiInterviews(value as List<Any?>)
        }
    }

}
