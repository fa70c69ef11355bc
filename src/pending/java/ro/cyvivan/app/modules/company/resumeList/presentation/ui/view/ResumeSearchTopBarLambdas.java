/*
 * Creates four ComposableLambda singletons at class load, each wrapping a shared body for the
 * resume search top bar.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResumeSearchTopBarLambdas {
    /**
     * searchContentLambda, starIconLambda and videoIconLambda use the same keys their bodies pass
     * to traceEventStart. All four lambdas are created untracked.
     */
    public static final ComposableLambda searchContentLambda = ComposableLambdaKt.composableLambdaInstance(1132437508, false, ResumeSearchTopBarContentLambda.INSTANCE);
    public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(61729355, false, ResumeSearchTuneIcon.instance);
    public static final ComposableLambda starIconLambda = ComposableLambdaKt.composableLambdaInstance(143816590, false, ResumeSearchStarIconLambda.INSTANCE);
    public static final ComposableLambda videoIconLambda = ComposableLambdaKt.composableLambdaInstance(1658040576, false, ResumeSearchVideoIconLambda.INSTANCE);
}
