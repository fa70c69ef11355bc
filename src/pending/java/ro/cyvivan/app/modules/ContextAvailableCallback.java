package ro.cyvivan.app.modules;

// The remainder of ContextAvailableCallback (src/main/java): the injection cases of activities that
// are not in the build yet. Each moves back into the switch there when its activity compiles.

import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity;

final class ContextAvailableCallbackPending {
    public final int $id;
    public final androidx.fragment.app.FragmentActivity activity;

    ContextAvailableCallbackPending(androidx.fragment.app.FragmentActivity activity, int id) {
        this.$id = id;
        this.activity = activity;
    }

    public final void onContextAvailable(android.content.Context context) {
        switch (this.$id) {
            case 11:
                ((ResumeVideosActivity) this.activity).inject();
                return;
            case 13:
                ((StoriesActivity) this.activity).inject();
                return;
        }
    }
}
