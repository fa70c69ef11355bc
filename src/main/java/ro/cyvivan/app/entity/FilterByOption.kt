package ro.cyvivan.app.entity

import androidx.compose.ui.graphics.vector.ImageVector
import ro.cyvivan.app.components.helpers.FilterBy

/**
 * One entry of the my-jobs state menu: the state it filters by, its label and its icon.
 */
data class FilterByOption(
    val filterBy: FilterBy,
    val labelResource: Int,
    val imageVector: ImageVector
)
