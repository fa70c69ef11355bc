/*
 * Starts the document upload chat stream and feeds every item it emits to a ChatStreamCollector,
 * which shares the caller's finishPending box.
 */
package ro.cyvivan.app.modules.common.bia.view

import kotlin.jvm.internal.Ref

import io.livekit.android.room.participant.FlowCatchHandlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.bia.viewModel.BiaEventStreamLambda
import ro.cyvivan.app.modules.common.bia.viewModel.StreamRetryLambda

class DocumentUploadAction (
    private val activity: BiaChatActivity,
    private val input: Any,
    private val headers: HashMap<String, String>,
    private val finishPending: Ref.BooleanRef
)
{
    /**
     * Suspends until the stream completes or the catch handler ends it; retryWhen and catch see
     * only upstream failures, so exceptions thrown inside the collector reach the caller.
     */
    suspend fun upload() {
        val streamBlock = BiaEventStreamLambda( input, activity.viewModel, activity.getString(R.string.landing_bia_upload_document_message), headers)

        // The lambda classes are the blocks' compiled forms; flow, retryWhen and catch take them
        // as their receiver-typed blocks.
        @Suppress("UNCHECKED_CAST")
        val uploadFlow = flow(streamBlock as suspend FlowCollector<Any?>.() -> Unit)
            .flowOn(Dispatchers.IO)
            .retryWhen(StreamRetryLambda(4) as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
            .catch(FlowCatchHandlers(3, 1, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)

        uploadFlow.collect( ChatStreamCollector(activity, finishPending) )
    }
}
