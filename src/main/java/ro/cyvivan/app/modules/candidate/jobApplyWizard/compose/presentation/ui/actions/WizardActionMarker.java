/*
 * Declares an empty interface, so implementing it adds no methods or state.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions;

public interface WizardActionMarker {}
