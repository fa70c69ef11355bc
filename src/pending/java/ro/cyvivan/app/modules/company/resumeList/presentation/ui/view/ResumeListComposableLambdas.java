package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda's key equals the trace key its body reports, so change the two together.
 */
public abstract class ResumeListComposableLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-618846718, false, ResumeListHeaderButtonContent.INSTANCE);

    /**
     * Key 1598769210 matches the trace key in folderTitleContent, kind 0.
     */
    public static final ComposableLambda folderTitleLambda = ComposableLambdaKt.composableLambdaInstance(1598769210, false, ResumeListComposableLambda.folderTitleContent);
}
