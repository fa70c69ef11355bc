/*
 * Renders the stories screen body. It shows a centred spinner, the story list or an empty-state
 * message, chosen from the current StoriesUiState, with an animated add-interview button layered
 * on top. The list's item callbacks are passed straight to the two content lambdas the caller
 * supplies, while its refresh and paging callbacks go to the view model. The outer onFabClick is
 * used only by the floating button; the list's own onFabClick slot is given loadMore instead.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.state.StoriesUiState
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel

@Composable
fun StoriesScreenContent(
    stateItemContent: (ResumeDataForList, Int, StoriesAction) -> Unit,
    userItemContent: (InterviewVideoItem, Long, Long) -> Unit,
    viewModel: StoriesViewModel,
    uiState: State<StoriesUiState>,
    onFabClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {

        // The spinner replaces the content only on a first load with nothing to show. A reload
        // with stories already present keeps the list visible: for example, isLoading true with
        // three stories draws the list with isActive false.
        if (uiState.value.isLoading && uiState.value.stories.isEmpty()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            if (uiState.value.stories.isNotEmpty()) {
                StoriesContent(
                    uiState = uiState.value,
                    modifier = Modifier,
                    userList = uiState.value.stories,
                    isActive = !uiState.value.isLoading,
                    isRefreshing = uiState.value.isRefreshing,
                    onAction = { user, index, action ->
                        stateItemContent(user, index, action)
                    },
                    onVideoTracked = { videoItem, index, rank ->
                        userItemContent(videoItem, index, rank)
                    },
                    // A pull reloads from the start; near the list's end the next page loads.
                    onReaction = {
                        viewModel.refresh(true)
                    },
                    onFabClick = {
                        viewModel.loadMore()
                    },
                    gridState = rememberLazyListState()
                )
            } else {
                // Reached only when stories is empty and isLoading is false.
                Text(
                    text = "No users available",
                    color = MaterialTheme.customColors.onSurfaceStrong,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(MaterialTheme.customColors.surface),
                )
            }
        }


        // Declared last inside the Box so it draws above the list, pinned to the bottom-end
        // corner. It animates in and out as canAddInterview changes instead of appearing abruptly.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomEnd),
            visible = uiState.value.canAddInterview,
        ) {
            // The padding sits on the button itself, keeping it off the screen edges inside the
            // animated area. A click calls the caller's onFabClick, not the view model.
            FloatingActionButton(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.gap_2x)),
                onClick = { onFabClick() },
                containerColor = MaterialTheme.customColors.secondary,
                shape = CircleShape
            ) {
                Icon(
                    Icons.Filled.Add,
                    contentDescription = stringResource(id = R.string.new_interview)
                )
            }
        }
    }
}
