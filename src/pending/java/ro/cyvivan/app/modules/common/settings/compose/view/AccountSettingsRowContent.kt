/*
 * Draws one account-settings row with a fixed height and the surface colour, made clickable as a
 * whole. The row's text fills the free width at the start and a right-arrow icon sits at the end.
 * The caller's modifier, onClick and text arrive through the constructor. invoke wraps onClick in
 * a remembered callback and builds the row node with space-between arrangement and vertical
 * centring. It then emits the text and the icon in that order and closes the node.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt

/**
 * Composable lambda body passed by AccountSettingsRow to rememberComposableLambda; the runtime
 * invokes it with a Composer and change flags.
 */
class AccountSettingsRowContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val text: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 together with a skipping composer mean the inputs are unchanged,
        // so the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace key 408170682 matches the key AccountSettingsRow uses when it remembers
            // this lambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    408170682, changed, -1,
                    "ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow.<anonymous> (AccountSettingRow.kt:24)"
                )
            }
            val horizontalArrangement = Arrangement.INSTANCE.spaceBetween
            val alignment = Alignment.Companion
            val verticalAlignment = alignment.CenterVertically
            val theme = MaterialTheme.INSTANCE
            val themeStable = MaterialTheme.`$stable`
            val surface = ColorsPaletteKt.getCustomColors(theme, composer, themeStable).surface_0d7_KjU
            // The caller's modifier applies to the row only; the text and the icon below start from
            // a plain Modifier.
            val backgroundModifier = SizeKt.height_3ABfNKs(
                BackgroundKt.`background_bw27NRU$default`(this.modifier, surface, null, 2, null),
                PrimitiveResources_androidKt.dimensionResource(R.dimen.button_height, composer, 0)
            )
            // Keeps one callback instance across recompositions, rebuilt only when onClick changes
            // or the slot is empty, so the clickable modifier is not handed a new function on each
            // pass.
            composer.startReplaceGroup(5004770)
            val onClick = this.onClick
            val onClickChanged = composer.changed(onClick)
            var value = composer.rememberedValue()
            if (onClickChanged || value === Composer.Companion.Empty) {
                value = androidx.navigation.internal.CallbackRunners(14, onClick)
                composer.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val function0 = value as Function0<Unit>
            composer.endReplaceGroup()
            // Mask 15 (binary 1111) takes the defaults for the four optional arguments before the
            // callback, so the click area covers the whole coloured, fixed-height row.
            val clickableModifier = ClickableKt.`clickable_oSLSa3U$default`(
                backgroundModifier, false, null, null, null, function0, 15, null
            )
            // spaceBetween pushes the text to the start and the icon to the end; both are centred
            // vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val materializedRowModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val rowConstructor = nodeCompanion.Constructor
            // invalidApplier is called when no applier is attached, before the node is created.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Row layout node
            composer.startReusableNode()
            // Creates the row node on first composition and reuses the existing one on later
            // passes.
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val setRowKeyHash = androidx.compose.animation.b.r(
                nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap
            )
            // Writes the composite key hash only for a new node or when the stored hash differs.
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                androidx.appcompat.app.e.C(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
            }
            Updater.set_impl(rowUpdater, materializedRowModifier, nodeCompanion.SetModifier)
            val scope: RowScope = RowScopeInstance.INSTANCE
            val onSurfaceStrong = ColorsPaletteKt.getCustomColors(theme, composer, themeStable).onSurfaceStrong_0d7_KjU
            val modifier: Modifier = Modifier
            // Weight 1 gives the text all the width the icon leaves. Padding mask 14 (binary 1110)
            // keeps only the first value, so the text is inset from the start edge by gap_2x.
            val textModifier = scope.align(
                PaddingKt.`padding_qDBjuR0$default`(
                    RowScope.`weight$default`(scope, modifier, 1.0f, false, 2, null),
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.gap_2x, composer, 0),
                    0.0f, 0.0f, 0.0f, 14, null
                ),
                alignment.CenterVertically
            )
            TextKt.Text_Nvy7gAk(
                text, textModifier, onSurfaceStrong, null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 262136
            )
            // The arrow icon has no content description and is padded by gap on every side; its
            // colour matches the text.
            IconKt.Icon_ww6aTOc(
                PainterResources_androidKt.painterResource(R.drawable.baseline_arrow_right_24, composer, 0),
                null,
                PaddingKt.padding_3ABfNKs(
                    modifier,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.gap, composer, 0)
                ),
                ColorsPaletteKt.getCustomColors(theme, composer, themeStable).onSurfaceStrong_0d7_KjU,
                composer, 48, 0
            )
            // Closes the row node; it must pair with startReusableNode above.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
