/*
 * Two composable bodies sit behind one two-argument Kotlin function that takes a Composer and the
 * changed flags, and the kind chooses between them. Kind 0 builds the bulk apply screen for a
 * BulkApplyActivity. It collects the JobListViewModel's state, starts four LaunchedEffects keyed
 * on Unit, and remembers an action handler and a click handler. It then passes these with the
 * current BulkApplyUiState to BulkApplyScreen. Any other kind shows a ModalBottomSheet for a
 * MyJobCard. The owner, state and extra fields hold different types for each kind and are cast
 * inside each branch.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.livekit.android.room.StateUpdateSuspendLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;
import ro.cyvivan.app.entity.openapi.MyJobCard;
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ActivationInfoBottomSheetComposables;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ActivationInfoBottomSheetContent;

public final class BulkApplyContent implements Function2 {

  /**
   * 0 builds the bulk apply screen; every other value builds the bottom sheet.
   */
  public final int kind;
  /**
   * A BulkApplyActivity for kind 0; for the other kind, the Function0 called when the sheet is
   * dismissed.
   */
  public final Object owner;
  /**
   * A String for kind 0 that helps decide when the first effect's lambda is rebuilt; a SheetState
   * for the other kind.
   */
  public final Object state;
  /**
   * A String read as the email for kind 0; for the other kind, the MyJobCard whose content fills
   * the sheet.
   */
  public final Object extra;

  public BulkApplyContent(Object owner, int kind, Object state, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.state = state;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        String email = (String) this.extra;
        String stateText = (String) this.state;
        BulkApplyActivity activity = (BulkApplyActivity) this.owner;
        // The body runs unless the low two changed bits equal 2 and the composer reports it can
        // skip; in that case skipToGroupEnd keeps what the last composition produced.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
          // Tracing only does work while a composition trace is recording, and the start must pair
          // with the end check near the bottom of this branch.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1217746314, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity.onCreate.<anonymous> (BulkApplyActivity.kt:32)");
          }

          // Turns the view model's state flow into Compose State; reading its value further down
          // subscribes this body, so each new value recomposes it.
          State uiState = SnapshotStateKt.collectAsState(((JobListViewModel) activity.viewModel$delegate.getValue()).state, null, composer, 0, 1);
          // Unit never changes, so each LaunchedEffect starts once when this body enters
          // composition and is cancelled only when it leaves. A lambda rebuilt later by its
          // remember group does not restart an effect that is already running.
          Unit unit = Unit.INSTANCE;

          composer.startReplaceGroup(-1746271574);
          // The non-short-circuit | evaluates all three changed calls on every pass, so each
          // records its value. The lambda is rebuilt when the activity, stateText or email differ
          // from the last pass, or when the slot is still Empty on first composition.
          boolean invalid = composer.changedInstance(activity) | composer.changed(stateText) | composer.changed(email);
          Object remembered = composer.rememberedValue();
          if (invalid || remembered == Composer.Companion.getEmpty()) {
            StateUpdateSuspendLambdas effect = new StateUpdateSuspendLambdas(activity, stateText, email, null, 5);
            composer.updateRememberedValue(effect);
            remembered = effect;
          }
          Function2 firstEffect = (Function2) remembered;
          composer.endReplaceGroup();
          EffectsKt.LaunchedEffect(unit, firstEffect, composer, 6);

          // Each of the following remember groups uses the same rule: rebuild only when the
          // activity instance changes, otherwise reuse the stored value. This lets the effects and
          // handlers keep their identity across recompositions.
          composer.startReplaceGroup(5004770);
          boolean secondChanged = composer.changedInstance(activity);
          Object secondRemembered = composer.rememberedValue();
          if (secondChanged || secondRemembered == Composer.Companion.getEmpty()) {
            secondRemembered = new BulkApplyLambda(activity, null, 0);
            composer.updateRememberedValue(secondRemembered);
          }
          Function2 secondEffect = (Function2) secondRemembered;
          composer.endReplaceGroup();
          EffectsKt.LaunchedEffect(unit, secondEffect, composer, 6);

          composer.startReplaceGroup(5004770);
          boolean thirdChanged = composer.changedInstance(activity);
          Object thirdRemembered = composer.rememberedValue();
          if (thirdChanged || thirdRemembered == Composer.Companion.getEmpty()) {
            thirdRemembered = new BulkApplyLambda(activity, null, 1);
            composer.updateRememberedValue(thirdRemembered);
          }
          Function2 thirdEffect = (Function2) thirdRemembered;
          composer.endReplaceGroup();
          EffectsKt.LaunchedEffect(unit, thirdEffect, composer, 6);

          composer.startReplaceGroup(5004770);
          boolean fourthChanged = composer.changedInstance(activity);
          Object fourthRemembered = composer.rememberedValue();
          if (fourthChanged || fourthRemembered == Composer.Companion.getEmpty()) {
            fourthRemembered = new io.livekit.android.audio.ViewModelSuspendLambdas(activity, null, 14);
            composer.updateRememberedValue(fourthRemembered);
          }
          Function2 fourthEffect = (Function2) fourthRemembered;
          composer.endReplaceGroup();
          EffectsKt.LaunchedEffect(unit, fourthEffect, composer, 6);

          // Reading the collected state here means a new BulkApplyUiState recomposes this body and
          // reaches BulkApplyScreen, while the effects above keep running.
          BulkApplyUiState value = (BulkApplyUiState) uiState.getValue();

          composer.startReplaceGroup(5004770);
          boolean actionChanged = composer.changedInstance(activity);
          Object actionRemembered = composer.rememberedValue();
          if (actionChanged || actionRemembered == Composer.Companion.getEmpty()) {
            actionRemembered = new ActionDispatchFunction(activity, 8);
            composer.updateRememberedValue(actionRemembered);
          }
          Function1 onAction = (Function1) actionRemembered;
          composer.endReplaceGroup();

          composer.startReplaceGroup(5004770);
          boolean clickChanged = composer.changedInstance(activity);
          Object clickRemembered = composer.rememberedValue();
          if (clickChanged || clickRemembered == Composer.Companion.getEmpty()) {
            clickRemembered = new com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 21);
            composer.updateRememberedValue(clickRemembered);
          }
          Function0 onClick = (Function0) clickRemembered;
          composer.endReplaceGroup();

          // Changed flags of 0 are passed down, which leaves BulkApplyScreen to compare its
          // arguments itself.
          org.mockito.internal.creation.instance.NameTagOptionsAndScreens.BulkApplyScreen(value, onAction, onClick, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
      }
      default: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // In this branch the owner is the dismiss callback; an owner of any other type throws
        // ClassCastException here.
        Function0 onDismiss = (Function0) this.owner;
        if ((changed & 3) != 2 || !composer.getSkipping()) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(299527196, changed, -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ActivationInfoBottomSheet.<anonymous> (ActivationInfoBottomSheet.kt:41)");
          }

          composer.startReplaceGroup(5004770);
          // changed compares the callback by equality, so an equal onDismiss keeps the remembered
          // wrapper and the sheet gets the same dismiss-request object.
          boolean dismissChanged = composer.changed(onDismiss);
          Object dismissRemembered = composer.rememberedValue();
          if (dismissChanged || dismissRemembered == Composer.Companion.getEmpty()) {
            dismissRemembered = new androidx.navigation.internal.CallbackRunners(16, onDismiss);
            composer.updateRememberedValue(dismissRemembered);
          }
          Function0 onDismissRequest = (Function0) dismissRemembered;
          composer.endReplaceGroup();

          // The sheet uses the SheetState held in state and takes a colour from the theme's custom
          // palette surface. Its body is a remembered composable lambda that renders the MyJobCard
          // through ActivationInfoBottomSheetContent.
          ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(onDismissRequest, null, (SheetState) this.state, 0.0F, false, null,
              ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable)
                  .getSurface_0d7_KjU(), 0L, 0.0F, 0L,
              (Function2) ActivationInfoBottomSheetComposables.emptyPreviewLambda, null, null,
              (Function3) ComposableLambdaKt.rememberComposableLambda(945537914, true,
                  new ActivationInfoBottomSheetContent((MyJobCard) this.extra),
                  composer, 54), composer, 0, 3078, 7098);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
      }
    }
  }
}
