/*
 * Gives ConversationListActivity's default ViewModelProvider factory each time it is invoked,
 * reading it fresh from the activity.
 */
package ro.cyvivan.app.modules.common.messageList.view;

import kotlin.jvm.functions.Function0;

public final class ConversationListFactoryProvider implements Function0 {
    public final ConversationListActivity activity;

    public ConversationListFactoryProvider(ConversationListActivity conversationListActivity) {
        this.activity = conversationListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
