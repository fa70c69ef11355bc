package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect;

/**
 * Marker interface implemented by the job list effect singletons; declares no methods.
 */
public interface JobListSideEffect {
   /** Reload the saved filters and the list. */
   final class RefreshFiltersAndList implements JobListSideEffect {
      public static final RefreshFiltersAndList INSTANCE = new RefreshFiltersAndList();
   }

   /** Read the profile's missing information again. */
   final class GetMissingInfo implements JobListSideEffect {
      public static final GetMissingInfo INSTANCE = new GetMissingInfo();
   }
}
