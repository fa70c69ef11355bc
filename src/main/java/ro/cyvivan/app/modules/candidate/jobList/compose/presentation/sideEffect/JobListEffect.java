package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect;

/**
 * The bulk apply screen's effects: the application was sent (Success) or refused (Error). The job
 * list's own effects implement JobListSideEffect.
 */
public interface JobListEffect {
    final class Success implements JobListEffect {
    }

    final class Error implements JobListEffect {
    }
}
