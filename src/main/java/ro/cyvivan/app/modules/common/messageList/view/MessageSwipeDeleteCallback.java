/*
 * Reuses SwipeToDeleteCallback unchanged for messages, passing the context and the onDelete
 * function straight to the base constructor.
 */
package ro.cyvivan.app.modules.common.messageList.view;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.components.ui.recyclerView.SwipeToDeleteCallback;

public final class MessageSwipeDeleteCallback extends SwipeToDeleteCallback {
    public MessageSwipeDeleteCallback(Context context, Function1 onDelete) {
        super(context, onDelete);
    }
}
