/*
 * Loads the user's notification settings from the API, shows them as a toggle list, and saves them
 * when the user leaves. onCreate starts the fetch; on success it stores the list and calls initUI.
 * initUI builds the adapter and a click listener that flips an item's enabled flag and sets
 * settingsChanged. onBackPressed checks that flag: with no changes it closes normally, otherwise
 * it sends the adapter's items. In that case the activity finishes only when the save succeeds.
 */
package ro.cyvivan.app.modules.common.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.NotificationSettings;
import ro.cyvivan.app.models.common.api.NotificationsResponse;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.account.adapter.NotificationSettingsAdapter;
import ro.cyvivan.app.modules.common.account.contract.NotificationSettingsClickListener;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class NotificationSettingsActivity extends BaseActivity {

    private static final String TAG = NotificationSettingsActivity.class.getSimpleName();

    @BindView(R.id.want_to_receive)
    TextView wantToReceive;
    @BindView(R.id.notification_settings_list_view)
    ListView notificationSettingsListView;

    private ArrayList<NotificationSettings> notificationSettings;
    /**
     * Set only by the listener built in initUI, so it can be true only after the fetch succeeded
     * and the adapter exists. It is never reset, so after a failed save the next back press tries
     * to save again.
     */
    private boolean settingsChanged;

    private NotificationSettingsAdapter notificationSettingsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setContentView(R.layout.activity_notification_settings);
        setActivityTitle(getString(R.string.account_notifications_title));

        checkNotificationsStatus();
    }

    @Override
    public void onBackPressed() {
        // Pending changes are saved first; the activity closes once the save succeeds
        if (settingsChanged) {
            saveNotificationSettings();
        } else {
            super.onBackPressed();
        }
    }

    private void checkNotificationsStatus() {
        getApp().getApiClient().checkNotificationsStatus(new CyviVanApiResponseHandler<NotificationsResponse>(this, NotificationsResponse.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The overlay shown here is hidden in onFinish, so the two callbacks bracket the
                // fetch.
                ProgressOverlay.getInstance(NotificationSettingsActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<NotificationsResponse> response) {
                // The UI is built only once settings arrive. If the fetch fails, initUI never runs
                // and the list stays empty, and since nothing can be changed, back press simply
                // closes.
                notificationSettings = response.getData().getNotificationSettings();
                initUI();
            }

            @Override
            public void onFailure(ApiResponseInterface<NotificationsResponse> response) {
                DialogUtils.buildErrorDialog(NotificationSettingsActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(NotificationSettingsActivity.this).hide();
            }
        });
    }

    private void initUI() {
        wantToReceive.setText(getString(R.string.account_want_to_receive));

        NotificationSettingsClickListener listener = new NotificationSettingsClickListener() {
            @Override
            public void itemClicked(NotificationSettings item) {
                // Flips the flag on the clicked item and redraws the list. Toggling the same item
                // twice restores its state but leaves settingsChanged true, so leaving still
                // triggers a save.
                item.setEnabled(!item.isEnabled());
                notificationSettingsAdapter.notifyDataSetChanged();
                settingsChanged = true;
            }
        };

        notificationSettingsAdapter = new NotificationSettingsAdapter(NotificationSettingsActivity.this, listener);
        notificationSettingsAdapter.setItems(notificationSettings);
        notificationSettingsListView.setAdapter(notificationSettingsAdapter);
    }

    private void saveNotificationSettings() {
        getApp().getApiClient().updateNotificationsStatus(notificationSettingsAdapter.getItems(), new CyviVanApiResponseHandler<Void>(this, Void.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(NotificationSettingsActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    Toast.makeText(NotificationSettingsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Finishing here, not in onBackPressed, is what closes the screen after a save; a
                // failure leaves it open with the edits in place.
                NotificationSettingsActivity.this.finish();
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(NotificationSettingsActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(NotificationSettingsActivity.this).hide();
            }
        });
    }

}
