/*
 * Supplies one of four objects for the chat activity as a no-argument function. The kind fixed at
 * construction picks which object each invoke builds, and the activity is read from the stored
 * field at call time.
 */
package ro.cyvivan.app.modules.common.bia.view;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper;
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel;
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper;

public final class BiaChatProvider implements Function0 {
    public final int kind;
    public final BiaChatActivity activity;

    public BiaChatProvider(BiaChatActivity biaChatActivity, int kind) {
        this.kind = kind;
        this.activity = biaChatActivity;
    }

    @Override
    public final Object invoke() {
        BiaChatActivity activity = this.activity;
        // Kind 0 asks the activity's ViewModelProvider, so repeated calls return the same view
        // model from one store. Kinds 1 and 2 build a new helper on every call. Any other kind,
        // such as 3 or -1, builds an AuthHelper.
        switch (this.kind) {
            case 0:
                return new ViewModelProvider(activity).get(BiaMessageViewModel.class);
            case 1:
                return new CandidateJobFilterHelper(activity.getFilterSource());
            case 2:
                return new JobActionHelper(activity);
            default:
                return new AuthHelper(activity);
        }
    }
}
