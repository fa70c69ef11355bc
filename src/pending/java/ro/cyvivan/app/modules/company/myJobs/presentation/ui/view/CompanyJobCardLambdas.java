/*
 * Holds the shared composable lambdas used by the job card and its preview. Each is built once,
 * when the class is initialized, by wrapping a singleton body in composableLambdaInstance.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CompanyJobCardLambdas {
    /**
     * The first argument is the group key, and for the bodies shown it equals the trace key inside
     * that body, for example 526396507 for the archive icon. The third argument, not the field
     * name, decides what gets drawn.
     */
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1382712567, false, RecommendedLabelContent.instance);
    public static final ComposableLambda editIconLambda = ComposableLambdaKt.composableLambdaInstance(-1372805632, false, EditIconLambda.INSTANCE);
    public static final ComposableLambda viewIconLambda = ComposableLambdaKt.composableLambdaInstance(-1960781769, false, ViewIconLambda.INSTANCE);
    public static final ComposableLambda archiveIconLambda = ComposableLambdaKt.composableLambdaInstance(526396507, false, ArchiveIconLambda.INSTANCE);
    public static final ComposableLambda unarchiveIconLambda = ComposableLambdaKt.composableLambdaInstance(-1747192156, false, UnarchiveIconLambda.INSTANCE);
    public static final ComposableLambda confirmDialogLambda = ComposableLambdaKt.composableLambdaInstance(-1795080540, false, SuspendIconTextContent.instance);
    public static final ComposableLambda jobCardLambda = ComposableLambdaKt.composableLambdaInstance(112994093, false, ActivateButtonContent.instance);
    public static final ComposableLambda cardPreviewLambda = ComposableLambdaKt.composableLambdaInstance(767089057, false, CompanyJobCardPreviewLambda.INSTANCE);
}
