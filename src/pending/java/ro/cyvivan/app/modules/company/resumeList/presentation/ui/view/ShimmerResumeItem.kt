/*
 * Draws one placeholder list entry: a white card with 2dp elevation, as tall as the button_height
 * dimension, whose body is ResumeSearchLambdas.ResumeSearchLambda, followed by a small grey
 * shimmering bar. The modifier passed to the constructor is applied only to the card. Content is
 * an extension on LazyItemScope, so it can only be called inside a lazy list item.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.shimmerEffect

class ShimmerResumeItem(private val modifier: Modifier) {

    @Composable
    fun LazyItemScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding comes before height and fillMaxWidth, so the 16dp side and 8dp vertical
            // margins sit outside the card. The card itself is exactly button_height tall.
            Card(
                modifier = modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(dimensionResource(R.dimen.button_height))
                    .fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                content = ResumeSearchLambdas.ResumeSearchLambda,
            )

            // Padding comes before width, so the 128 by 24dp bar starts 16dp in, level with the
            // card's left edge. It is filled 30% grey in the same 16dp shape it is clipped to,
            // under whatever shimmerEffect draws.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .width(128.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
                    .shimmerEffect(),
            )
        }
    }
}
