package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesNavigationAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesAction
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel

/**
 * The stories screen (the Hire tab's candidate videos): the stories load from the start when it
 * opens, each story's actions go to onStoryAction, its videos' impressions to onImpression; the
 * add-interview button (a candidate without a video interview) starts the AI interview.
 */
@Composable
fun StoriesScreen(
    viewModel: StoriesViewModel,
    onStoryAction: (ResumeDataForList, Int, StoriesAction) -> Unit,
    onImpression: (InterviewVideoItem, Long, Long) -> Unit,
) {
    val activity = LocalContext.current as StoriesActivity
    val uiState = viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.refresh(false)
        viewModel.reloadList()
    }
    BaseScreen(false, true, "", { StoriesNavigationAction(activity, 1).invoke() }) {
        StoriesScreenContent(
            stateItemContent = onStoryAction,
            userItemContent = onImpression,
            viewModel = viewModel,
            uiState = uiState,
            onFabClick = { StoriesNavigationAction(activity, 0).invoke() },
        )
    }
}
