/*
 * Holds one static ComposableLambda wrapping SettingsScreenContentsLambda.INSTANCE. It is created
 * once at class load with a fixed key and tracking turned off.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenContents {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1836490423, false, SettingsScreenContentsLambda.INSTANCE);
}
