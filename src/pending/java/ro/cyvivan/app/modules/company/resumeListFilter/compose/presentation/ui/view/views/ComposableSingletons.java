/*
 * Holds two composable lambdas, each created once when the class loads: one draws the plus icon
 * and one renders the location suggestions preview, each wrapping a stateless singleton under a
 * fixed key.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda addIconLambda = ComposableLambdaKt.composableLambdaInstance(215915530, false, AddIconLambda.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-839170106, false, LocationSuggestionsPreviewLambda.INSTANCE);
}
