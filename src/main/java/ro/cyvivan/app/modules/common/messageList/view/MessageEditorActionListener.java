/*
 * Sends the editor's text through the view model when an Enter key event arrives and the text is
 * not blank. It returns false in every case, so the action is never marked as handled.
 */
package ro.cyvivan.app.modules.common.messageList.view;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.text.StringsKt;

public final class MessageEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final MessageListActivity activity;

    public MessageEditorActionListener(EditText editText, MessageListActivity messageListActivity) {
        this.editText = editText;
        this.activity = messageListActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String text = this.editText.getText().toString();
        // Editor actions that arrive without a KeyEvent are ignored. Only the Enter key code,
        // together with non-blank text, leads to a send.
        if (keyEvent != null) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER && !StringsKt.isBlank(text)) {
                this.activity.getViewModel().sendMessage(text);
            }
        }
        return false;
    }
}
