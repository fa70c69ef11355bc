/*
 * Declares no methods; ResumeListNoSideEffect is one implementation of it.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects;

public interface ResumeListSideEffect {
}
