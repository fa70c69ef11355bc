package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * The stars that RatingBar draws in its slots: a rated star in the warning colour over an unrated
 * one in the border colour, each filling its star box.
 */
object BjRatingBarDefaults {

    @Composable
    fun RatedContent() {
        Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = MaterialTheme.customColors.warning)
    }

    @Composable
    fun UnratedContent() {
        Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = MaterialTheme.customColors.border)
    }
}
