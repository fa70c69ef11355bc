/*
 * Abstract, activity-scoped Hilt component type that gathers, in one class, Hilt's view model
 * factory entry points and the entry-point interfaces of the candidate, company and common
 * screens. It has no body. Because it is every one of these interfaces at once, code can cast an
 * object of this type to whichever interface a screen needs, as ContextAvailableCallback does with
 * AuthListener and SplashEntryPoint.
 */
package ro.cyvivan.app.modules;

import ro.cyvivan.app.modules.candidate.cvView.view.CvViewEntryPoint;
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvItem;
import ro.cyvivan.app.modules.candidate.jobDetail.view.JobDetailComponent;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.AppliedJobsContract;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivityComponent;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.MyEvaluationsContract;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyContract;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SimilarJobsMarker;
import ro.cyvivan.app.modules.common.auth.view.AuthListener;
import ro.cyvivan.app.modules.common.bia.view.BiaChatCallback;
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosAction;
import ro.cyvivan.app.modules.common.splash.ui.SplashEntryPoint;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesEntryPoint;
import ro.cyvivan.app.modules.company.cvView.view.CvViewListener;
import ro.cyvivan.app.modules.company.profile.view.EmployerProfileCallbacks;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListComponent;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ListActivityMarker;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListMarker;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListComponent;

/**
 * The class is abstract and declares nothing, so any abstract methods of these interfaces must be
 * implemented by a concrete subclass. Removing an interface from this list breaks every cast to it
 * on such a component.
 */
public abstract class BaseActivityComponent implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent, ActivityComponent, CvViewEntryPoint, EditCvItem, JobDetailComponent, AppliedJobsContract, FreshJobsActivityComponent, MyEvaluationsContract, BulkApplyContract, SimilarJobsMarker, AuthListener, BiaChatCallback, ResumeVideosAction, SplashEntryPoint, StoriesEntryPoint, CvViewListener, EmployerProfileCallbacks, ApplicantListComponent, ListActivityMarker, SuggestedListMarker, TalentListComponent {
}
