package ro.cyvivan.app.modules;

import com.google.common.collect.ImmutableMap;

/**
 * Holds the app-level component and the activity-level SingletonComponentImpl it was built from.
 * Both are set once in the constructor and never reassigned.
 */
public final class ViewModelMapModule extends BaseActivityComponent {
    public final AppComponent singletonCImpl;

    public final SingletonComponentImpl activityCImpl;

    public ViewModelMapModule(AppComponent singletonCImpl,
                              SingletonComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;

    }

    /**
     * Every call builds a new immutable map of 42 entries. Each key is a fully qualified class
     * name and each value is Boolean.TRUE. Guava's build() throws IllegalArgumentException on a
     * repeated key, so each name must be unique. The keys are plain strings, so renaming or moving
     * a class is not caught at compile time. The expected size of 42 only presizes the builder,
     * and a 43rd entry still fits.
     */
    public final dagger.internal.f viewModelMap() {
        return new dagger.internal.f(ImmutableMap.builderWithExpectedSize(42).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.editCv.viewmodel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.common.bia.viewModel.d", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.c", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.b", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.b", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.c", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.c", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.c", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.d", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.e", Boolean.TRUE).put("ro.cyvivan.app.modules.company.cvView.viewModel.f", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.d", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.a0", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.e", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.f", Boolean.TRUE).put("ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.d", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.h", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.g", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.m", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.e", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.b0", Boolean.TRUE).put("ro.cyvivan.app.modules.company.myJobsFilter.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.g", Boolean.TRUE).put("ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.i", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.h", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.cvView.viewmodel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.j", Boolean.TRUE).put("ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.a", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.c0", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.k", Boolean.TRUE).put("ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.d0", Boolean.TRUE).put("ro.cyvivan.app.modules.company.myJobsFilter.viewModel.b", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeListFilter.viewModel.l", Boolean.TRUE).put("ro.cyvivan.app.modules.common.stories.presentation.viewModel.g", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.n", Boolean.TRUE).put("ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.o", Boolean.TRUE).put("ro.cyvivan.app.modules.company.profile.viewmodel.j", Boolean.TRUE).build());
    }
}
