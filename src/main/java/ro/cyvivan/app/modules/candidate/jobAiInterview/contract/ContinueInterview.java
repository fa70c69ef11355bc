/*
 * Supplies a shared, field-less UiEvent through INSTANCE; equality is by identity.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.contract;

public final class ContinueInterview implements UiEvent {
    public static final ContinueInterview INSTANCE = new ContinueInterview();
}
