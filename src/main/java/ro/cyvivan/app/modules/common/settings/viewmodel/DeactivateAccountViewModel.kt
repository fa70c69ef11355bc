/*
 * Drives the state of the account deactivation screen. Every change goes through dispatch, which
 * updates one DeactivateAccountUiState flow and starts network calls in viewModelScope.
 * DeactivateAccountConfirm loads the list of reasons. DeactivateAccountCancel checks the form and
 * submits it. When a call throws, the catch block dispatches the matching Set…Result action with a
 * bare ApiErrorResult and shows a generic snackbar. After a successful deactivation, a single Unit
 * is sent on events.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.api.DeactivateAccountRequest
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.view.ui.state.DeactivateAccountUiState
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountCancel
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountConfirm
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateOtherReasonChanged
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateReasonSelected
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.SetDeactivationResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.SetReasonsLoadResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.UpdateDeletionFlag
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The suppression covers the unchecked cast of result.data to List<GeneralObject> when the reasons
 * arrive.
 */
@Suppress("UNCHECKED_CAST")
class DeactivateAccountViewModel : ViewModel() {

    private val repository = AppRepository(27)

    /**
     * Every change goes through update, which reruns its lambda until the compare-and-set
     * succeeds, so changes from coroutines and direct dispatches never overwrite each other's
     * fields.
     */
    private val _uiState = MutableStateFlow(
        DeactivateAccountUiState(false, emptyList(), GeneralObject(), "", null, false)
    )
    @JvmField
    val uiState: StateFlow<DeactivateAccountUiState> = _uiState.asStateFlow()

    private val _events = Channel<Unit>()
    /**
     * receiveAsFlow hands each event to only one collector, so collecting it from two places
     * splits the events between them.
     */
    val events = _events.receiveAsFlow()

    /**
     * dispatch already runs in the constructor, so _uiState and _events must stay declared above
     * this block, because property initializers and init blocks run in source order.
     */
    init {
        // Load reasons immediately
        dispatch(DeactivateAccountConfirm.INSTANCE)
    }

    /**
     * Branches that only touch state finish before dispatch returns. Branches that call the
     * network launch a coroutine and return at once.
     */
    fun dispatch(intent: DeactivateAccountAction) {
        when (intent) {
            is DeactivateAccountConfirm -> {
                // Loading is set before the coroutine is launched, so the flow shows it even
                // before the request starts.
                _uiState.update { it.copy(isLoading = true) }
                viewModelScope.launch {
                    try {
                        val response = JobsApiClient.instance.getApi().getDeactivationReasons()
                        ResponseHandler(response, DeactivateAccountCallback(this@DeactivateAccountViewModel, 1))
                    } catch (e: Exception) {
                        // Any exception in the try block, including one thrown by ResponseHandler,
                        // becomes an ApiErrorResult with null fields. The SetReasonsLoadResult
                        // branch then clears loading and keeps the current reason list.
                        dispatch(SetReasonsLoadResult(ApiErrorResult(null, null, null, null, 0)))
                        SnackbarController.sendEvent(
                            SnackbarEvent(message = UiText.StringResource(R.string.msg_something_wrong))
                        )
                    }
                }
            }
            is SetReasonsLoadResult -> {
                when (val result = intent.result) {
                    is ApiMessageResult -> {
                        // If data is null, the list becomes empty. The cast does not check the
                        // element type, so a wrong element type only fails when an element is
                        // used.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                reasonList = (result.data as List<GeneralObject>?) ?: emptyList()
                            )
                        }
                    }
                    is ApiErrorResult -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    is EmptyApiResult -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    else -> {
                        // Any other result type also ends loading.
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
            is UpdateDeletionFlag -> {
                // The flag is only stored here and is read when the deactivation request is built.
                _uiState.update { it.copy(deleteFlag = intent.deleteAccount) }
            }
            is DeactivateReasonSelected -> {
                // Reason 7 needs a free-text detail, so its text and error are kept only for it
                _uiState.update { currentState ->
                    currentState.copy(
                        selectedReason = intent.reason,
                        otherReason = if (intent.reason.id != 7) "" else currentState.otherReason,
                        otherReasonError = if (intent.reason.id != 7) null else currentState.otherReasonError
                    )
                }
            }
            is DeactivateOtherReasonChanged -> {
                // Typing clears a pending validation error, so the error shows again only after
                // the next submit.
                _uiState.update {
                    it.copy(
                        otherReason = intent.reason,
                        otherReasonError = null
                    )
                }
            }
            is DeactivateAccountCancel -> {
                // The check fails only for reason 7 with blank text. For example, "   " fails,
                // while any other reason passes even with empty text.
                val validationError = _uiState.value.let {
                    if (it.selectedReason.id == 7 && it.otherReason.isBlank()) {
                        UiText.StringResource(R.string.close_account_select_a_reason)
                    } else null
                }

                if (validationError != null) {
                    _uiState.update { it.copy(otherReasonError = validationError) }
                    // Returning here skips the request and leaves isLoading unchanged.
                    return
                }

                // Clear previous error and set loading
                _uiState.update { it.copy(otherReasonError = null) }
                _uiState.update { it.copy(isLoading = true) }

                viewModelScope.launch {
                    try {
                        // The state is read when the coroutine runs, not when dispatch was called.
                        val currentState = _uiState.value
                        // For reasons other than 7, otherReason is always "", because selecting
                        // such a reason clears it.
                        val request = DeactivateAccountRequest(
                            currentState.selectedReason.id,
                            currentState.otherReason,
                            currentState.deleteFlag
                        )
                        val response = JobsApiClient.instance.getApi().deactivateAccount(request)
                        ResponseHandler(response, DeactivateAccountCallback(this@DeactivateAccountViewModel, 0))
                    } catch (e: Exception) {
                        // The bare error has a null error field, so the ApiErrorResult branch
                        // shows no reason snackbar, clears otherReasonError and ends loading.
                        dispatch(SetDeactivationResult(ApiErrorResult(null, null, null, null, 0)))
                        SnackbarController.sendEvent(
                            SnackbarEvent(message = UiText.StringResource(R.string.msg_something_wrong))
                        )
                    }
                }

            }
            is SetDeactivationResult -> {
                // Snackbar and event sending suspend, so the state update runs in a coroutine
                viewModelScope.launch {
                    when (val result = intent.result) {
                        is ApiMessageResult -> {
                            _uiState.update { it.copy(isLoading = false) }
                            // A null or blank server message gives no snackbar, but the success
                            // event is still sent.
                            val message = result.message.orEmpty()
                            if (message.isNotBlank()) {
                                SnackbarController.sendEvent(
                                    SnackbarEvent(message = UiText.DynamicString(message))
                                )
                            }
                            // The channel is a rendezvous, so this waits until the event is
                            // collected; isLoading is already cleared.
                            _events.send(Unit)
                        }
                        is ApiErrorResult -> {
                            // Server validation errors are looked up by field path.
                            val reasonIdError = result.error?.getErrorMessageWithPath("deactivateReasonId")

                            // This is true only when the message is non-null and not blank. The
                            // user sees the fixed select-a-reason text instead of the server's
                            // wording.
                            if (reasonIdError.isNullOrBlank().not()) {
                                SnackbarController.sendEvent(
                                    SnackbarEvent(
                                        message = UiText.StringResource(R.string.close_account_select_a_reason)
                                    )
                                )
                            }

                            // The details message is shown unchanged under the text field.
                            val reasonDetailsError = result.error?.getErrorMessageWithPath("deactivateReasonDetails")

                            // otherReasonError is always replaced here, so a response without a
                            // details error removes an earlier one.
                            _uiState.update { currentState ->
                                currentState.copy(
                                    isLoading = false,
                                    // Show Details error if it exists, otherwise clear it
                                    otherReasonError = reasonDetailsError?.let { msg -> UiText.DynamicString(msg) }
                                )
                            }
                        }
                        else -> {
                            // Result types without their own branch just end loading and send no
                            // event.
                            _uiState.update { it.copy(isLoading = false) }
                        }
                    }
                }
            }
        }
    }
}
