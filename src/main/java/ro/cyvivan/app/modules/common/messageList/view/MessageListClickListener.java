/*
 * Handles two kinds of clicks on the message screen. With kind 0, it sends the text of the message
 * input through the view model. Any other kind runs the activity's back handling.
 */
package ro.cyvivan.app.modules.common.messageList.view;

import android.view.View;
import android.widget.EditText;


import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageThreadViewModel;

public final class MessageListClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageListActivity activity;

    public MessageListClickListener(MessageListActivity messageListActivity, int kind) {
        this.kind = kind;
        this.activity = messageListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MessageThreadViewModel viewModel = this.activity.getViewModel();
                EditText editText = this.activity.getBinding().getEtlMessage().getEditText();
                // Sends whatever the input holds, with no blank check. When the EditText is
                // missing, String.valueOf receives null and yields the string "null".
                viewModel.sendMessage(String.valueOf(editText != null ? editText.getText() : null));
                return;
            default:
                this.activity.handleBackPress();
                return;
        }
    }
}
