/*
 * Keeps four untracked composable lambdas around shared content instances, built once at class
 * initialization. One of them wraps CallIconLambda under the key its body also reports to tracing.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TalentCardSingletons {
    public static final ComposableLambda filledStarLambda = ComposableLambdaKt.composableLambdaInstance(-229604231, false, ResumeListComposableLambda.shortlistLabelContent);
    public static final ComposableLambda outlinedStarLambda = ComposableLambdaKt.composableLambdaInstance(-2048771024, false, ResumeListComposableLambda.contactLabelContent);
    public static final ComposableLambda callIconLambda = ComposableLambdaKt.composableLambdaInstance(1847483505, false, CallIconLambda.instance);
    /**
     * This lambda has no getter below and is reached through its public field.
     */
    public static final ComposableLambda fallbackLambda = ComposableLambdaKt.composableLambdaInstance(1276598770, false, TalentCardPreview.instance);

    /**
     * The getters return the same static instances as the public fields.
     */
    public static ComposableLambda getOutlinedStarLambda() {
        return outlinedStarLambda;
    }

    public static ComposableLambda getFilledStarLambda() {
        return filledStarLambda;
    }

    public static ComposableLambda getCallIconLambda() {
        return callIconLambda;
    }
}
