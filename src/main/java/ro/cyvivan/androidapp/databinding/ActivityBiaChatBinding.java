/*
 * Inflates activity_bia_chat and resolves its close, attach and send buttons, the message list and
 * the text input from the LinearLayout root in one pass in the constructor.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_bia_chat: close, the messages, attach a CV, the input and send. */
public final class ActivityBiaChatBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton close;
    public final RecyclerView chatList;
    public final ImageButton attach;
    /** The TextInputEditText the question is typed in. */
    public final View chatInput;
    public final ImageButton send;

    /**
     * Each field takes the result of findViewById directly, with no check. So every id used here
     * must exist under this root for the field to hold a view.
     */
    private ActivityBiaChatBinding(LinearLayout root) {
        rootView = root;
        close = root.findViewById(R.id.close);
        // chatList is bound to the id rv_chat, whose name differs from the field's name.
        chatList = root.findViewById(R.id.rv_chat);
        attach = root.findViewById(R.id.attach);
        chatInput = root.findViewById(R.id.chat_input);
        send = root.findViewById(R.id.send);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBiaChatBinding inflate(LayoutInflater inflater) {
        return new ActivityBiaChatBinding((LinearLayout) inflater.inflate(R.layout.activity_bia_chat, null, false));
    }
}
