/*
 * Binds one already inflated notification setting row by finding its two text views with
 * ViewBindings.findChildViewById. It refuses to build a binding if either view is absent.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

/** Binding of item_notification_setting: one notification setting's name (word) and state (status). */
public final class ItemNotificationSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView word;
    @NonNull
    public final TextView status;

    private ItemNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView word, @NonNull TextView status) {
        this.rootView = rootView;
        this.word = word;
        this.status = status;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationSettingBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so a failed lookup's message names
        // that id. For example, if word is found but status is not, id is R.id.status and the
        // exception names status.
        int id = R.id.word;
        TextView word = ViewBindings.findChildViewById(rootView, id);
        if (word != null) {
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status != null) {
                // The cast runs only after both views are found, and it throws ClassCastException
                // if the row's root is not a LinearLayout.
                return new ItemNotificationSettingBinding((LinearLayout) rootView, word, status);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
