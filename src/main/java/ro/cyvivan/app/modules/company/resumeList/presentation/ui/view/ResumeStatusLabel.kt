/*
 * Draws a rounded pill holding a resume status text. The background colour, text colour and string
 * resource all come from CvStatusHelper.resolveStatusStyle for the given status.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper

@Composable
fun ResumeStatusLabel(
    modifier: Modifier,
    status: Int,
) {
    var labelBg = 0
    var labelText = R.string.read_more
    var labelColor = 0

    // Returning before any composable call means a status of zero or below emits nothing at all.
    if (status <= 0) return

    // The callback copies the helper's resource ids into the local vars and ignores its fourth
    // value. Text reads these vars right after this call, so the pill shows the helper's style
    // only if the callback runs before the call returns.
    CvStatusHelper.resolveStatusStyle(status) { bg, color, text, _ ->
        labelBg = bg
        labelText = text
        labelColor = color
    }

    // Background comes before the second padding, so the coloured rounded shape covers the medium
    // and small inset around the text, not just the glyphs.
    Text(
        text = stringResource(labelText),
        modifier = modifier
            .padding(0.dp)
            .background(
                color = colorResource(labelBg),
                shape = RoundedCornerShape(Dimensions.largePadding),
            )
            .padding(
                horizontal = Dimensions.mediumPadding,
                vertical = Dimensions.smallPadding,
            ),
        color = colorResource(labelColor),
        fontSize = FontSizes.small,
    )
}
