/*
 * Keeps suspension state for owner.fetchJobPage. Its fields hold values across a suspension, and
 * resuming stores the result and calls fetchJobPage again with this object.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FetchJobsContinuation(
    private val owner: PagedJobListViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var viewModel: PagedJobListViewModel? = null
    var requestKey: Any? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var response: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        response = result
        // Setting the sign bit of label while keeping its lower bits marks the resume before
        // fetchJobPage is re-entered.
        label = label or Integer.MIN_VALUE
        return owner.fetchJobPage(null, this)
    }
}
