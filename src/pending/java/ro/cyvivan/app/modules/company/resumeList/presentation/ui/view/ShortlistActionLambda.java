/*
 * Function0 that reports a shortlist toggle for one resume at one list position through the
 * captured onAction function.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.openapi.ResumeDataForList;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.PerformAction;

public final class ShortlistActionLambda implements Function0 {
    public final Function1 onAction;
    public final boolean isShortlisted;
    public final ResumeDataForList resume;
    public final int position;

    public ShortlistActionLambda(Function1 function1, boolean z, ResumeDataForList resumeDataForList, int i) {
        this.onAction = function1;
        this.isShortlisted = z;
        this.resume = resumeDataForList;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The action name depends on the stored flag: true sends shortlist_undo and false sends
        // shortlist. The resume and position are passed through unchanged.
        this.onAction.invoke(new PerformAction(this.isShortlisted ? "shortlist_undo" : "shortlist", this.resume, this.position));
        return Unit.INSTANCE;
    }
}
