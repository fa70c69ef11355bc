/*
 * Loads the last-activity options through LastActivityListHelper and hands each delivered result
 * to a CallbackDispatcher built with code 21, the shared resultRef and the term. If getData
 * throws, whatever resultRef holds at that moment is posted to the view model's lastActivityData.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import kotlin.jvm.internal.Ref
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.components.helpers.forCoroutine.LastActivityListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CallbackDispatcher

class LastActivityLoadCoroutine(
    private val viewModel: ResumeFilterViewModel,
    private val resultRef: Ref.ObjectRef<GeneralData>,
    private val term: String
) {
    suspend operator fun invoke(){
        try {
            LastActivityListHelper(AppStorage).getData {
                CallbackDispatcher(
                    viewModel,
                    21,
                    resultRef,
                    term
                )(it)
            }
        } catch (e: Exception) {
            // On failure, publish whatever has been collected so far
            viewModel.lastActivityData.postValue(resultRef.element)
        }
    }
}
