/*
 * Post-authentication routing shared by the sign-in and sign-up screens. Once account info is
 * stored, it resets list filters and tries a pending deep link. Otherwise it opens the screen that
 * fits the account type and completeness, clearing the task so the auth screens cannot be returned
 * to.
 */
package ro.cyvivan.app.modules.common.auth;

import android.content.Intent;
import android.text.TextUtils;

import kotlin.Unit;

import ro.cyvivan.app.components.helpers.DeepLinkHelper;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.cv.MyCvEditModeActivity;
import ro.cyvivan.app.modules.candidate.job.FreshJobsActivity;
import ro.cyvivan.app.modules.common.account.AccountSettingsActivity;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.job.JobsActivity;

public class BaseAuthActivity extends BaseActivity
{
	/**
	 * Call only after account info is expected to be stored; a missing account logs the user out
	 * instead of routing.
	 */
	protected void afterSignIn() {
		if(getApp().getAccountInfo() != null) {
			getApp().setListFilters(null, true);

			// The lambda, when the helper invokes it, drops stored deep links and opens the main
			// screen; a true return means the helper took over navigation.
			if(DeepLinkHelper.INSTANCE.redirect(this, () -> {
					getApp().removeDeepLinks();
					startMainActivity();
					return Unit.INSTANCE;
			})) {
				zLog.d(TAG, "redirected to deep link");
			} else {
				startMainActivity();
			}
		} else {
			getApp().logout(this);
		}
	}

	private void startMainActivity() {
		// An account without a company object is logged out rather than routed.
		if(getApp().getAccountInfo().getCompany() == null) {
			getApp().logout(this);
		} else {
			Class<?> nextActivity;
			if(getApp().getAccountInfo().isCompany()) {
				if (getApp().getMustHave().size() > 0) {
					nextActivity = AccountSettingsActivity.class;
				} else {
					nextActivity = JobsActivity.class;
				}
			} else {
				if (TextUtils.isEmpty(getApp().getAccountInfo().getUserName())) {
					nextActivity = MyCvEditModeActivity.class;
				} else {
					nextActivity = FreshJobsActivity.class;
				}
			}
			Intent intent = new Intent(this, nextActivity);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

			startActivity(intent);
			finish();
		}
	}
}
