/*
 * Holds the two shared composable lambdas of the search top bar. Each wraps a singleton body under
 * its own key, and the second one runs the top bar preview.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchTopBarLambdas {
    public static final ComposableLambda searchPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(799093705, false, TuneIconBadgedBoxContent.instance);
    public static final ComposableLambda searchTopBarLambda = ComposableLambdaKt.composableLambdaInstance(-2047979183, false, SearchTopBarPreviewLambda.INSTANCE);
}
