/*
 * Creates four shared composable lambda objects in its static initializer, each wrapping a
 * singleton instance with a fixed key; bulkApplyTextLambda uses key 581171110, the same key
 * BulkApplyTextLambda passes to its trace event. The fields are assigned in A, B, text, D order,
 * which differs from their declaration order.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BulkApplyScreenComposables {

    public static final ComposableLambda bulkApplyLambdaA;

    public static final ComposableLambda bulkApplyLambdaB;

    public static final ComposableLambda bulkApplyLambdaD;

    public static final ComposableLambda bulkApplyTextLambda;

    static {
        bulkApplyLambdaA = ComposableLambdaKt.composableLambdaInstance(547787773, false, BulkApplyFirstLambda.instance);
        bulkApplyLambdaB = ComposableLambdaKt.composableLambdaInstance(-692105339, false, BulkApplySecondLambda.instance);
        bulkApplyTextLambda = ComposableLambdaKt.composableLambdaInstance(581171110, false, BulkApplyTextLambda.instance);
        bulkApplyLambdaD = ComposableLambdaKt.composableLambdaInstance(2019223975, false, BulkApplyFourthLambda.instance);
    }
}
