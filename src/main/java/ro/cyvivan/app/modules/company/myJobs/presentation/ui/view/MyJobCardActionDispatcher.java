/*
 * Turns an event on one job card into an action object and passes it to the supplied onAction
 * callback. The kind, fixed at construction, picks the action type, and each invoke builds a new
 * action for the stored card and returns Unit. Several kinds build OpenFolder with different
 * integer arguments. The others map to activation info, archive, move to passive, suspend,
 * activate, edit and view actions.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.openapi.MyJobCard;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ActivateJob;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ArchiveJob;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.EditJob;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MoveJobToPassive;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.OpenFolder;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SuspendJob;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ViewActivationInfo;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ViewJob;

public final class MyJobCardActionDispatcher implements Function0 {
    /**
     * Set when the dispatcher is created and never changed, so one instance always emits the same
     * action type.
     */
    public final int kind;
    /**
     * Receives each built action; its return value is ignored.
     */
    public final Function1 onAction;
    public final MyJobCard card;

    public MyJobCardActionDispatcher(Function1 onAction, MyJobCard myJobCard, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.card = myJobCard;
    }

    @Override
    public final Object invoke() {
        Function1 onAction = this.onAction;
        // Each action carries the card captured at construction.
        MyJobCard myJobCard = this.card;
        switch (this.kind) {
            case 0:
                // OpenFolder takes the card plus an integer: kinds 0, 6, 7, 8, 9 and 10 pass 0, 1,
                // 21, 3, 23 and -2 respectively.
                onAction.invoke(new OpenFolder(myJobCard, 0));
                return Unit.INSTANCE;
            case 1:
                onAction.invoke(new ViewActivationInfo(myJobCard));
                return Unit.INSTANCE;
            case 2:
                onAction.invoke(new ArchiveJob(myJobCard));
                return Unit.INSTANCE;
            case 3:
                onAction.invoke(new MoveJobToPassive(myJobCard));
                return Unit.INSTANCE;
            case 4:
                onAction.invoke(new SuspendJob(myJobCard));
                return Unit.INSTANCE;
            case 5:
                onAction.invoke(new ActivateJob(myJobCard));
                return Unit.INSTANCE;
            case 6:
                onAction.invoke(new OpenFolder(myJobCard, 1));
                return Unit.INSTANCE;
            case 7:
                onAction.invoke(new OpenFolder(myJobCard, 21));
                return Unit.INSTANCE;
            case 8:
                onAction.invoke(new OpenFolder(myJobCard, 3));
                return Unit.INSTANCE;
            case 9:
                onAction.invoke(new OpenFolder(myJobCard, 23));
                return Unit.INSTANCE;
            case 10:
                onAction.invoke(new OpenFolder(myJobCard, -2));
                return Unit.INSTANCE;
            case 11:
                onAction.invoke(new EditJob(myJobCard));
                return Unit.INSTANCE;
            // Any kind above 11 or below 0 lands here and produces ViewJob rather than an error.
            default:
                onAction.invoke(new ViewJob(myJobCard));
                return Unit.INSTANCE;
        }
    }
}
