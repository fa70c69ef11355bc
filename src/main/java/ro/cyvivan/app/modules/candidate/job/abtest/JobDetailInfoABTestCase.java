/*
 * Reads the "show_job_info" remote config value and keeps whether job date and applicant info
 * should show, tagging the user with the matching "experiment_1" analytics property. getInstance
 * builds one shared instance and reuses it, so a changed config value takes effect only after
 * clearInstance. A value other than the two known cases leaves info visible and sets no property.
 */
package ro.cyvivan.app.modules.candidate.job.abtest;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class JobDetailInfoABTestCase {

    /**
     * Stays true when the remote value is empty or unrecognised.
     */
    private boolean infoVisible = true;
    private static JobDetailInfoABTestCase instance;

    private JobDetailInfoABTestCase(Context context, FirebaseAnalytics firebaseAnalytics, FirebaseRemoteConfig remoteConfig) {
        String showInfo = remoteConfig.getString("show_job_info");
        if (isValid(showInfo)) {
            // Only "with_date_and_applicants" turns info on; "no_date_and_applicants" turns it
            // off.
            infoVisible = "with_date_and_applicants".equals(showInfo);
            firebaseAnalytics.setUserProperty("experiment_1", infoVisible ? "with_date_and_applicants" : "no_date_and_applicants");
        }
    }

    public static JobDetailInfoABTestCase getInstance(Context context, FirebaseAnalytics firebaseAnalytics, FirebaseRemoteConfig remoteConfig) {
        if (instance == null) {
            instance = new JobDetailInfoABTestCase(context, firebaseAnalytics, remoteConfig);
        }

        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    private boolean isValid(String layoutCase) {
        return "with_date_and_applicants".equals(layoutCase) || "no_date_and_applicants".equals(layoutCase);
    }

    public boolean isJobInfoEnabled() {
        return this.infoVisible;
    }
}
