/*
 * Runs one of two navigation steps on the stories activity, chosen by the kind fixed at
 * construction. Kind 0 opens the AI interview, or sends the user to authentication. Any other kind
 * triggers a back press. Every call returns Unit.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity;
import ro.cyvivan.app.modules.common.auth.view.AuthActivity;

public final class StoriesNavigationAction implements Function0 {
    public StoriesNavigationAction(StoriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        StoriesActivity currentActivity = this.activity;
        switch (kind) {
            case 0:

                // Authenticated users start the AI interview, others are sent to log in first.
                if (currentActivity.getAuthManager().isAuthenticated()) {
                    currentActivity.getPostActionLauncher().launch(new Intent(currentActivity, AiInterviewActivity.class));
                } else {
                    // The next-url marker is stored before the auth screen starts so it is already
                    // present when that screen runs. The stories activity then finishes, leaving
                    // the auth screen in its place.
                    AppStorage.INSTANCE.set("NEXT_URL", "next_url_stories");
                    currentActivity.startActivity(new Intent(currentActivity, AuthActivity.class));
                    currentActivity.finish();
                }
                return Unit.INSTANCE;
            default:

                // Going through the dispatcher lets registered back callbacks handle the press
                // before the default back behaviour applies.
                currentActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final StoriesActivity activity;
}
