/*
 * Picks one of three job detail screen variants from the "button_layout_experiment2" remote config
 * value, and for that variant supplies the activity layout, the job actions manager and the view
 * pager adapter. Factory.create is the entry point, and each variant's constructor records its
 * case as the "job_button_layout" user property. The all-buttons variant uses
 * activity_user_jobs_v2 and attaches its actions manager to main_wrapper, while the FAB and large
 * apply variants share activity_user_jobs_v3 and attach to main_layout. Ask for the actions
 * manager only after the activity shows the layout from getMainLayoutResId, since the manager's
 * container is looked up in the activity by id.
 */
package ro.cyvivan.app.modules.candidate.job.abtest;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.job.adapter.JobFabViewPagerAdapter;
import ro.cyvivan.app.modules.candidate.job.adapter.JobViewPagerAdapter;
import ro.cyvivan.app.modules.candidate.job.manager.JobListManager;
import ro.cyvivan.app.modules.candidate.job.manager.actions.AbstractJobActionsManager;
import ro.cyvivan.app.modules.candidate.job.manager.actions.JobActionsFabManager;
import ro.cyvivan.app.modules.candidate.job.manager.actions.JobActionsLargeApplyButtonToolbarManager;
import ro.cyvivan.app.modules.candidate.job.manager.actions.JobActionsToolbarManager;

public abstract class JobDetailToolbarABTestCase {

    /**
     * Private, so the nested variants are the only subclasses, and each of them records its case
     * through this constructor.
     */
    private JobDetailToolbarABTestCase(FirebaseAnalytics firebaseAnalytics, String experimentCase) {
        firebaseAnalytics.setUserProperty("job_button_layout", experimentCase);
    }

    /**
     * Layout resource for the job detail activity; it must contain the container id that the same
     * variant's getJobActionManager looks up.
     */
    public abstract int getMainLayoutResId();

    /**
     * Finds its container through activity.findViewById, so it must run after the activity's
     * content holds the layout from getMainLayoutResId.
     */
    public abstract AbstractJobActionsManager getJobActionManager(JobListManager manager, Activity activity);

    public abstract JobViewPagerAdapter getViewPagerAdapter(JobListManager manager, Activity activity);

    /**
     * Variant for the "toolbar" case and for any empty or unknown value: plain pager pages and
     * toolbar action buttons.
     */
    private static class AllButtonsJobDetailsABTestCase extends JobDetailToolbarABTestCase {

        AllButtonsJobDetailsABTestCase(FirebaseAnalytics firebaseAnalytics, String experimentCase) {
            super(firebaseAnalytics, experimentCase);
        }

        @Override
        public JobViewPagerAdapter getViewPagerAdapter(JobListManager manager, Activity activity) {
            return new JobViewPagerAdapter(manager, activity);
        }

        @Override
        public AbstractJobActionsManager getJobActionManager(JobListManager manager, Activity activity) {
            return new JobActionsToolbarManager(activity, (ViewGroup) activity.findViewById(R.id.main_wrapper), manager)
                    .setJobWrapperLayoutId(R.id.job_detail_wrapper);
        }

        @Override
        public int getMainLayoutResId() {
            return R.layout.activity_user_jobs_v2;
        }
    }

    /**
     * Variant for "fab_tutorial": pages come from JobFabViewPagerAdapter, whose pages carry
     * floating action buttons that hide when the app bar fully collapses.
     */
    private static class FabJobDetailsABTestCase extends JobDetailToolbarABTestCase {
        FabJobDetailsABTestCase(FirebaseAnalytics firebaseAnalytics, String experimentCase) {
            super(firebaseAnalytics, experimentCase);
        }

        @Override
        public JobViewPagerAdapter getViewPagerAdapter(JobListManager manager, Activity activity) {
            return new JobFabViewPagerAdapter(manager, activity);
        }

        @Override
        public AbstractJobActionsManager getJobActionManager(JobListManager manager, Activity activity) {
            return new JobActionsFabManager(activity, (ViewGroup) activity.findViewById(R.id.main_layout), manager)
                    .setJobWrapperLayoutId(R.id.job_detail_wrapper);
        }

        @Override
        public int getMainLayoutResId() {
            return R.layout.activity_user_jobs_v3;
        }
    }

    /**
     * Variant for "toolbar_large_apply": plain pager pages with
     * JobActionsLargeApplyButtonToolbarManager.
     */
    private static class LargeApplyButtonABTestCase extends JobDetailToolbarABTestCase {
        LargeApplyButtonABTestCase(FirebaseAnalytics firebaseAnalytics, String experimentCase) {
            super(firebaseAnalytics, experimentCase);
        }

        @Override
        public JobViewPagerAdapter getViewPagerAdapter(JobListManager manager, Activity activity) {
            return new JobViewPagerAdapter(manager, activity);
        }

        @Override
        public AbstractJobActionsManager getJobActionManager(JobListManager manager, Activity activity) {
            return new JobActionsLargeApplyButtonToolbarManager(activity, (ViewGroup) activity.findViewById(R.id.main_layout), manager)
                    .setJobWrapperLayoutId(R.id.job_detail_wrapper);
        }

        @Override
        public int getMainLayoutResId() {
            return R.layout.activity_user_jobs_v3;
        }
    }

    public static class Factory {
        public static JobDetailToolbarABTestCase create(Context context, FirebaseRemoteConfig firebaseRemoteConfig, FirebaseAnalytics firebaseAnalytics) {
            // Example: "fab_tutorial" yields FabJobDetailsABTestCase and logs "fab_tutorial"; an
            // empty or unrecognised value falls through to the all-buttons variant.
            String layoutCase = firebaseRemoteConfig.getString("button_layout_experiment2");

            JobDetailToolbarABTestCase testCase;
            if ("toolbar_large_apply".equals(layoutCase)) {
                testCase = new LargeApplyButtonABTestCase(firebaseAnalytics, layoutCase);
            } else if ("fab_tutorial".equals(layoutCase)) {
                testCase = new FabJobDetailsABTestCase(firebaseAnalytics, layoutCase);
            } else if ("toolbar".equals(layoutCase)) {
                testCase = new AllButtonsJobDetailsABTestCase(firebaseAnalytics, layoutCase);
            } else {
                // Falls back to the all-buttons layout but passes null as the property value,
                // which Firebase Analytics treats as clearing the user property rather than
                // logging an unknown case.
                testCase = new AllButtonsJobDetailsABTestCase(firebaseAnalytics, null);
            }

            return testCase;
        }

        /**
         * Returns the layout case stored locally under "_debug_button_layout_experiment2".
         */
        private static String getDebugLayout(Context context) {
            String debugLayout = AppStorage.getInstance(context).getString("_debug_button_layout_experiment2");
            return debugLayout;
        }
    }
}
