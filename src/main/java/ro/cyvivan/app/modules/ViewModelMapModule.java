/*
 * Serves the view-model side of an activity's component. viewModelMap lists the view model class
 * names, and getViewModelKeys turns that list into a class-keyed map. getViewModelComponentBuilder
 * yields builders whose build() creates a ViewModelProviders bound to the app component.
 * getHiltInternalFactoryFactory joins the key map and the builder into Hilt's internal factory
 * factory. ViewModelProviders pairs the names of viewModelMap, in insertion order, with its own
 * factory fields, so the names and the fields must stay in step.
 */
package ro.cyvivan.app.modules;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * The activity component. Holds the app-level component and the activity-retained
 * SingletonComponentImpl it was built from.
 * Both are set once in the constructor and never reassigned.
 */
public final class ViewModelMapModule extends BaseActivityComponent {
    /**
     * The app component; every ViewModelProviders built through getViewModelComponentBuilder
     * receives it.
     */
    public final AppComponent singletonCImpl;

    public final SingletonComponentImpl activityCImpl;

    public ViewModelMapModule(AppComponent singletonCImpl,
                              SingletonComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;

    }

    /**
     * Every call builds a new immutable map of 43 entries. Each key is a fully qualified class
     * name and each value is Boolean.TRUE. Guava's build() throws IllegalArgumentException on a
     * repeated key, so each name must be unique. The keys are plain strings, so renaming or moving
     * a class is not caught at compile time. The expected size of 42 only presizes the builder,
     * and a 43rd entry still fits.
     */
    public static ImmutableMap<String, Boolean> viewModelMap() {
        // Guava's ImmutableMap keeps insertion order, and getHiltViewModelMap pairs the nth key
        // with factory field n. Inserting a name anywhere but the end moves every later name onto
        // the next factory. A 44th name without a 44th field makes that loop index past the end of
        // its array. For example, the first name, LastActivityViewModel, is served by viewModel1,
        // and EvaluationsJobListViewModel, the 43rd, by viewModel43.
        return ImmutableMap.<String, Boolean>builderWithExpectedSize(42).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LastActivityViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.editCv.viewmodel.TrackedCvViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.AppliedJobListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.BenefitsViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.CareerLevelsViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CareerLevelViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.CareerLevelFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SortSelectionViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.DomainViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.DomainViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.EmploymentTypeViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.FreshJobListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.JobFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.StubFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.KeywordFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SpokenLanguagesViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.JobResumeListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.viewModel.ResumeListFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.LocationFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.GeneralJobListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.myJobsFilter.viewModel.MyJobsFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.SavedFiltersViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SortViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeFilterViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.ResumeVideosViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SavedJobListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SearchInViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SimilarJobListViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.myJobsFilter.viewModel.SortOptionsViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.RecommendationsViewModel", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel3", Boolean.TRUE).put("ro.cyvivan.app.modules.company.profile.viewmodel.JobsViewModel", Boolean.TRUE)
                // The evaluated jobs list (MyEvaluationsActivity), which the generated map left out.
                .put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.EvaluationsJobListViewModel", Boolean.TRUE).build();
    }

    /** The classes that the view model factory builds through ViewModelProviders. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Each call rebuilds viewModelMap and wraps it in a new map keyed by Class, so no map is
        // shared between calls.
        return LazyClassKeyMap.of(viewModelMap());
    }

    /**
     * Returns a new anonymous builder on each call; its setters keep nothing, so only the app
     * component reaches the view model component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The handle is dropped and the same builder is returned, so setters can be
                // chained in any order before build().
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // Like savedStateHandle, accepts the lifecycle and drops it.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Every build() returns a new ViewModelProviders, and with it 43 new factories.
                return new ViewModelProviders(singletonCImpl);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys and getViewModelComponentBuilder anew, so each factory factory
        // gets its own key map and builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
