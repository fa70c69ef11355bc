/*
 * Runs one stored callback through one of several handlers, chosen by the branch number fixed at
 * construction. Each handler casts first, second and third to the types it expects, then casts the
 * argument given to invoke. The handlers cover API results that update a view model's holders, a
 * chip tap, a confirm-dialog click, a date picked in a filter dialog, a suggestion list and a
 * filter pick. Nothing is kept between calls beyond what the captured objects hold, and a value of
 * the wrong type in any slot fails at its cast.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import java.util.Calendar
import com.google.android.material.textfield.TextInputEditText
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.modules.common.wallet.filter.view.WalletFilterDialog
import ro.cyvivan.app.modules.common.wallet.filter.view.etFromDate
import ro.cyvivan.app.modules.common.wallet.filter.view.etToDate
import retrofit2.Response
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse as ApiResult
import kotlin.jvm.internal.Ref
import android.view.View
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.common.filters.adapter.viewHolder.BenefitChipViewHolder
import androidx.appcompat.app.AlertDialog
import ro.cyvivan.app.modules.candidate.jobDetail.view.JobDetailAction
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeFilterViewModel
import ro.cyvivan.app.entity.openapi.QuerySuggestionResponse
import ro.cyvivan.app.entity.openapi.QuerySuggestionResultItem
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.KeywordFilterViewModel

/**
 * Callback shared by several screens and view models; [branch] selects the handler
 * that runs, while [first], [second] and [third] hold the values that handler works on.
 * The apply wizard's language results (branches 3, 4), the notification delete result (branch 12),
 * the job detail's "External application" OK (branch 5), the wallet filter's picked date (branch 17),
 * the keyword search's title suggestions (branch 20), a benefit chip tapped (branch 8)
 * and the resume filters' last-activity pick (else) are here; the other branches wait in
 * src/pending (CallbackDispatcher.kt there) until their screens compile.
 */
class CallbackDispatcher(
    val first: Any?,
    val branch: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    /**
     * p1 is the run-time value: a picked date in milliseconds, an ApiResponse, a clicked View or
     * an options list. Each handler casts it to its own type.
     */
    override fun invoke(p1: Any?): Any? {
        val arg = p1
        when (branch) {
            17 -> {
                // Date picked in the wallet filter, either for the start or the end date
                val calendar = first as Calendar
                val source = second as String
                val dialog = third as WalletFilterDialog
                val filter = dialog.filter
                val selection = arg as Long
                // The selection is written into the captured Calendar itself, so that calendar
                // keeps this date after the call.
                calendar.timeInMillis = selection

                // Any source other than exactly "start" is treated as the end date.
                if (source == "start") {
                    val date = calendar.time
                    // When the dialog's filter is null, the assignments are skipped and the text
                    // fields below get empty strings. A null formatting result is stored as an
                    // empty string.
                    filter?.fromDate = DateUtil.formatDateAsString(date, "yyyy-MM-dd") ?: ""
                    // Picking a start date also resets the end date to today in DatePickerHelper's
                    // UTC zone, and both fields are refreshed. Picking an end date leaves the
                    // start date unchanged.
                    val toDate = Calendar.getInstance(DatePickerHelper.timeZoneUTC).time
                    filter?.toDate = DateUtil.formatDateAsString(toDate, "yyyy-MM-dd") ?: ""
                    (dialog.binding.etFromDate as TextInputEditText).setText(filter?.fromDate ?: "")
                    (dialog.binding.etToDate as TextInputEditText).setText(filter?.toDate ?: "")
                } else {
                    val date = calendar.time
                    filter?.toDate = DateUtil.formatDateAsString(date, "yyyy-MM-dd") ?: ""
                    (dialog.binding.etToDate as TextInputEditText).setText(filter?.toDate ?: "")
                }
                return Unit
            }

            3 -> {
                // Result of removing a spoken language in the apply wizard
                val response = first as Response<*>
                val viewModel = second as SpokenLanguagesViewModel
                val errorState = viewModel.errorState
                val language = third as String
                val result = arg as ApiResult<*>
                // On success the error state is cleared with an empty ApiMessageResult before the
                // list is touched. On failure the received result is posted and the list is left
                // alone.
                if (response.isSuccessful) {
                    val availLang = viewModel.availableLanguages
                    errorState.postValue(ApiMessageResult())
                    // When no list is held yet or no entry matches, nothing is removed and
                    // availableLanguages is not posted again.
                    val languageList = availLang.value
                    if (languageList != null) {
                        // The loop stops at the first match: the list changes inside it.
                        for (lang in languageList) {
                            if (lang.language == language) {
                                languageList.remove(lang)
                                availLang.postValue(languageList)
                                break
                            }
                        }
                    }
                } else {
                    errorState.postValue(result)
                }
                return Unit
            }
            4 -> {
                // Result of saving a spoken language in the apply wizard
                val response = first as Response<*>
                val viewModel = second as SpokenLanguagesViewModel
                val saveResult = viewModel.saveResult
                val language = third as SpokenLanguage
                val result = arg as ApiResult<*>
                if (response.isSuccessful) {
                    val availLang = viewModel.availableLanguages
                    // saveResult gets an empty ApiMessageResult on success and the received result
                    // on failure.
                    saveResult.postValue(ApiMessageResult())
                    val languageList = availLang.value
                    if (languageList != null) {
                        // The language is appended only when a list is already held.
                        languageList.add(language)
                        availLang.postValue(languageList)
                    }
                    // Runs only on success, after the list update and before the CV event.
                    okhttp3.internal.platform.ApplyWizardSteps.dropStep("language")
                    // 201 (Created) posts new_cv and 200 (OK) posts edit_cv.
                    if (result.statusCode == 201) {
                        EventBus.post("new_cv")
                    } else if (result.statusCode == 200) {
                        EventBus.post("edit_cv")
                    }
                } else {
                    saveResult.postValue(result)
                }
                return Unit
            }
            // Runs on the confirm button. It sets the flag first, then invokes the action, then
            // dismisses the dialog. The clicked View is only type-checked.
            5 -> {
                val hasClickedApplyWithCv = first as Ref.BooleanRef
                val personalityEvalAction = second as JobDetailAction
                val confirmDialog = third as AlertDialog
                arg as View
                // BooleanRef is a shared cell, so every holder of this ref sees the flag turn
                // true.
                hasClickedApplyWithCv.element = true
                personalityEvalAction.invoke()
                confirmDialog.dismiss()
                return Unit
            }

            // Flips the benefit's selected flag and rebinds the chip so it shows the new state.
            // Then it reports the object to the adapter's listener.
            8 -> {
                val generalObject = first as GeneralObject
                val viewHolder = second as BenefitChipViewHolder
                val binding = third as ChipBinding
                arg as View
                val wasSelected = generalObject.selected
                generalObject.selected = !wasSelected
                viewHolder.bindChip(generalObject, binding)
                // The listener is reached only when the holder is bound to a BenefitGroupAdapter
                // whose itemClickListener is set. Otherwise only the object and chip change.
                if (viewHolder.bindingAdapter is BenefitGroupAdapter) {
                    val benefitGroupAdapter = viewHolder.bindingAdapter as BenefitGroupAdapter

                    benefitGroupAdapter.itemClickListener?.invoke(generalObject)
                }
                return Unit
            }

            // This case has no return of its own. It leaves the when and reaches the final return
            // Unit.
            12 -> {
                // branch 12: result of deleting a notification from the history
                val response = first as Response<*>
                val viewModel = second as NotificationHistoryViewModel
                val resultState = viewModel.resultState
                val notification = third as NotificationRead
                val result = arg as ApiResult<*>
                if (response.isSuccessful) {
                    resultState.postValue(ApiMessageResult(null, null, null, null))
                    viewModel.notifications.remove(notification)
                    // A fresh ArrayList copy is posted, so observers get a list separate from the
                    // one the view model keeps. If the notification was not in the list, the
                    // unchanged contents are still posted.
                    viewModel.notificationsResult.postValue(
                        ApiMessageResult(null, ArrayList(viewModel.notifications), null, null)
                    )
                } else {
                    resultState.postValue(result)
                }
            }
            20 -> {
                // Builds the suggestion list from a query suggestion response
                val response = first as Response<*>

                @Suppress("UNCHECKED_CAST")
                val jobTitleSuggestions = second as ArrayList<QuerySuggestionResultItem>

                val keywordFilterViewModel = third as KeywordFilterViewModel

                val result = arg as ApiResult<*>
                // On a failed response the suggestion list is left unchanged.
                if (response.isSuccessful) {
                    // The suggestions are read from result.data, not from response. size is 0 when
                    // the data, its results or its documents are null.
                    val suggestionResponse = result.data as QuerySuggestionResponse?
                    val docs =
                        suggestionResponse?.results?.documents
                    val size = docs?.size ?: 0
                    // One header item goes in before the titles: title_header for the resume type,
                    // my_jobs_header otherwise. It is added whenever documents exist, even if
                    // every title turns out blank. Example: two documents whose first values are
                    // Driver and a blank string give the header plus one Driver item.
                    if (size > 0) {
                        val key = if (keywordFilterViewModel.type == "resume") "title_header" else "my_jobs_header"
                        jobTitleSuggestions.add(
                            QuerySuggestionResultItem("", "", key)
                        )
                    }

                    (result.data as QuerySuggestionResponse?)?.results?.documents?.forEach { doc ->
                        doc.values.firstOrNull()?.let { title ->
                            if (title.isNotBlank()) jobTitleSuggestions.add(
                                QuerySuggestionResultItem(name = title, type = "title")
                            )
                        }
                    }
                }

                return Unit
            }
            else -> {
                // Picks the option whose id matches the selected one
                val filterViewModel = first as ResumeFilterViewModel
                // Every branch number not matched above lands here. The captured values must then
                // be a ResumeFilterViewModel, an ObjectRef, a String id and an options list.
                @Suppress("UNCHECKED_CAST")
                val category = second as Ref.ObjectRef<GeneralData?>
                val selectedId = third as String
                @Suppress("UNCHECKED_CAST")
                val options = arg as ArrayList<GeneralData>
                // The loop does not stop at a match, so the last option with the id wins. Example:
                // ids 1, 2, 2 with selectedId 2 leave the third option in the ref. With no match
                // the ref keeps its earlier value, possibly null, and that value is posted.
                for (item in options) {
                    if (item.id == selectedId) {
                        category.element = item
                    }
                }
                filterViewModel.lastActivityData.postValue(category.element)
                return Unit
            }
        }
        // Only the branch-12 case reaches this line.
        return Unit
    }
}
