/*
 * Composable body for a list screen driven by a CvViewLoaderViewModel. It caches a
 * SettingsListBuilder made from the view model as the LazyColumn content, then draws a LoaderView
 * fed with the view model's current loading value. When the change flags show no new input and the
 * composer is skipping, all of this is skipped.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.view.LoaderViewKt;
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewLoaderViewModel;

public final class DataPrivacyContent implements Function2 {
    public final CvViewLoaderViewModel viewModel;

    public DataPrivacyContent(CvViewLoaderViewModel cvViewLoaderViewModel) {
        this.viewModel = cvViewLoaderViewModel;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is bypassed only when both conditions hold: the low flag bits equal 2, meaning
        // unchanged input, and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-782061041, changed, -1, "ro.cyvivan.app.modules.common.settings.compose.screen.DataPrivacyScreen.<anonymous> (DataPrivacyScreen.kt:24)");
            }
            composer.startReplaceGroup(5004770);
            // changedInstance compares the view model by identity, so a new view model instance
            // forces the cached builder to be recreated.
            boolean invalid = composer.changedInstance(this.viewModel);
            CvViewLoaderViewModel capturedViewModel = this.viewModel;
            Object remembered = composer.rememberedValue();
            // The builder is reused across recompositions unless the view model changed or the
            // slot is still empty on first composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                Object value = new SettingsListBuilder(capturedViewModel, 0);
                composer.updateRememberedValue(value);
                remembered = value;
            }
            composer.endReplaceGroup();
            // The remembered builder is handed to LazyColumn as its content, with every other
            // argument passed as null or false.
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, null, (Function1) remembered, composer, 0, 511);
            // The loading value is read fresh on every run of this body and emitted after the
            // list, so the loader follows the list within the enclosing layout.
            LoaderViewKt.LoaderView(this.viewModel.loading.getValue(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
