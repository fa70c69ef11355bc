/*
 * Declares no members; it serves only as a type name.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

public interface BulkApplyContract {
}
