/*
 * Implements a one-argument function whose behavior is picked by variant, so one class can stand
 * for many callbacks. Both constructors store the same four values and differ only in whether
 * index or second comes first. invoke casts first, second and the argument o to the types its
 * variant expects, then either forwards them to a helper or applies a network result to
 * CvActionsViewModel. The casts are unchecked, so pairing a variant with the wrong captured values
 * fails with ClassCastException only when invoked.
 */
package androidx.compose.foundation

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import retrofit2.m0
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListViewModel
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesAction
import ro.cyvivan.app.modules.company.cvActions.viewModel.CvActionsViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResult

// Shared function object: [variant] selects which captured call runs on invoke.
@Suppress("UNCHECKED_CAST")
class ListItemActionLambdas : Function1<Any?, Any?> {
    @JvmField
    val variant: Int
    @JvmField
    val first: Any?
    @JvmField
    val index: Int
    @JvmField
    val second: Any?

    constructor(first: Any?, index: Int, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.index = index
        this.second = second
    }

    /**
     * Same fields as the constructor above, with second taken before index.
     */
    constructor(first: Any?, second: Any?, index: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.index = index
    }

    /**
     * Returns whatever the chosen branch yields; branches 4, 6 and the fallback always return
     * Unit.
     */
    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> ScrollNode.d(first as ScrollNode, index, second as Placeable, o as Placeable.PlacementScope)
            1 -> `LazyListState$prefetchScope$1`.a(
                first as Function1<*, *>,
                index,
                second as LazyListMeasureResult,
                o as LazyLayoutPrefetchState.PrefetchResultScope
            )
            2 -> ImeEditCommand_androidKt.a(first as String, second as List<*>, index, o as TextFieldBuffer)
            3 -> RecomposeScopeImpl.a(first as RecomposeScopeImpl, index, second as MutableObjectIntMap<*>, o as Composition)
            // For example, with first as a function f and index 2, invoke("x") calls f(second as
            // JobData, 2, "x") and discards f's result.
            4 -> {
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as JobData, index, o as String)
                Unit
            }
            // Variant 5 (the conversation list's delete) is in src/main/java (same path).
            6 -> {
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as ResumeDataForList, index, o as StoriesAction)
                Unit
            }
            else -> {
                // Every variant not matched above ends here, not just one, so an unexpected
                // variant fails on these casts rather than with a clear error.
                val response = first as m0<*>
                val cvActionsViewModel = second as CvActionsViewModel
                val operationResult = cvActionsViewModel.operationResult
                val result = o as ApiResult<*>
                if (response.a.h()) {
                    val operationJob = result.data as OperationJob?
                    if (operationJob != null) {
                        cvActionsViewModel.cvData.operationJob = operationJob
                    }
                    cvActionsViewModel.cvData.dataHasChanged = true
                    // The captured index is the data of the success result, so index 3 gives
                    // ApiMessageResult with data 3.
                    operationResult.setValue(ApiMessageResult(data = index))
                } else {
                    // The failure result takes response.a.d together with the error carried by the
                    // result.
                    operationResult.setValue(ApiErrorResult(response.a.d, result.error))
                }
                Unit
            }
        }
    }
}
