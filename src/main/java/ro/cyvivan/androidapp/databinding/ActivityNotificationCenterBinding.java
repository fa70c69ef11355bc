/*
 * Inflates the notification center layout and binds its five child views through a nested chain of
 * findChildViewById checks. One of these, the last setting's row, is wrapped with
 * ItemNotificationSettingBinding.bind. If any lookup returns null, the chain falls through to one
 * throw that names the missing id.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_notification_center: the notification settings list and its last setting's
 * row, the saved-search alerts list and the disable-all button.
 */
public final class ActivityNotificationCenterBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final RecyclerView rvNotificationSettings;
    @NonNull
    public final ItemNotificationSettingBinding lastNotificationSetting;
    @NonNull
    public final TextView alertsTitle;
    @NonNull
    public final RecyclerView rvSavedSearches;
    @NonNull
    public final MaterialButton disableAll;

    private ActivityNotificationCenterBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvNotificationSettings,
            @NonNull ItemNotificationSettingBinding lastNotificationSetting, @NonNull TextView alertsTitle,
            @NonNull RecyclerView rvSavedSearches, @NonNull MaterialButton disableAll) {
        this.rootView = rootView;
        this.rvNotificationSettings = rvNotificationSettings;
        this.lastNotificationSetting = lastNotificationSetting;
        this.alertsTitle = alertsTitle;
        this.rvSavedSearches = rvSavedSearches;
        this.disableAll = disableAll;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Each lookup runs only if the one before it succeeded, so at most one missing view is
        // ever reported.
        View root = inflater.inflate(R.layout.activity_notification_center, null, false);
        // id is updated before each lookup, so the throw at the end reports the lookup that
        // failed. For example, if alertsTitle is absent, id holds R.id.alertsTitle when the
        // exception is built.
        int id = R.id.rvNotificationSettings;
        RecyclerView settings = ViewBindings.findChildViewById(root, id);
        if (settings != null) {
            id = R.id.lastNotificationSetting;
            // This is the root of an included row. It is kept as a plain View until all lookups
            // succeed, and only then is it bound as an ItemNotificationSettingBinding.
            View last = ViewBindings.findChildViewById(root, id);
            if (last != null) {
                id = R.id.alertsTitle;
                TextView alertsTitle = ViewBindings.findChildViewById(root, id);
                if (alertsTitle != null) {
                    id = R.id.rvSavedSearches;
                    RecyclerView searches = ViewBindings.findChildViewById(root, id);
                    if (searches != null) {
                        id = R.id.disableAll;
                        MaterialButton disableAll = ViewBindings.findChildViewById(root, id);
                        if (disableAll != null) {
                            // This is reached only when all five views were found. The root must
                            // be a ScrollView, or the cast throws ClassCastException.
                            return new ActivityNotificationCenterBinding((ScrollView) root, settings,
                                    ItemNotificationSettingBinding.bind(last), alertsTitle, searches, disableAll);
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. The message ends with the full resource name of
        // the id that was last set.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
