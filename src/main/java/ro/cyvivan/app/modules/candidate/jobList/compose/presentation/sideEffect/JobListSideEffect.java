package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect;

/**
 * Marker interface implemented by the job list effect singletons; declares no methods.
 */
public interface JobListSideEffect {
}
