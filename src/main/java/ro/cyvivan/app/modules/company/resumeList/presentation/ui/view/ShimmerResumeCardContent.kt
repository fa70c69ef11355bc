/*
 * Lays out a loading placeholder of two equal rounded bars side by side in a full-width row, each
 * animated by the shimmerEffect modifier.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.util.shimmerEffect

object ShimmerResumeCardContent {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on both boxes splits the width left after the 16dp gap evenly. For
            // example, a 300dp row gives each box (300 - 16) / 2 = 142dp.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .shimmerEffect(),
            )
            // Same modifiers as the first box; clip comes before shimmerEffect, so whatever that
            // modifier draws is cut to the 24dp rounded shape.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .shimmerEffect(),
            )
        }
    }
}
