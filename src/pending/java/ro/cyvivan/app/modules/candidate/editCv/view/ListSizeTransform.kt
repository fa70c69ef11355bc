package ro.cyvivan.app.modules.candidate.editCv.view

import ro.cyvivan.app.entity.openapi.StoriesResult
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel

// Pairs the Int with the size of the list
fun Int.transform(list: List<Any>) = Pair(this, list.size)

// Adds the view model's page size to the Int; the result is not used
fun Int.transform(result: StoriesResult, viewModel: StoriesViewModel): Int {
    // For example, 20 with a page size of 10 gives 30. The result argument is never read.
    return this + viewModel.pageSize
}
