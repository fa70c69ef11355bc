/*
 * Loads an image from a string source with Coil, cropped to the caller's modifier bounds, and
 * shows a tinted fallback vector while the image is loading, after an error and in the empty
 * state. The painter's state is collected inside the subcompose content lambda, and each
 * recomposition picks the branch for the current state. Only the Success branch draws the fetched
 * image; every other branch draws VectorWithBackgroundOrTint with the placeholder or error
 * visuals.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun AsyncImageWithCustomStates(
    data: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    placeholderIcon: ImageVector = Icons.Filled.PersonOutline,
    placeholderTint: Color = MaterialTheme.customColors.onSurfaceStrong,
    placeholderBackgroundColor: Color? = MaterialTheme.customColors.onBackgroundFaded,
    errorIcon: ImageVector = Icons.Filled.PersonOutline,
    errorTint: Color = MaterialTheme.customColors.onSurfaceStrong,
    errorBackgroundColor: Color? = MaterialTheme.customColors.onBackgroundFaded
) {
    // Every fallback icon gets this same size as its width, whichever state is shown.
    val placeholderErrorImageSize = 64.dp
    val context = LocalContext.current
    // The request is built again on every recomposition; crossfade(true) makes the loaded image
    // fade in rather than appear at once.
    val imageRequest = ImageRequest.Builder(context)
        .data(data)
        .crossfade(true)
        .build()

    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop
    ) {
        // Reading this state here makes the lambda recompose as loading moves forward; collection
        // pauses while the lifecycle is below STARTED.
        val state by this.painter.state.collectAsStateWithLifecycle()

        when (state) {
            is AsyncImagePainter.State.Loading -> {
                // Loading uses the placeholder icon, tint and background, with the loading string
                // as its accessibility label.
                VectorWithBackgroundOrTint(
                    imageVector = placeholderIcon,
                    contentDescription = stringResource(id = R.string.global_event_loading),
                    modifier = Modifier.fillMaxSize(),
                    tintValue = placeholderTint,
                    color = placeholderBackgroundColor,
                    width = placeholderErrorImageSize
                )
            }
            is AsyncImagePainter.State.Success -> {
                // Draws the loaded painter with the Crop scale and description given to
                // SubcomposeAsyncImage above.
                SubcomposeAsyncImageContent()
            }
            is AsyncImagePainter.State.Error -> {
                // The error parameters default to the same values as the placeholder ones, so an
                // error looks like loading unless the caller passes its own.
                VectorWithBackgroundOrTint(
                    imageVector = errorIcon,
                    contentDescription = stringResource(id = R.string.error_general),
                    modifier = Modifier.fillMaxSize(),
                    tintValue = errorTint,
                    color = errorBackgroundColor,
                    width = placeholderErrorImageSize
                )
            }

            is AsyncImagePainter.State.Empty -> {
                // The Empty state reuses the placeholder visuals but passes an empty description
                // instead of the loading label.
                VectorWithBackgroundOrTint(
                    imageVector = placeholderIcon,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    tintValue = placeholderTint,
                    color = placeholderBackgroundColor,
                    width = placeholderErrorImageSize
                )
            }
        }
    }
}
