/*
 * Asks the view model's paginator to load its next page of items.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

suspend fun MyJobsViewModel.loadNextPage() {
    paginator.value.loadNextItems()
}
