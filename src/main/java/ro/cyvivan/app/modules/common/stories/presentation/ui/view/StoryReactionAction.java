/*
 * Click handler that sends a reaction for one resume to the given action callback and returns
 * Unit.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.openapi.ResumeDataForList;
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.DislikeContract;
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.LikeContract;

public final class StoryReactionAction implements Function0 {
    public StoryReactionAction(Function1 onAction, ResumeDataForList resumeData, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.resumeData = resumeData;
    }

    @Override
    public final Object invoke() {
        // 0 sends a dislike, anything else a like.
        switch (kind) {
            case 0:

                // The undo flag is the resume's current disliked-by-me state, so a resume already
                // disliked yields Dislike(undo=true) and one not yet disliked yields
                // Dislike(undo=false).
                onAction.invoke(new DislikeContract(resumeData.getDislikedByMe()));
                return Unit.INSTANCE;
            default:

                // The like flag follows the same rule: a resume already liked produces
                // Like(undo=true), otherwise Like(undo=false).
                onAction.invoke(new LikeContract(resumeData.getLikedByMe()));
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final Function1 onAction;
    public final ResumeDataForList resumeData;
}
