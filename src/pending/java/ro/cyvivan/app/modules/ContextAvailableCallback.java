package ro.cyvivan.app.modules;

// The remainder of ContextAvailableCallback (src/main/java): the injection cases of activities that
// are not in the build yet. Each moves back into the switch there when its activity compiles.

import ro.cyvivan.app.modules.candidate.cvView.view.OwnCvViewActivity;
import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity;
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.BaseResumeListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity;

final class ContextAvailableCallbackPending {
    public final int $id;
    public final androidx.fragment.app.FragmentActivity activity;

    ContextAvailableCallbackPending(androidx.fragment.app.FragmentActivity activity, int id) {
        this.$id = id;
        this.activity = activity;
    }

    public final void onContextAvailable(android.content.Context context) {
        switch (this.$id) {
            case 1:
                ((OwnCvViewActivity) this.activity).inject();
                return;
            case 2:
                ((AiInterviewVideoListActivity) this.activity).inject();
                return;
            case 11:
                ((ResumeVideosActivity) this.activity).inject();
                return;
            case 13:
                ((StoriesActivity) this.activity).inject();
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
            default:
                ((TalentListActivity) this.activity).inject();
                return;
        }
    }
}
