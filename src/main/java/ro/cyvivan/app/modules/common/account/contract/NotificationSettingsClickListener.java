/*
 * Callback for reacting when a notification settings item is clicked.
 */
package ro.cyvivan.app.modules.common.account.contract;

import ro.cyvivan.app.models.common.NotificationSettings;

public interface NotificationSettingsClickListener
{
	void itemClicked(NotificationSettings notification);
}
