/*
 * On each call, returns MessageListActivity's ViewModelStore when kind is 0. Any other kind
 * returns the activity's default ViewModel creation extras.
 */
package ro.cyvivan.app.modules.common.messageList.view;

import kotlin.jvm.functions.Function0;

public final class MessageListStoreProvider implements Function0 {
    public final int kind;
    public final MessageListActivity activity;

    public MessageListStoreProvider(MessageListActivity messageListActivity, int kind) {
        this.kind = kind;
        this.activity = messageListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
