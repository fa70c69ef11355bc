/*
 * Carries the suspended state of ResumeListViewModel.loadResumes: the resume result, a label and
 * two saved values. On resumption it calls loadResumes again with itself as the continuation.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResumeListContinuation(
    private val viewModel: ResumeListViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var stateLabel: Int = 0
    var savedArg: Any? = null
    var savedRef: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the state machine
        stateLabel = stateLabel or Int.MIN_VALUE
        return viewModel.loadResumes(null, this)
    }
}
