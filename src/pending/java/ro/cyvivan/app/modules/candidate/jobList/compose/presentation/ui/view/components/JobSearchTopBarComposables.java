/*
 * Holds three shared composable lambda objects, each built once in the static initializer by
 * wrapping a stateless singleton with a fixed integer key; the bookmark key equals the one
 * BookmarkIconLambda uses in its trace call, and placeholderLambda wraps TuneIconLambda.instance.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JobSearchTopBarComposables {

    public static final ComposableLambda bookmarkIconLambda;

    public static final ComposableLambda placeholderLambda;

    public static final ComposableLambda searchTopBarLambda;

    static {
        placeholderLambda = ComposableLambdaKt.composableLambdaInstance(650433440, false, TuneIconLambda.instance);
        bookmarkIconLambda = ComposableLambdaKt.composableLambdaInstance(932196625, false, BookmarkIconLambda.instance);
        searchTopBarLambda = ComposableLambdaKt.composableLambdaInstance(-1519676346, false, SearchTopBarLambda.instance);
    }
}
