/*
 * The class is one function object whose kind picks a handler for the keyword search screen. Kind
 * 0 renders suggestion responses into the keyword field's dropdown, kind 1 finishes with OK, and
 * kind 2 pushes the view model's keyword into the field. Every other kind records typed text in
 * the view model. Kind 2 and the fallback branch form a loop between the field and the view model.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import ro.cyvivan.androidapp.databinding.ActivityKeywordSearchBinding
import ro.cyvivan.app.modules.company.addJob.adapter.SearchSuggestionAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Observers and listeners of [KeywordSearchActivity]; [kind] selects which one runs.
 */
class KeywordSearchCallbacks(
    val activity: KeywordSearchActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null response returns at once. EmptyApiResult only shows the progress
                // indicator.
                when (val nonNullValue =
                    (p1 as ApiResponse<*>? ?: return)) {
                    is EmptyApiResult -> activity.showProgress(true)
                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        // A new adapter is built for each response, so earlier suggestions never
                        // mix with new ones.
                        val keywords =
                            SearchSuggestionAdapter(
                                activity,
                                2
                            )
                        keywords.addAll(
                            (nonNullValue.data as Collection<Any>?) ?: arrayListOf()
                        )
                        keywords.notifyDataSetChanged()
                        // The dropdown is touched only while the field is attached to a window.
                        if (activity.binding.keywordInput.isAttachedToWindow) {
                            activity.binding.keywordInput.run {
                                setAdapter(null)
                                setAdapter(keywords)
                                showDropDown()
                            }
                        }
                    }
                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        if (activity.binding.keywordInput.isAttachedToWindow) {
                            activity.binding.keywordInput.run {
                                setAdapter(null)
                                // On error the field is cleared and given an empty adapter, so
                                // stale suggestions cannot reappear.
                                setText("")
                                setAdapter(
                                    SearchSuggestionAdapter(
                                        activity,
                                        2
                                    )
                                )
                                dismissDropDown()
                            }
                        }
                    }
                }
            }
            1 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            2 -> {
                val value = p1 as String?
                if (value.isNullOrEmpty()) {
                    activity.viewModel.updateKeyword("")
                } else {
                    activity.binding.keywordInput.setText(value, false)
                }
            }
            else -> activity.viewModel.updateKeyword(p1 as String)
        }
    }
}

// The screen's keyword field under the name these handlers use.
private val ActivityKeywordSearchBinding.keywordInput get() = searchKeyword
