/*
 * Reacts to API responses from a flow on behalf of AiInterviewViewModel, and on every path clears
 * the loading flag in the view model's state. When mode is nonzero and the response is an
 * ApiMessageResult, it also turns the StartInterviewResponse payload into a ConnectSideEffect
 * carrying the token, room name and server URL. It then sends that effect on the view model's
 * effects channel. Mode 0 only clears loading, whatever the response is.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.app.entity.openapi.response.StartInterviewResponse;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.ConnectSideEffect;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class ConnectInterviewCollector implements FlowCollector {

    // Selects which response flow this collector handles.
    public final int mode;
    /**
     * Owner of the mutableState flow and the effects channel that this collector writes to.
     */
    public final AiInterviewViewModel viewModel;

    public ConnectInterviewCollector(AiInterviewViewModel aiInterviewViewModel, int mode) {
        this.mode = mode;
        this.viewModel = aiInterviewViewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object send;
        // Any nonzero mode takes the connect path; only 0 takes the state-only path.
        if (this.mode != 0) {
            ApiResponse it = (ApiResponse) value;
            if (it instanceof ApiMessageResult) {
                MutableStateFlow flow = this.viewModel.mutableState;
                // Reads, copies and retries compareAndSet until no other writer has changed the
                // state in between, so a concurrent update is not lost.
                while (true) {
                    Object expect = flow.getValue();
                    JobAudioInterviewUiState current = (JobAudioInterviewUiState) expect;
                    // Mask 14 keeps everything except isLoading.
                    if (flow.compareAndSet(expect, JobAudioInterviewUiState.copy(current, false, false, false, false, 14))) {
                        break;
                    }
                }
                SendChannel channel = this.viewModel.effects;
                // A missing payload or missing fields become empty strings, so a null response
                // yields a ConnectSideEffect made of three empty strings.
                StartInterviewResponse response = (StartInterviewResponse) ((ApiMessageResult) it).data;
                String givenToken = response == null ? null : response.getToken();
                String token = givenToken == null ? "" : givenToken;
                String givenRoomName = response == null ? null : response.getRoomName();
                String roomName = givenRoomName == null ? "" : givenRoomName;
                String livekitUrl = response == null ? null : response.getLivekitUrl();
                // Loading is cleared before the effect is sent, so the state change is already
                // visible while send waits on the channel.
                send = channel.send(new ConnectSideEffect(token, roomName, livekitUrl == null ? "" : livekitUrl), (Continuation<? super Unit>) continuation);
                // A suspending send hands the suspension marker back to the caller, as coroutine
                // suspension requires; otherwise the method goes on to return Unit.
                if (send == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return send;
                }
            } else {
                // Any response other than ApiMessageResult sends no effect and only clears
                // loading.
                MutableStateFlow flow = this.viewModel.mutableState;
                while (true) {
                    Object expect = flow.getValue();
                    JobAudioInterviewUiState current = (JobAudioInterviewUiState) expect;
                    if (flow.compareAndSet(expect, JobAudioInterviewUiState.copy(current, false, false, false, false, 14))) {
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        } else {
            // In mode 0 both outcomes make the same update, and the response content is never
            // read.
            if ((ApiResponse) value instanceof ApiMessageResult) {
                MutableStateFlow flow = this.viewModel.mutableState;
                while (true) {
                    Object expect = flow.getValue();
                    JobAudioInterviewUiState current = (JobAudioInterviewUiState) expect;
                    if (flow.compareAndSet(expect, JobAudioInterviewUiState.copy(current, false, false, false, false, 14))) {
                        break;
                    }
                }
            } else {
                MutableStateFlow flow = this.viewModel.mutableState;
                while (true) {
                    Object expect = flow.getValue();
                    JobAudioInterviewUiState current = (JobAudioInterviewUiState) expect;
                    if (flow.compareAndSet(expect, JobAudioInterviewUiState.copy(current, false, false, false, false, 14))) {
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
