/*
 * Runs one of several coroutine bodies picked by an integer kind that is fixed at construction.
 * Each public constructor packs its arguments into the five private slots and sets the kind, and
 * invoke casts the slots back to the types its branch expects. Kind 0 runs an async child on a
 * context read from the first argument and awaits it. Kind 1 gives an email and the view model's
 * new password to the credential manager. Kind 2 collects a debounced flow into an autocomplete
 * collector, and any other kind runs keyword steps and posts the result to LiveData.
 */
@file:Suppress("UNCHECKED_CAST")

package coil3

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.google.android.libraries.places.api.net.PlacesClient
import io.livekit.android.room.participant.q0
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda
import ro.cyvivan.app.modules.common.settings.view.ui.SettingsCoroutineLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.LaunchCoroutineAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen.AutocompleteCollector
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CvWorthCoroutine
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.KeywordFilterViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.QuerySuggestionCoroutine
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import coil3.request.g

// Holds several coroutine bodies; [kind] selects which one runs.
class SettingsAndSearchSuspendLambdas private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val receiver: Any?,
    private val input: Any?,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The caller supplies the kind, so this is the only constructor that reaches kind 1 and the
     * fallback branch; extra is later cast to ApiBodyCallLambda or to ArrayList<String>.
     */
    constructor(model: ViewModel, text: String, serializable: Serializable, kind: Int) :
        this(kind, null, model, text, serializable)

    /**
     * Fixes kind 0 and leaves holder and receiver null; the first argument goes to input and the
     * second to extra.
     */
    constructor(loader: x, request: g) : this(0, null, null, loader, request)

    /**
     * Fixes kind 2; the flow goes to holder, the client to receiver, the nullable location to
     * input and the state to extra.
     */
    constructor(
        flow: MutableSharedFlow<*>,
        client: PlacesClient,
        location: Location?,
        state: MutableState<*>,
    ) : this(2, flow, client, location, state)

    /**
     * Returns the awaited value for kind 0 and Unit for every other branch; a cast throws
     * ClassCastException when the slots hold the wrong types.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                val gVar = extra as g
                val eVar = input as x

                // Runs the body as a child coroutine in the context read from the first argument,
                // while this coroutine waits on it.
                val deferred = coroutineScope.async(
                    eVar.a.c.value as CoroutineContext,
                    block = EditCvSuspendLambdas(eVar, gVar, null, 0) as suspend CoroutineScope.() -> Any?
                )
                val target = gVar.c

                // The awaited value becomes the result of invoke, and a failure in the child is
                // rethrown here.
                deferred.await()
            }

            1 -> {
                // ViewModel instance
                val viewModel = receiver as ChangePasswordViewModel
                val customCredentialManager: CustomCredentialManager =
                    viewModel.customCredentialManager

                val email = input as String
                val password = viewModel.stateFlow.value.newPassword
                val apiBodyCallback = extra as ApiBodyCallLambda

                // Both actions share the scope and the callback; only the last argument, 0 or 1,
                // tells success from failure.
                val onSuccess = LaunchCoroutineAction(
                    coroutineScope,
                    apiBodyCallback,
                    0
                )

                val onFailure = LaunchCoroutineAction(
                    coroutineScope,
                    apiBodyCallback,
                    1
                )

                // Store credentials
                customCredentialManager.storeCredential(
                    email,
                    password,
                    onSuccess,
                    onFailure
                )
                Unit
            }

            2 -> {
                // Passes on a value only after 500 ms without a newer one, then drops any value
                // equal to the previous one, so fast typing yields one lookup per pause.
                val flow = (holder as MutableSharedFlow<*>)
                    .debounce(500)
                    .distinctUntilChanged()
                // collect suspends until the flow completes or the coroutine is cancelled, so Unit
                // is returned only after that.
                q0(flow, 8)
                    .collect(
                        AutocompleteCollector(
                            receiver as PlacesClient,
                            input as Location?,
                            extra as MutableState<Any?>
                        )
                    )
                Unit
            }

            else -> {
                val results = extra as ArrayList<String>
                val query = input as String
                val viewModel = receiver as KeywordFilterViewModel
                val liveData = viewModel.searchResultsLiveData

                // Posts an empty result before any step starts, so observers get it ahead of the
                // final list or the error.
                liveData.postValue(EmptyApiResult<List<String>>())

                try {
                    // Each step is started and awaited at once, so the steps run one after another
                    // and all receive the same results list that is posted at the end.
                    coroutineScope.async(
                        block = QuerySuggestionCoroutine(query, results, viewModel, null)
                            as suspend CoroutineScope.() -> Any?
                    ).await()

                    if (query.isEmpty() && viewModel.type == "resume") {
                        coroutineScope.async(
                            block = SettingsCoroutineLambda(results, null, 23)
                                as suspend CoroutineScope.() -> Any?
                        ).await()
                    }

                    // CvWorthCoroutine gets 0 for the job type and 1 for the resume type; any
                    // other type runs neither step.
                    if (viewModel.type == "job") {
                        coroutineScope.async(
                            block = CvWorthCoroutine(query, results, null, 0)
                                as suspend CoroutineScope.() -> Any?
                        ).await()
                    } else if (viewModel.type == "resume") {
                        coroutineScope.async(
                            block = CvWorthCoroutine(query, results, null, 1)
                                as suspend CoroutineScope.() -> Any?
                        ).await()
                    }

                    liveData.postValue(ApiMessageResult(data = results))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops, rather than being
                    // posted as an error by the next catch.
                    throw e
                } catch (e: Exception) {
                    // Any other exception from the steps above replaces the collected results with an
                    // error result.
                    liveData.postValue(ApiErrorResult())
                }
                Unit
            }
        }
    }
}
