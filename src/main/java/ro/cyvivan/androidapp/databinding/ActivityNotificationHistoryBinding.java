/*
 * Inflates the notification history layout and binds its list and delete button through two nested
 * findChildViewById checks. If either is absent, a NullPointerException names the id whose lookup
 * failed.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_notification_history: the notifications list and the delete-all button. */
public final class ActivityNotificationHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvNotifications;
    @NonNull
    public final MaterialButton deleteAll;

    private ActivityNotificationHistoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNotifications,
            @NonNull MaterialButton deleteAll) {
        this.rootView = rootView;
        this.rvNotifications = rvNotifications;
        this.deleteAll = deleteAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_notification_history, null, false);
        // id is set before each lookup, so the final throw names the view that was missing. If
        // rvNotifications is found but deleteAll is not, R.id.deleteAll is reported.
        int id = R.id.rvNotifications;
        RecyclerView list = ViewBindings.findChildViewById(root, id);
        if (list != null) {
            id = R.id.deleteAll;
            MaterialButton deleteAll = ViewBindings.findChildViewById(root, id);
            if (deleteAll != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new ActivityNotificationHistoryBinding((LinearLayout) root, list, deleteAll);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
