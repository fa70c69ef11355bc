/*
 * Holds four Compose lambdas built once in the static initializer, each wrapping a capture-free
 * singleton content function under its own fixed integer key.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda sheetHeaderLambda;
    public static final ComposableLambda sheetOptionLambda;
    public static final ComposableLambda sheetFooterLambda;
    public static final ComposableLambda sheetPreviewLambda;

    static {
        // The first argument is the lambda's group key and false turns tracking off; the preview
        // lambda's key 561528501 matches the trace key used inside InterviewOptionsPreviewLambda.
        sheetHeaderLambda = ComposableLambdaKt.composableLambdaInstance(757887224, false, VideoInterviewButtonContent.INSTANCE);
        sheetOptionLambda = ComposableLambdaKt.composableLambdaInstance(-2134537425, false, AudioInterviewButtonContent.INSTANCE);
        sheetFooterLambda = ComposableLambdaKt.composableLambdaInstance(559811962, false, TextInterviewButtonContent.INSTANCE);
        sheetPreviewLambda = ComposableLambdaKt.composableLambdaInstance(561528501, false, InterviewOptionsPreviewLambda.INSTANCE);
    }
}
