package ro.cyvivan.app.modules.common.notificationsPermission.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.colorResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes

/**
 * kind picks the label. Only 0 gives "Maybe Later"; every other value gives "Allow Notifications".
 */
class ButtonLabelComposables(
    val kind: Int
) : Function3<RowScope?, Composer?, Int, Unit?> {
    // Button label, run with the composer handed to invoke
    private val content: @Composable RowScope.() -> Unit = {
        when (kind) {
            // Muted text for the secondary choice. The white label below sits on the filled button
            // colour.
            0 -> {
                Text(
                    text = "Maybe Later",
                    color = colorResource(R.color.onSurfaceMedium),
                    fontSize = FontSizes.large
                )
            }

            else -> {
                Text(
                    text = "Allow Notifications",
                    color = colorResource(R.color.white),
                    fontSize = FontSizes.large
                )
            }
        }
    }

    override fun invoke(
        scope: RowScope?,
        composer: Composer?,
        changed: Int
    ) {
        // The compiled lambda is a ComposableLambda: its first function arity is 2, so a cast to the
        // three-argument function type fails, while its own three-argument invoke runs the body.
        (content as ComposableLambda).invoke(scope, composer!!, changed)
    }

    /**
     * One shared instance per label. Both screen buttons reuse these rather than building a new
     * instance per composition.
     */
    companion object {
        @JvmField
        val maybeLater = ButtonLabelComposables(0)

        @JvmField
        val allowNotifications = ButtonLabelComposables(1)
    }
}
