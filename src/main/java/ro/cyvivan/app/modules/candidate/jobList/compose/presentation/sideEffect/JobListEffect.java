package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect;

/**
 * Marker interface with no methods; the effects shown implement JobListSideEffect.
 */
public interface JobListEffect {
}
