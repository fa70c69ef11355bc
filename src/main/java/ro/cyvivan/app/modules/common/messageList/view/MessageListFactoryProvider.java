/*
 * Supplies MessageListActivity's default ViewModelProvider factory, taken from the activity on
 * each invoke call.
 */
package ro.cyvivan.app.modules.common.messageList.view;

import kotlin.jvm.functions.Function0;

public final class MessageListFactoryProvider implements Function0 {
    public final MessageListActivity activity;

    public MessageListFactoryProvider(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
