/*
 * Stateless ResumeListSideEffect; the INSTANCE field holds one shared object for all uses.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects;

public final class ResumeListNoSideEffect implements ResumeListSideEffect {
    public static final ResumeListNoSideEffect INSTANCE = new ResumeListNoSideEffect();
}
