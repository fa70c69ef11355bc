/*
 * Lays out the bulk apply screen from a BulkApplyUiState: a heading and a description, then either
 * a centered spinner or a scrolling list of job cards, with an apply button laid over the bottom
 * end. The job cards and the button share the one onJobClick callback, and each sends its own
 * BulkApplyAction, so the caller tells clicks apart by action type. Nothing here holds state; each
 * recomposition rebuilds the layout from the state passed in.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.BulkApplyAction

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState

internal class BulkApplyContent(
    private val state: BulkApplyUiState,
    private val onJobClick: (BulkApplyAction) -> Unit,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The outer Box stacks the button on top of the column instead of placing it after the
        // list.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(Dimensions.mediumPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each text adds its own mediumPadding inside the column's mediumPadding, so it is
                // inset from the screen edge by two mediumPadding steps.
                Text(
                    text = stringResource(R.string.bulk_apply_text_heading),
                    modifier = Modifier.padding(Dimensions.mediumPadding),
                    fontSize = FontSizes.large,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.customColors.onSurfaceStrong,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.bulk_apply_text_description),
                    modifier = Modifier.padding(Dimensions.mediumPadding),
                    color = MaterialTheme.customColors.onSurfaceMedium,
                )
                when {
                    // An empty job list shows only a progress indicator, and the list appears once
                    // the state holds at least one job.
                    state.jobs.isEmpty() -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Modifier.align(Center) overrides the Box's TopStart alignment for
                            // this one child.
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    }

                    state.jobs.isNotEmpty() -> {
                        // contentPadding adds mediumPadding around the whole run of items, and
                        // spacedBy puts mediumPadding between each pair of neighbouring cards.
                        LazyColumn(
                            contentPadding = PaddingValues(Dimensions.mediumPadding),
                            verticalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                        ) {
                            // items is given only the count, so BulkApplyJobItems looks each job
                            // up by index in the same list; for 3 jobs, indexes 0, 1 and 2 are
                            // requested. with makes the BulkApplyJobItems the dispatch receiver,
                            // while the lambda's LazyItemScope is the extension receiver that
                            // invoke needs.
                            items(state.jobs.size) { index ->
                                with(BulkApplyJobItems(state.jobs, onJobClick)) { invoke(index) }
                            }
                            // One extra item after the last card adds 64dp of trailing scroll
                            // room, so the last card can move up past the area that the bottom-end
                            // button covers.
                            item {
                                with(BulkApplySpacer.instance) { invoke() }
                            }
                        }
                    }

                    else -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = "No jobs available",
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .background(MaterialTheme.customColors.surface),
                                color = MaterialTheme.customColors.onSurfaceStrong,
                            )
                        }
                    }
                }
            }

            // The button animates in and out whenever state.canApply changes, and it is anchored
            // to the bottom end of the outer Box.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomEnd),
                visible = state.canApply,
            ) {
                // BulkApplyFab's invoke extends AnimatedVisibilityScope, so it can only be called
                // from this content lambda.
                with(BulkApplyFab(onJobClick)) { invoke() }
            }
        }
    }
}
