/*
 * Holds the two screen lambdas as static composable lambda instances, created once when the class
 * loads and shared by all uses. Each key matches the trace id of the lambda it wraps.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LocationSearchScreenComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-589887817, false,
            LocationSearchHeaderLambda.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(304824568, false,
            LocationSearchPreviewLambda.INSTANCE);
}
