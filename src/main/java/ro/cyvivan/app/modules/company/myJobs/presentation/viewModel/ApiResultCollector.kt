/*
 * Stores each API response in a shared reference so the caller can read the last one after
 * collection ends. Error results are logged at error level and unexpected response types at
 * warning level.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import timber.log.Timber

class ApiResultCollector(
    private val lastResult: Ref.ObjectRef<ApiResponse<*>?>
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        // This assignment comes before the type check, so every result type, including message
        // results, becomes the last result.
        lastResult.element = value
        when (value) {
            is ApiMessageResult -> {

            }

            is ApiErrorResult -> {
                Timber.e("${value.error?.getFirstErrorMessage()} ${value.items}")
            }

            else -> {
                Timber.w(value::class.simpleName)
            }
        }
    }
}
