/*
 * Click callback that turns one stored variant number into a fixed action object and sends it to
 * onAction. Each case ignores any input, invokes the handler once with a shared singleton, and
 * returns Unit. Variants 2 through 10 map to stories, company-jobs and resume-list actions, and
 * any other value falls through to the location-confirm action.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.modules.common.settings.actions.personalInformation.LoadPersonalInformation;
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.ShareAction;
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesRefreshAction;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ClearErrorAction;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsDeleteAction;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsEditAction;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryCleared;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.RefreshAction;
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.ConfirmLocation;

// Click callback shared by several screens; the variant selects what is passed to the handler.
public final class SettingsClickHandler implements Function0 {
    /**
     * This value is chosen by the creator and fixed for the life of the callback. It alone decides
     * which action is sent.
     */
    public final int variant;
    /**
     * This handler is invoked without a null check in every case, so it must be non-null before
     * invoke is called.
     */
    public final Function1 onAction;

    /**
     * The constructor takes the handler first and the variant second, then stores them in reverse
     * order.
     */
    public SettingsClickHandler(Function1 function1, int i) {
        this.variant = i;
        this.onAction = function1;
    }

    /**
     * Each call sends exactly one action; for example, a variant of 3 sends
     * StoriesRefreshAction.INSTANCE.
     */
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 (the personal-data download and the Boolean form) are in
            // src/main/java (same path).
            // Variants 2 and 4 send the same ShareAction, and 5 and 8 the same MyJobsEditAction,
            // so either value of each pair gives identical behaviour.
            case 2: {
                this.onAction.invoke(ShareAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                this.onAction.invoke(StoriesRefreshAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.onAction.invoke(ShareAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.onAction.invoke(MyJobsEditAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                this.onAction.invoke(QueryCleared.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                this.onAction.invoke(ClearErrorAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                this.onAction.invoke(MyJobsEditAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                this.onAction.invoke(MyJobsDeleteAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                this.onAction.invoke(RefreshAction.INSTANCE);
                return Unit.INSTANCE;
            }
            // Any value outside 2 to 10, including 0, 1 and negatives, reaches this branch and
            // sends ConfirmLocation.
            default: {
                this.onAction.invoke(ConfirmLocation.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
