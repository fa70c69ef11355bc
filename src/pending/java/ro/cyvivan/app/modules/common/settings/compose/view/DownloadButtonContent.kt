/*
 * Fills a download button's row with a white download icon followed by the label in white at the
 * large font size. invoke is the row-scoped lambda body. When the change flags and the composer
 * allow, it skips. Otherwise it emits the icon and then the text, so the icon always comes before
 * the label.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes

/**
 * Holds only the label text; the icon, colours and font size are fixed in invoke.
 */
class DownloadButtonContent(val label: String) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        i: Int
    ) {
        // Skips only when bit 0x10 is set, bit 0x01 is clear and the composer allows skipping.
        if ((i and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -314797302, i, -1,
                    "ro.cyvivan.app.modules.common.settings.compose.view.DownloadButton.<anonymous> (DownloadButton.kt:42)"
                )
            }
            // The icon's content description is always the download string resource, whatever
            // label holds. Its end padding of gap separates it from the text.
            IconKt.Icon_ww6aTOc(
                Icons.Filled.Download,
                StringResources_androidKt.stringResource(R.string.user_order_btn_download, composer, 0),
                PaddingKt.`padding_qDBjuR0$default`(
                    Modifier.Companion, 0.0f, 0.0f,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.gap, composer, 0),
                    0.0f, 11, null
                ),
                Color.Companion.white_0d7_KjU,
                composer, 3072, 0
            )
            val largeFontSize = FontSizes.INSTANCE.large_XSAIIZE
            // The text has no modifier of its own and takes its size from FontSizes' large value.
            TextKt.Text_Nvy7gAk(
                label, null, Color.Companion.white_0d7_KjU, null, largeFontSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
