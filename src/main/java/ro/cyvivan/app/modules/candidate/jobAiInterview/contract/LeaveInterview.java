/*
 * Supplies a shared, field-less UiEvent through INSTANCE; equality is by identity.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.contract;

public final class LeaveInterview implements UiEvent {
    public static final LeaveInterview INSTANCE = new LeaveInterview();
}
