/*
 * Composable body that lists content from a CvViewModel and overlays its loading state. An
 * ActionDispatcher is built from the view model, remembered inside a replace group, and supplied
 * as the LazyColumn content. LoaderView is then emitted with the current loading value. When
 * nothing changed and the composer is skipping, the composer jumps past the group instead.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.view.LoaderViewKt;
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher;
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel;

public final class TermsAndConditionsContent implements Function2 {
    public final CvViewModel viewModel;

    public TermsAndConditionsContent(CvViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping requires both unchanged input, shown by the low two flag bits equal to 2, and
        // permission from the composer. Otherwise the full body runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(146789101, changed, -1, "ro.cyvivan.app.modules.common.settings.compose.screen.TermsAndConditionsScreen.<anonymous> (TermsAndConditionsScreen.kt:24)");
            }
            composer.startReplaceGroup(5004770);
            // Identity comparison of the view model decides whether the cached dispatcher is still
            // valid.
            boolean invalid = composer.changedInstance(this.viewModel);
            CvViewModel capturedViewModel = this.viewModel;
            Object remembered = composer.rememberedValue();
            // A new ActionDispatcher is created only on first composition or after the view model
            // instance changes, keeping the LazyColumn content stable in between.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                Object value = new ActionDispatcher(capturedViewModel, 4);
                composer.updateRememberedValue(value);
                remembered = value;
            }
            // The group must close before LazyColumn so the remembered slot keeps the same
            // position on each recomposition.
            composer.endReplaceGroup();
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, null, (Function1) remembered, composer, 0, 511);
            // loading is read on every run and passed straight to LoaderView, which is emitted
            // after the list.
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
