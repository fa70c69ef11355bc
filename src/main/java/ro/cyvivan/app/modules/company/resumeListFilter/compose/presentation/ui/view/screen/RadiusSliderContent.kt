/*
 * Draws a radius slider from 0 to 100 with a label row showing the current value and its unit. The
 * slider reads radiusState. Each change writes the truncated integer back to radiusState and then
 * passes the raw float to onRadiusChange, so the label shows the stored whole number. radiusState
 * is owned by the caller and shared with it.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

class RadiusSliderContent(
    private val onRadiusChange: (Float) -> Unit,
    private val radiusState: MutableIntState
){

    /**
     * Declared on AnimatedVisibilityScope so it can sit inside an animated visibility block. It
     * uses no members of that scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val colors = MaterialTheme.customColors


        // The slider position always comes from the shared int state, so the thumb sits only on
        // whole numbers.
        val sliderValue = radiusState.intValue.toFloat()
        val range = 0f..100f
        // Tick colours are transparent so the step marks are not drawn. The thumb and active track
        // share the secondary colour.
        val sliderColors =  SliderDefaults.colors(
            thumbColor = colors.secondary,
            activeTrackColor = colors.secondary,
            activeTickColor = Color.Transparent,
            inactiveTrackColor = colors.border,
            inactiveTickColor = Color.Transparent,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))

            // With 99 steps over 0..100 there are 101 stops one unit apart (0, 1, 2 … 100), so a
            // drag snaps to whole kilometres.
            Slider(
                value = sliderValue,
                steps = 99,
                valueRange = range,
                onValueChange = remember(onRadiusChange) {
                    { value: Float ->
                        radiusState.intValue = value.toInt()
                        // The callback gets the slider's float, not the int stored just before.
                        onRadiusChange(value)
                    }
                },
                colors = sliderColors
            )

            Spacer(Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    color = colors.onSurfaceStrong,
                    fontSize = FontSizes.normal,
                    text = stringResource(id = R.string.header_radius_title)
                )
                // Takes up the free width so the value text sits at the right end of the row.
                Spacer(Modifier.weight(1f))
                // The number and the unit string are joined with no separator, so the unit
                // resource must carry any space itself.
                Text(
                    color = colors.onSurfaceStrong,
                    fontSize = FontSizes.normal,
                    text = radiusState.intValue.toString() + stringResource(R.string.header_radius_unit)
                )
            }
        }

    }
}
