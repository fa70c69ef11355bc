/*
 * Draws one of five fixed composable bodies for the resume list, picked by a kind set at
 * construction and exposed through five static singletons. Each body follows the same order: skip
 * when Compose reports nothing changed, otherwise open a trace section if tracing is active, emit
 * the content, and close the trace. The bodies render a folder header with literal arguments, a
 * shimmer card, a shimmer list, or one of two text labels colored from the custom palette.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;
import ro.cyvivan.app.entity.openapi.SavedResumeSearch;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ScreenFunction;

public final class ResumeListComposableLambda implements Function2 {
    public static final ResumeListComposableLambda contactLabelContent;
    public static final ResumeListComposableLambda folderTitleContent;
    public static final ResumeListComposableLambda shimmerCardContent;
    public static final ResumeListComposableLambda shimmerListContent;
    public static final ResumeListComposableLambda shortlistLabelContent;
    /**
     * Branch selector read by invoke; it never changes after construction.
     */
    public final int kind;

    static {
        // Kinds 0 to 4 are assigned once at class load. A new instance built with any other kind
        // would render the shortlist label, because the switch sends every unmatched value to the
        // default branch.
        folderTitleContent = new ResumeListComposableLambda(0);
        shimmerCardContent = new ResumeListComposableLambda(1);
        shimmerListContent = new ResumeListComposableLambda(2);
        contactLabelContent = new ResumeListComposableLambda(3);
        shortlistLabelContent = new ResumeListComposableLambda(4);
    }

    public ResumeListComposableLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the Composer and obj2 the boxed changed mask; the casts throw if either has
        // another type.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits equal 2 when no input changed. With a mask of 6, 6 & 3 = 2, so
                // the body is skipped if the composer is skipping. With a mask of 1 the result is
                // 1 and the body runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing calls run only while a trace is in progress, and the end call checks
                    // again after the content is emitted.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1598769210, intValue, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$ResumeListHeaderKt.lambda$1598769210.<anonymous> (ResumeListHeader.kt:163)");
                    }
                    Boolean bool = Boolean.TRUE;
                    // All header inputs are literals, so this body draws the same header on every
                    // composition.
                    SavedResumeSearch savedResumeSearch = new SavedResumeSearch("111", "", Boolean.FALSE);
                    // Both remembered functions are looked up inside one replace group, which
                    // endReplaceGroup closes before the header call. Each function is created only
                    // when its slot holds the Empty marker and is then stored, so recompositions
                    // reuse the same ScreenFunction objects instead of allocating new ones.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion_2;
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new ScreenFunction(12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    Object rememberedValue2 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
                    if (rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new ScreenFunction(13);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function12 = (Function1) rememberedValue2;
                    composer.endReplaceGroup();
                    ResumeListHeaderKt.ResumeListHeader("Folder title", 20, bool, savedResumeSearch, function1, function12, composer, 221622, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(25383762, intValue2, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$ShimmerResumeCardKt.lambda$25383762.<anonymous> (ShimmerResumeCard.kt:129)");
                    }
                    // Passing 1 as the default mask makes ShimmerResumeCard replace the null
                    // modifier with Modifier.Companion and treat that parameter as static, so its
                    // changed mask becomes 0 | 6 = 6.
                    ShimmerResumeCardKt.ShimmerResumeCard(null, 0, composer2, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-998906224, intValue3, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$ShimmerResumeListContentKt.lambda$-998906224.<anonymous> (ShimmerResumeListContent.kt:96)");
                    }
                    // Called with nulls and fixed integers; no state or input of this class
                    // reaches the shimmer list.
                    ShimmerResumeListContentKt.ShimmerResumeListContent(null, 0, null, composer3, 0, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2048771024, intValue4, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$TalentCardKt.lambda$-2048771024.<anonymous> (TalentCard.kt:460)");
                    }
                    // Looks up the contact label from string resources on each composition and
                    // colors it with the custom palette's secondary color. The other Text
                    // arguments are zero or null.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cv_detail_action_contact_label, composer4, 0), null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer4, MaterialTheme.$stable).getSecondary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Handles kind 4 and any other unmatched value.
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-229604231, intValue5, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$TalentCardKt.lambda$-229604231.<anonymous> (TalentCard.kt:420)");
                    }
                    // Same Text call as kind 3, but with the shortlist action string and the
                    // palette's primary color.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cv_action_shortlist, composer5, 0), null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer5, MaterialTheme.$stable).getPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
