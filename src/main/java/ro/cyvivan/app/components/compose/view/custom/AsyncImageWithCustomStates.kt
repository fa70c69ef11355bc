/*
 * Shows an image loaded by Coil from a string model and swaps in a vector icon while it loads,
 * when it fails, or before any load starts. The painter's state is collected inside the
 * subcomposition, and a `when` over it picks what is drawn. Only the success branch draws the
 * fetched image. The other branches pass the placeholder or error icon, tint, background and size
 * to `VectorWithBackgroundOrTint`.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * Each icon, tint and background defaults to theme colours, so callers normally pass only the
 * model and description. The single icon size is shared by the placeholder and error branches.
 */
@Suppress("LongParameterList")
@Composable
fun AsyncImageWithCustomStates(
    model: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholderIcon: ImageVector = Icons.Filled.PersonOutline,
    placeholderTint: Color = MaterialTheme.customColors.onSurfaceStrong,
    placeholderBackgroundColor: Color? = MaterialTheme.customColors.onBackgroundFaded,
    errorIcon: ImageVector = Icons.Filled.PersonOutline,
    errorTint: Color = MaterialTheme.customColors.onSurfaceStrong,
    errorBackgroundColor: Color? = MaterialTheme.customColors.onBackgroundFaded,
    iconSizeInPlaceholderError: Dp = 64.dp
) {
    // The request takes the composition's Context and the model string, so Coil options such as
    // crossfade can be set before passing it on as the model.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(data = model)
        .apply(block = fun ImageRequest.Builder.() {
            // With crossfade on, the success image fades in over whatever the painter drew before.
            crossfade(true)
        }).build()

    // The subcompose variant lets the content lambda read the live painter state and compose
    // different children for each state. Crop scaling fills the modifier's bounds and trims
    // overflow.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        content = {
            val state = painter
                .state
                .collectAsStateWithLifecycle()
                .value

            when (state) {
                is AsyncImagePainter.State.Loading -> {
                    // While loading, the placeholder icon fills the whole slot, labelled with the
                    // loading string for accessibility.
                    VectorWithBackgroundOrTint(
                        imageVector = placeholderIcon,
                        contentDescription = stringResource(R.string.global_event_loading),
                        modifier = Modifier.fillMaxSize(),
                        tint = placeholderTint,
                        backgroundColor = placeholderBackgroundColor,
                        size = iconSizeInPlaceholderError,
                    )
                }

                is AsyncImagePainter.State.Success -> {
                    // This draws the loaded image with the painter and crop scaling given to the
                    // outer call.
                    SubcomposeAsyncImageContent()
                }

                is AsyncImagePainter.State.Error -> {
                    // On failure the error icon, tint and background replace the image, labelled
                    // with the general error string.
                    VectorWithBackgroundOrTint(
                        imageVector = errorIcon,
                        contentDescription = stringResource(R.string.error_general),
                        modifier = Modifier.fillMaxSize(),
                        tint = errorTint,
                        backgroundColor = errorBackgroundColor,
                        size = iconSizeInPlaceholderError,
                    )
                }

                is AsyncImagePainter.State.Empty -> {
                    // The empty state uses the same icon styling as loading.
                    VectorWithBackgroundOrTint(
                        imageVector = placeholderIcon,
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        tint = placeholderTint,
                        backgroundColor = placeholderBackgroundColor,
                        size = iconSizeInPlaceholderError,
                    )
                }
            }
        })
}
