/*
 * Handles the other branch numbers of the job editor. Each instance's branch picks one case of
 * invoke, which casts its argument and then does one of four things: updates the activity's
 * binding, shows progress and toasts, opens the job list, or launches view-model work on
 * Dispatchers.IO. The request cases take an ApiResponse and treat EmptyApiResult as in flight,
 * ApiMessageResult as success and ApiErrorResult as failure. Some cases trigger further view-model
 * calls: showing an activation service calls saveJob, and a successful answer in case 19 calls
 * publishJob. Any branch number with no case falls into the final else, which launches a lookups
 * load instead of throwing.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.Employer
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.AssignedDomain
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.JobPostBodyResponse
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.entity.openapi.UpgradePrice
import ro.cyvivan.app.entity.openapi.WorkPlacement
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.modules.common.search.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.SpokenLanguageChipAdapter
import ro.cyvivan.app.modules.company.addJob.viewModel.AddJobCoroutine
import ro.cyvivan.app.modules.company.addJob.viewModel.LoadLookupsCoroutine
import ro.cyvivan.app.modules.company.addJob.viewModel.SpokenLanguageLoader
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// The remainder of AddEditJobObserver (src/main/java): the observers of another form of the job
// editor, on binding parts and view-model members the built AddEditJobActivity does not have; it
// shows the same answers with its own observers. Branches 2-4, 10, 12, 20 and 26 are built there.
class AddEditJobObserverPending(
    val activity: AddEditJobActivity,
    val branch: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val a = activity

        when (branch) {
            0 -> {
                // Only an explicit true hides the description box; false and null both show it.
                val edit = p1 as Boolean?
                if (edit != true) a.binding.header.descriptionBox.show() else a.binding.header.descriptionBox.hide()
            }
            1 -> {
                val labels = p1 as ArrayList<String>?
                val viewModel = a.viewModel
                // The labels go to a SpokenLanguageLoader launched in viewModelScope on the IO
                // dispatcher. The work is tied to the view model's lifetime and does not run on
                // the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SpokenLanguageLoader(viewModel, labels, null, 1))
            }
            5 -> {
                val label = p1 as String?
                val input = a.binding.hint.primaryInput
                // setText followed by setSelection at the text length puts the cursor at the end.
                // A null label leaves the field empty with the cursor at 0.
                input.setText(label)
                input.setSelection(a.binding.hint.primaryInput.length())
            }
            6 -> {
                val name = p1 as String?
                a.binding.bottomBar.selectionLayout.error = null
                a.binding.bottomBar.selectionInput.setText(name, false)
            }
            7 -> {
                val desc = p1 as String?
                val input = a.binding.hint.secondaryInput
                input.setText(desc)
                // The cursor is moved to the end of the new text, as in case 5.
                input.setSelection(a.binding.hint.secondaryInput.length())
            }
            8 -> {
                // The clicked view is only cast and never used. The click only triggers
                // checkQuestions.
                p1 as View
                a.viewModel.checkQuestions()
            }
            // Location summary text and its validation colour.
            9 -> {
                val location = p1 as LocationHelperClassAddJob?
                a.setLocationsError(null)
                a.binding.actions.locationAddAndRelocationSection.show()
                val sb = StringBuilder()
                // Builds the summary from the remote or partial-remote label, then ", " and the
                // relocation label when relocation is on. Partial remote with relocation gives
                // both labels joined by a comma, and on-site without relocation gives an empty
                // string.
                if (location?.workPlacement == WorkPlacement.REMOTE) {
                    sb.append(a.getString(R.string.job_add_label_remote))
                    a.binding.actions.locationAddAndRelocationSection.hide()
                } else if (location?.workPlacement == WorkPlacement.PARTIAL_REMOTE) {
                    sb.append(a.getString(R.string.job_add_label_partial_remote))
                }
                if (location?.hiringRelocate == true) {
                    if (sb.isNotEmpty()) sb.append(", ")
                    sb.append(a.getString(R.string.job_detail_relocation))
                }
                // A non-null but empty location shows the choose label. A null location shows the
                // built text, which is empty because every check above fails on null.
                val isChecked = location != null && location.isEmpty()
                a.binding.actions.locationValue.text = if (isChecked) a.getString(R.string.global_label_choose) else sb.toString()
                // With validation off the indicator always uses the border colour. With validation
                // on, any non-null location, even an empty one, gets primary and only null gets
                // warning.
                val colorRes = when {
                    a.viewModel.validationEnabled && location != null -> R.color.primary
                    a.viewModel.validationEnabled && location == null -> R.color.warning
                    else -> R.color.border
                }
                a.binding.actions.locationIndicator.setBackgroundColor(
                    a.color(colorRes)
                )
            }
            11 -> {
                // A null value throws at this non-null Boolean cast.
                val highlighted = p1 as Boolean
                a.binding.caption.optionCheckBox.isChecked = highlighted
            }
            13 -> {
                val response = p1 as ApiResponse<*>?
                if (response is EmptyApiResult) {
                    a.showProgress(true)
                    return Unit
                }
                if (response is ApiMessageResult) {
                    // Progress is hidden before the toast and before leaving for the job list.
                    a.showProgress(false)
                    val postResponse = response.data as JobPostBodyResponse?
                    val message = postResponse?.message?.ifEmpty { a.getString(R.string.msg_succes) } ?: a.getString(R.string.msg_succes)
                    Toast.makeText(a, message, Toast.LENGTH_LONG).show()
                    a.openMyJobs()
                    return Unit
                }
                if (response is ApiErrorResult) {
                    a.showProgress(false)
                    // The whole error object goes to showApiErrors, and progress stays hidden.
                    a.showApiErrors(response.error)
                }
            }
            14 -> {
                val response = p1 as ApiResponse<*>?
                if (response is EmptyApiResult) {
                    a.showProgress(true)
                    return Unit
                }
                if (response is ApiMessageResult) {
                    a.showProgress(false)
                    val postResponse = response.data as JobPostBodyResponse?
                    a.viewModel.jobId = postResponse?.slug
                    val message = postResponse?.message?.ifEmpty { a.getString(R.string.msg_succes) } ?: a.getString(R.string.msg_succes)
                    Toast.makeText(a, message, Toast.LENGTH_LONG).show()
                    when {
                        postResponse?.status?.lowercase() == "activated" -> a.openMyJobs()
                        postResponse?.status?.lowercase() == "saved" -> a.openMyJobs()
                        else -> a.openMyJobs()
                    }
                    return Unit
                }
                if (response is ApiErrorResult) {
                    a.showProgress(false)
                    a.showApiErrors(response.error)
                }
            }
            15 -> {
                // Writes the number with the cursor at the end. A null value throws at the Int
                // cast.
                val percentage = p1 as Int
                val input = a.binding.body.numberInput
                input.setText(percentage.toString())
                input.setSelection(input.length())
                val warningBehaviour = a.binding.body.numberIndicator
                // The indicator shows only with validation on. It uses the warning colour for 0
                // and primary for any other value, negative ones included.
                if (a.viewModel.validationEnabled) {
                    warningBehaviour.show()
                    warningBehaviour.setBackgroundColor(
                        a.color(
                            if (percentage == 0) R.color.warning else R.color.primary
                        )
                    )
                } else {
                    warningBehaviour.hide()
                }
            }
            // Upgrade price: credits, discounts and wallet usage.
            17 -> {
                val response = p1 as ApiResponse<*>?
                a.showProgress(response is EmptyApiResult)
                if (response is ApiMessageResult) {
                    // Null pricing leaves the extras section as it was.
                    val pricing = response.data as UpgradePrice? ?: return Unit
                    val extra = a.binding.extra
                    val discountsWrapper = extra.discountsWrapper
                    extra.activationExtrasAndInfoWrapper.setVisible(true)
                    // For a flex bundle the credit count comes from the pricing answer. For any
                    // other price type, or when no service is selected, it comes from the selected
                    // service. A missing count shows 0.
                    extra.creditsValue.text = if (a.viewModel.selectedActivationService.value?.bundlePriceType == "flex") {
                        (pricing.credits ?: 0).toString()
                    } else {
                        (a.viewModel.selectedActivationService.value?.credits ?: 0).toString()
                    }
                    val discounts = pricing.discounts
                    if (!discounts.isNullOrEmpty()) {
                        discountsWrapper.setVisible(true)
                        // Old discount rows are removed first, so each answer replaces them
                        // instead of adding to them.
                        discountsWrapper.removeAllViews()
                        for (discount in discounts) {
                            // Inflated with no parent, so the row root's XML layout params are
                            // dropped and addView gives it the wrapper's default params.
                            val discountView = a.layoutInflater.inflate(R.layout.item_add_edit_job_discount, null, false)
                            // missingId tracks which child lookup failed. It starts as the label
                            // and moves to the value once the label is found, so the exception
                            // names the first absent view.
                            var missingId = R.id.discount_label
                            val discountLabel = ViewBindings.findChildViewById<TextView>(discountView, R.id.discount_label)
                            if (discountLabel != null) {
                                missingId = R.id.discount_value
                                val discountValue = ViewBindings.findChildViewById<TextView>(discountView, R.id.discount_value)
                                if (discountValue != null) {
                                    discountLabel.text = discount.label
                                    discountValue.text = discount.percentage.toString()
                                    discountsWrapper.addView(discountView)
                                    // A complete row skips the throw. Reaching the throw means the
                                    // label or the value view is absent.
                                    continue
                                }
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + discountView.resources.getResourceName(missingId)
                            )
                        }
                    } else {
                        discountsWrapper.setVisible(false)
                    }
                    // walletUsage is shown as given, without formatting.
                    extra.walletUsageValue.text = pricing.walletUsage
                    // Used credits are the smaller of the available and missing credits, with null
                    // counted as 0. For example, 10 available and 4 missing show 4, while 3
                    // available and 8 missing show 3.
                    extra.usedCreditsValue.text = minOf(pricing.credits ?: 0, pricing.missingCredits ?: 0).toString()
                }
            }
            // Shows the chosen activation service with its benefits.
            18 -> {
                val item = p1 as ActivationService
                val extra = a.binding.extra
                // A flex service reads as title, then "*" + credits + "%", then the
                // salary-percentage string. Any other service reads as title, credits, then the
                // credits currency name. For example, title Pro with 5 flex credits starts "Pro
                // *5%".
                extra.serviceTitle.text = String.format(
                    "%s %s %s",
                    item.title,
                    if (item.bundlePriceType == "flex") "*" + item.credits + "%" else item.credits,
                    a.getString(if (item.bundlePriceType == "flex") R.string.price_percentage_from_salary else R.string.credits_currency_name)
                )
                // Benefit rows are rebuilt from scratch for each service shown.
                extra.benefitsWrapper.removeAllViews()
                item.benefits?.forEach { benefit ->
                    val view = a.layoutInflater.inflate(R.layout.item_activation_service_benefit, null, false)
                        ?: throw NullPointerException("rootView")
                    val benefitView = view as TextView
                    benefitView.text = benefit.title
                    // Only highLighted == true is bold; false and null use the default typeface.
                    if (benefit.highLighted == true) {
                        benefitView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        benefitView.typeface = Typeface.DEFAULT
                    }
                    extra.benefitsWrapper.addView(benefitView)
                }
                extra.activationPeriodInfo.text = item.activationPeriodInfo
                // Each service shown here also triggers saveJob, so this case does more than
                // display.
                a.viewModel.saveJob()
            }
            19 -> {
                val response = p1 as ApiResponse<*>?
                if (response is EmptyApiResult) {
                    a.showProgress(true)
                    return Unit
                }
                if (response is ApiMessageResult) {
                    a.showProgress(false)
                    // publishJob runs only after a successful answer, once the message has been
                    // toasted.
                    a.toast(response.message)
                    a.viewModel.publishJob()
                    return Unit
                }
                if (response is ApiErrorResult) {
                    a.showProgress(false)
                    a.showToast(response.error?.firstErrorMessage)
                }
            }
            // Assigned domain names, optionally prefixed by the occupation.
            21 -> {
                val assignedDomain = p1 as AssignedDomain?
                val assignedDomainNames = if (assignedDomain != null) {
                    // joinToString uses ", " by default, so [A, B] gives "A, B". An empty list
                    // gives "" and falls back to domainName. A null list, or a null domainName in
                    // that fallback, ends as "" through orEmpty.
                    assignedDomain.allDomainNames?.joinToString { it }?.run {
                        if (isEmpty()) assignedDomain.domainName else this
                    }.orEmpty()
                } else {
                    ""
                }
                // Prefers escoOccupationName and falls back to occupation. Both may be null.
                val tag = (
                        assignedDomain?.escoOccupationName ?: assignedDomain?.occupation
                        )
                val domainBinding = a.binding.subtitle
                // Blank names hide the section and the name row. The input shows only when the
                // names are exactly empty, so whitespace-only names hide all three views.
                domainBinding.root.setVisible(
                    assignedDomainNames.isNotBlank()
                )
                domainBinding.domainNameWrapper.setVisible(
                    assignedDomainNames.isNotBlank()
                )
                domainBinding.domainInput.setVisible(
                    assignedDomainNames.isEmpty()
                )
                // The domain input is cleared each time a domain arrives.
                domainBinding.domainInput.setText("")
                // With a tag, the text is HTML: the tag and the global_ro_din_en_from string
                // inside small tags, then the names. For example, tag Cook with names [A, B]
                // renders a small prefix before "A, B". Both branches join names with ", " and use
                // domainName when the list is empty or null.
                domainBinding.domainNameValue.text = if (!tag.isNullOrBlank()) {
                    String.format(
                        "%s %s %s",
                        "<small>" + tag,
                        a.getString(R.string.global_ro_din_en_from) + "</small>",
                        if (assignedDomain?.allDomainNames?.isNotEmpty() == true) {
                            assignedDomain.allDomainNames?.joinToString(", ")
                        } else {
                            assignedDomain?.domainName
                        }
                    ).fromHtml()
                } else {
                    if (assignedDomain?.allDomainNames?.isNotEmpty() == true) {
                        assignedDomain.allDomainNames?.joinToString(", ")
                    } else {
                        assignedDomain?.domainName
                    }
                }
                // The edit button gets a new ActionDispatcher on this binding with 15 every time a
                // domain arrives.
                domainBinding.editDomain.setSafeOnClickListener(ActionDispatcher(domainBinding, 15))
            }
            22 -> {
                val response = p1 as ApiResponse<*>?
                a.showProgress(response is EmptyApiResult)
                if (response is ApiMessageResult) {
                    a.showProgress(false)
                }
            }
            // Looks up domains for a title that differs from the assigned one.
            23 -> {
                val title = p1 as String
                val viewModel = a.viewModel
                // Skips the lookup when the title equals the assigned domain's name. With no
                // assigned domain, every title is looked up on the IO dispatcher.
                if (title != viewModel.assignedDomain.value?.domainName) {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = io.livekit.android.room.ApiCallSuspendLambdas(viewModel, title, null, 20))
                }
            }
            24 -> {
                val response = p1 as ApiResponse<*>?
                if (response is EmptyApiResult) return Unit
                if (response is ApiMessageResult) {
                    // domainSuggestionsAdapter must be set before a success arrives, or the !!
                    // throws.
                    val adapter = a.domainSuggestionsAdapter!!
                    adapter.clear()
                    val domains = response.data as ArrayList<String>?
                    if (!domains.isNullOrEmpty()) {
                        // Null or empty data leaves the adapter cleared, so no stale suggestions
                        // remain.
                        adapter.addAll(domains)
                    }
                    val view = a.binding.subtitle.domainInput
                    // The dropdown is touched only while the field is attached to a window. The
                    // adapter is detached and reattached before showDropDown.
                    if (view.isAttachedToWindow) {
                        view.setAdapter(null)
                        view.setAdapter(a.domainSuggestionsAdapter!!)
                        view.showDropDown()
                    }
                } else if (response is ApiErrorResult) {
                    val view = a.binding.subtitle.domainInput
                    if (view.isAttachedToWindow) {
                        // On error the adapter is detached and the dropdown closed. The adapter's
                        // previous entries stay in it.
                        view.setAdapter(null)
                        view.dismissDropDown()
                    }
                }
            }
            25 -> {
                val enabled = p1 as Boolean
                // A null value throws at this non-null Boolean cast.
                a.binding.body.numberInput.isEnabled = enabled
            }
            27 -> {
                val hasPackages = p1 as Boolean
                // Whether there are packages decides if the service title can be used.
                a.binding.extra.serviceTitle.isEnabled = hasPackages
            }
            28 -> {
                // A null heading leaves the text view empty.
                val heading = p1 as String?
                a.binding.body.headingText.text = heading
            }
            else -> {
                // Every branch number with no case above ends here, such as 2 to 4, 10, 12, 16,
                // 20, 26 or any out-of-range value. It launches LoadLookupsCoroutine on IO with
                // the value cast as a string list.
                val lookups = p1 as ArrayList<String>?
                val viewModel = a.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadLookupsCoroutine(viewModel, lookups, null, 1))
            }
        }
        return Unit
    }
}
