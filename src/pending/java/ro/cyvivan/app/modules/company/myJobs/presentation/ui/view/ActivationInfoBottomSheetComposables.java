package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the two preview lambdas, each wrapped once. Their keys match the trace keys used inside
 * ActivationInfoPreviewLambda.
 */
public abstract class ActivationInfoBottomSheetComposables {
    public static final ComposableLambda emptyPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-896239993, false, ActivationInfoPreviewLambda.INSTANCE);
    public static final ComposableLambda sampleSheetLambda = ComposableLambdaKt.composableLambdaInstance(2112434093, false, ActivationInfoPreviewLambda.SAMPLE_SHEET);
}
