/*
 * Forwards an API response to one of two state holders on a message thread view model, chosen once
 * by the kind given at construction; each branch returns Unit, as a Kotlin function type expects.
 */
package ro.cyvivan.app.modules.common.messageList.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class MessageListPoster implements Function1 {
    // Selects which live data receives the response.
    public final int kind;
    public final MessageThreadViewModel viewModel;

    public MessageListPoster(MessageThreadViewModel messageThreadViewModel, int kind) {
        this.kind = kind;
        this.viewModel = messageThreadViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        ApiResponse response = (ApiResponse) responseArg;
        // Kind 0 targets the message state; every other value, such as 1 or 7, targets the send
        // state.
        switch (this.kind) {
            case 0:
                this.viewModel.getMessageState().postValue(response);
                return Unit.INSTANCE;
            default:
                this.viewModel.getSendState().postValue(response);
                return Unit.INSTANCE;
        }
    }
}
