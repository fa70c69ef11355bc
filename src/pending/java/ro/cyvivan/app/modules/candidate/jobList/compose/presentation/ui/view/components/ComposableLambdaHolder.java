/*
 * Holds one shared composable lambda, built once at class load from
 * CreateAlertButtonTextLambda.instance under a fixed key, so every use refers to the same
 * instance.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1178573259, false, CreateAlertButtonTextLambda.instance);
}
