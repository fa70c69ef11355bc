/*
 * Runs per-screen dependency injection once an activity's context becomes available. Each activity
 * registers an instance carrying its own id, and onContextAvailable casts the stored activity to
 * the class that id names and calls its inject(). The auth navigation and splash screens are
 * handled inline instead: each sets its injected flag, then reads the DataStoreManager from the
 * singleton component reached through its generated activity component. For those two, the flag
 * turns a repeated dispatch into a no-op. For the others, whether a repeat is harmless depends on
 * each activity's inject(), which InjectableActivity guards the same way.
 */
package ro.cyvivan.app.modules;

import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity;
import ro.cyvivan.app.modules.candidate.cvView.view.OwnCvViewActivity;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.AppliedJobsActivity;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.MyEvaluationsActivity;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SavedJobsActivity;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SimilarJobsActivity;
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity;
import ro.cyvivan.app.modules.common.auth.view.AuthListener;
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity;
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity;
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity;
import ro.cyvivan.app.modules.common.splash.ui.SplashEntryPoint;
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity;
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity;
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.BaseResumeListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity;
import ro.cyvivan.app.components.storage.DataStoreManager;

/**
 * One instance is registered per activity, and its activity and id stay fixed for the callback's
 * lifetime.
 */
public final class ContextAvailableCallback implements OnContextAvailableListener {
    /**
     * Ids 0 to 19 each name one activity class. Negative ids and ids above 19 all fall through to
     * the TalentListActivity branch.
     */
    public final int $id;
    /**
     * Held as FragmentActivity so one field serves every screen. Each branch casts it to its own
     * class.
     */
    public final FragmentActivity activity;

    public ContextAvailableCallback(FragmentActivity fragmentActivity, int id) {
        this.$id = id;
        this.activity = fragmentActivity;
    }

    /**
     * The context parameter is ignored; every branch works only on the stored activity.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // $id must match the concrete activity, or its cast throws ClassCastException. The cases of
        // activities not in the build yet wait in src/pending (ContextAvailableCallback.java there).
        switch (this.$id) {
            // This is the id InjectableActivity's constructor registers, so this branch runs for
            // each of its subclasses.
            case 0:
                ((BaseNavActivity) this.activity).inject();
                // Each branch returns at once; no case falls through to the next.
                return;
            case 1:
                ((OwnCvViewActivity) this.activity).inject();
                return;
            case 2:
                ((AiInterviewVideoListActivity) this.activity).inject();
                return;
            case 3:
                ((CandidateJobDetailActivity) this.activity).inject();
                return;
            case 4:
                ((AppliedJobsActivity) this.activity).inject();
                return;
            case 5:
                ((FreshJobsActivity) this.activity).inject();
                return;
            case 6:
                ((MyEvaluationsActivity) this.activity).inject();
                return;
            case 7:
                ((SavedJobsActivity) this.activity).inject();
                return;
            case 8:
                ((SimilarJobsActivity) this.activity).inject();
                return;
            // Ids 9 and 12 do not call inject(). Their field assignment is written out here, so
            // changing how these two screens get the data store means editing this file.
            case 9:
                {
                    // Injects the data store once, from the singleton component
                    AuthNavigationActivity navigationActivity = (AuthNavigationActivity) this.activity;
                    // Without this check, a second dispatch would fetch and assign the manager
                    // again.
                    if (!navigationActivity.injected) {
                        navigationActivity.injected = true;
                        // generatedComponent() must return an object that is both AuthListener and
                        // the activity component (ViewModelMapModule), or this chain of casts
                        // throws. The manager is taken from the singleton component.
                        navigationActivity.dataStoreManager = (DataStoreManager) ((ViewModelMapModule) (AuthListener) navigationActivity.generatedComponent()).singletonCImpl.dataStoreManagerProvider.get();
                    }
                    return;
                }
            case 10:
                ((BiaChatActivity) this.activity).inject();
                return;
            // This case is listed before case 11; the order of case labels does not affect which
            // one matches.
            case 12:
                {
                    // Injects the data store once, from the singleton component
                    SplashActivity splashActivity = (SplashActivity) this.activity;
                    // Same once-only guard as the auth navigation branch.
                    if (!splashActivity.injected) {
                        splashActivity.injected = true;
                        // Same pattern as id 9. The component must be both SplashEntryPoint and
                        // the activity component.
                        splashActivity.dataStoreManager = (DataStoreManager) ((ViewModelMapModule) (SplashEntryPoint) splashActivity.generatedComponent()).singletonCImpl.dataStoreManagerProvider.get();
                    }
                    return;
                }
            case 11:
                ((ResumeVideosActivity) this.activity).inject();
                return;
            case 13:
                ((StoriesActivity) this.activity).inject();
                return;
            case 14:
                ((EmployerCvViewActivity) this.activity).inject();
                return;
            case 15:
                ((ViewEmployerProfileActivity) this.activity).inject();
                return;
            case 16:
                ((ApplicantListActivity) this.activity).inject();
                return;
            case 17:
                ((BaseResumeListActivity) this.activity).inject();
                return;
            case 18:
                ((LikesListActivity) this.activity).inject();
                return;
            case 19:
                ((SuggestedListActivity) this.activity).inject();
                return;
            // A wrongly numbered activity that reaches this default throws ClassCastException
            // unless it is itself a TalentListActivity.
            default:
                ((TalentListActivity) this.activity).inject();
                return;
        }
    }
}
