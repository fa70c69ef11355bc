/*
 * Shows five fixed location suggestions as chips that wrap onto new rows, and reports a tap by
 * passing that chip's string resource id, not its displayed text, to onClick. Chips sit a medium
 * gap apart within a row and a small gap apart between rows, inside a large outer padding.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * The default list of location suggestions.
 */
@Composable
fun DefaultLocationSuggestions(onClick: (Int) -> Unit) {
    FlowRow(
        modifier = Modifier
            .padding(Dimensions.largePadding),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding)
    ) {
        // The order of this list is the order the chips appear in, and the list is built again on
        // every recomposition.
        val locationList = listOf(
            R.string.popular_search_filters_abroad,
            R.string.popular_search_filters_remote,
            R.string.popular_search_filters_bucuresti,
            R.string.popular_searches_filters_cluj,
            R.string.popular_search_filters_iasi
        )
        // stringResource is composable, so each label is resolved inside the composition. The
        // click hands back the resource id, which the handler resolves again.
        locationList.forEach { locationRes ->
            val location = stringResource(id = locationRes)
            SuggestionChip(onClick = { onClick(locationRes) }, label = { Text(text = location) })
        }
    }
}
