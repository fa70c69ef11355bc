/*
 * Binds the two annotated views of NotificationSettingsActivity to the layout after the base
 * binding's constructor, and nulls them on unbind.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class NotificationSettingsActivity_ViewBinding<T extends NotificationSettingsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public NotificationSettingsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // These lookups are required, so a missing or wrongly typed view fails at bind time with
        // the field named in the error.
        target.wantToReceive = Utils.findRequiredViewAsType(source, R.id.want_to_receive, "field 'wantToReceive'", TextView.class);
        target.notificationSettingsListView = Utils.findRequiredViewAsType(source, R.id.notification_settings_list_view, "field 'notificationSettingsListView'", ListView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the clearing below reaches the same activity.
        T target = this.target;

        super.unbind();

        target.wantToReceive = null;
        target.notificationSettingsListView = null;
    }
}
