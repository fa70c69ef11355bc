/*
 * Declares an empty interface with no members for types to implement.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

public interface SimilarJobsMarker {}
