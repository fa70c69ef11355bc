package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * Placeholder card of the resume lists (the source form of ShimmerResumeCardKt.java): a white
 * card at 2 dp elevation holding the talent card's skeleton.
 */
@Composable
fun ShimmerResumeCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.padding(Dimensions.largePadding, Dimensions.mediumPadding),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = ShimmerResumeCardBody,
    )
}
