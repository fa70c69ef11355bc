/*
 * Draws the personal-information settings body as one padded column holding, in order, a
 * description text, a download button and a full-width clickable row with a hide-age label and a
 * switch. The Compose runtime calls invoke with a Composer and change flags. invoke builds the
 * column node, emits the children into it, opens a row node inside it, and must close the row node
 * before the column node. onDownloadClick feeds all three remembered callbacks. state feeds the
 * row's click callback and the switch's checked value, state.ageVisibility.visible.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt
import ro.cyvivan.app.modules.common.settings.compose.view.DownloadButtonView
import ro.cyvivan.app.modules.common.settings.view.ui.state.PersonalInformationUiState

/**
 * Composable lambda body that holds the caller's download callback and UI state.
 */
class PersonalInformationContent(
    private val onDownloadClick: (Any?) -> Unit,
    private val state: PersonalInformationUiState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 mean nothing this lambda reads has changed, so the group is
        // reused untouched, but only when the composer also allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a composition trace is recording, and this start pairs with
            // the traceEventEnd at the bottom.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1949082101, changed, -1,
                    "ro.cyvivan.app.modules.common.settings.compose.screen.PersonalInformationScreen.<anonymous> (PersonalInformationScreen.kt:39)"
                )
            }
            val companion = Modifier.Companion
            // Column modifier that pads every side by the gap_2x dimension.
            val columnModifier = PaddingKt.padding_3ABfNKs(
                companion,
                PrimitiveResources_androidKt.dimensionResource(R.dimen.gap_2x, composer, 0)
            )
            val arrangement = Arrangement.INSTANCE
            val alignment = Alignment.Companion
            // Children stack from the top and align to the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.top, alignment.Start, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap
            val materializedColumnModifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.Constructor
            // invalidApplier is called when the composer has no applier, before any node work
            // starts.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Column layout node
            composer.startReusableNode()
            // On first composition a new layout node is created; on later passes the node already
            // in this slot is reused.
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val setColumnKeyHash = androidx.compose.animation.b.r(
                nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap
            )
            // The composite key hash is written only for a new node or when the stored hash
            // differs, so an unchanged recomposition skips the write.
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                androidx.appcompat.app.e.C(setColumnKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
            }
            // Sets the padded column modifier on the node on every pass.
            Updater.set_impl(columnUpdater, materializedColumnModifier, nodeCompanion.SetModifier)
            val theme = MaterialTheme.INSTANCE
            val themeStable = MaterialTheme.`$stable`
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(R.string.label_download_user_data_description, composer, 0),
                null,
                ColorsPaletteKt.getCustomColors(theme, composer, themeStable).onSurfaceStrong_0d7_KjU,
                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262138
            )
            // A zero-size spacer padded by gap on all sides leaves twice that dimension between
            // the text and the button; if gap resolved to 8 dp, the space would be 16 dp.
            SpacerKt.Spacer(
                PaddingKt.padding_3ABfNKs(
                    companion,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.gap, composer, 0)
                ),
                composer, 0
            )
            val downloadLabel = StringResources_androidKt.stringResource(R.string.user_order_btn_download, composer, 0)
            // Remembers the button callback so one instance survives recompositions; it is rebuilt
            // only when onDownloadClick changes or the slot is still empty.
            composer.startReplaceGroup(5004770)
            val onDownloadClick = this.onDownloadClick
            val changedOnDownloadClick = composer.changed(onDownloadClick)
            var value = composer.rememberedValue()
            if (changedOnDownloadClick || value === Composer.Companion.Empty) {
                value = ActionCallbackLambda(onDownloadClick, 0)
                composer.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            val downloadClick = value as Function0<Unit>
            composer.endReplaceGroup()
            DownloadButtonView.DownloadButton(downloadLabel, null, downloadClick, composer, 0)
            SpacerKt.Spacer(
                PaddingKt.padding_3ABfNKs(
                    companion,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.gap, composer, 0)
                ),
                composer, 0
            )
            val centerVertically = alignment.CenterVertically
            // Mask 1 leaves the fraction at its default, so the row spans the full width.
            val fullWidthModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            composer.startReplaceGroup(-1633490746)
            val state = this.state
            // The row callback depends on both onDownloadClick and state, so a change to either
            // replaces it; Boolean or evaluates both changed calls, which keeps the composer's
            // slot checks in step.
            val changedRowClick = composer.changed(onDownloadClick) or composer.changed(state)
            var rowClickValue = composer.rememberedValue()
            if (changedRowClick || rowClickValue === Composer.Companion.Empty) {
                rowClickValue = com.stripe.android.payments.core.authentication.CallbackLambdas(24, onDownloadClick, state)
                composer.updateRememberedValue(rowClickValue)
            }
            @Suppress("UNCHECKED_CAST")
            val rowClick = rowClickValue as Function0<Unit>
            composer.endReplaceGroup()
            // Mask 15 (binary 1111) takes the defaults for the four optional arguments before the
            // callback, so only the receiver and the remembered row callback are taken as given.
            val rowModifier = ClickableKt.`clickable_oSLSa3U$default`(
                fullWidthModifier, false, null, null, null, rowClick, 15, null
            )
            // Row children run from the start edge and are centred vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement.start, centerVertically, composer, 48)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val materializedRowModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowConstructor = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Row layout node for the age visibility toggle
            composer.startReusableNode()
            // Creates the row node on first composition and reuses it on later ones, as for the
            // column above.
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val setRowKeyHash = androidx.compose.animation.b.r(
                nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap
            )
            // Same rule as for the column: the key hash is written only for a new node or a
            // changed hash.
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                androidx.appcompat.app.e.C(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
            }
            Updater.set_impl(rowUpdater, materializedRowModifier, nodeCompanion.SetModifier)
            val hideAgeLabel = StringResources_androidKt.stringResource(R.string.personal_settings_hide_age_label, composer, 0)
            val onSurfaceStrong = ColorsPaletteKt.getCustomColors(theme, composer, themeStable).onSurfaceStrong_0d7_KjU
            // Padding mask 11 (binary 1011) defaults start, top and bottom, so only the end gets
            // gap_2x, spacing the label from the switch.
            TextKt.Text_Nvy7gAk(
                hideAgeLabel,
                PaddingKt.`padding_qDBjuR0$default`(
                    companion, 0.0f, 0.0f,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.gap_2x, composer, 0),
                    0.0f, 11, null
                ),
                onSurfaceStrong, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 0, 0, 262136
            )
            // The switch's checked value is read straight from state on every pass rather than
            // remembered.
            val visible = state.ageVisibility.visible
            // The change callback sits in its own replace group and is rebuilt only when
            // onDownloadClick changes or nothing is stored yet.
            composer.startReplaceGroup(5004770)
            val changedSwitch = composer.changed(onDownloadClick)
            var switchValue = composer.rememberedValue()
            if (changedSwitch || switchValue === Composer.Companion.Empty) {
                switchValue = androidx.compose.runtime.snapshots.SettingsAndSearchCallbacks(onDownloadClick, 15)
                composer.updateRememberedValue(switchValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onCheckedChange = switchValue as Function1<Boolean, Unit>
            composer.endReplaceGroup()
            SwitchKt.Switch(visible, onCheckedChange, null, null, false, null, null, composer, 0, 124)
            // The first endNode closes the row and the second closes the column; dropping or
            // reordering either would leave the node tree unbalanced.
            composer.endNode()
            composer.endNode()
            // Ends the trace started at the top of invoke.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
