/*
 * Builds a shared screen shell around caller content. BaseScreen gathers a snackbar host, the
 * hosting activity and a timestamp refreshed on each new intent, then hands them with the content
 * to BaseScreenScaffold inside AppTheme. Snackbar events from SnackbarController are shown through
 * that host, with a newer event replacing the one on screen. BaseScreenScaffoldLayout and
 * BaseScreenBody wrap Material3's Scaffold and a padded Box as ordinary composables, and
 * launchActivity starts an activity from its class.
 */
@file:JvmName("BaseScreenKt")

package ro.cyvivan.app.modules.common.compose

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.compose.util.ObserveAsEvents
import ro.cyvivan.app.components.compose.util.SnackbarController

@Composable
fun BaseScreen(
    showToolbar: Boolean,
    showBottomBar: Boolean,
    title: String,
    onBackPressed: () -> Unit,
    showBadge: Boolean? = null,
    onNavigate: ((KClass<*>) -> Unit)? = null,
    content: @Composable (() -> Unit)
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This is null when the context is not a ComponentActivity; then no new-intent listener is
    // registered and the scaffold receives null.
    val activity = remember(context) { context as? ComponentActivity }
    // Holds wall-clock milliseconds from the first composition or the last new intent; remember
    // keeps recomposition from resetting it.
    val elapsedTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Refreshes the timestamp while the hosting activity is active
    activity?.apply {
        // The effect is keyed on the activity, so the listener moves if the activity changes.
        // onDispose unregisters it when the screen leaves composition, so the activity does not
        // keep a reference to the listener.
        DisposableEffect(this) {
            val listener = Consumer<Intent> { elapsedTime.longValue = System.currentTimeMillis() }
            addOnNewIntentListener(listener)
            onDispose { removeOnNewIntentListener(listener) }
        }
    }

    ObserveAsEvents(SnackbarController.events) { event ->
        scope.launch {
            // Dismissing the visible snackbar first lets the new event show at once instead of
            // waiting behind it.
            snackbarHostState.currentSnackbarData?.dismiss()
            // This call suspends until the snackbar times out, is dismissed or has its action
            // tapped.
            val result = snackbarHostState.showSnackbar(
                message = event.message.asString(context),
                actionLabel = event.action?.name,
                duration = SnackbarDuration.Short,
            )

            // The callback runs only when the user tapped the action; a timeout or a dismissal
            // leaves it uninvoked.
            if (result == SnackbarResult.ActionPerformed) {
                event.action?.action?.invoke()
            }
        }
    }

    AppTheme {
        // BaseScreenScaffold is the compiled scaffold body (a composable lambda taking the
        // composer), so it is called with the current composer.
        @Suppress("UNCHECKED_CAST")
        BaseScreenScaffold(
            showToolbar, title, onBackPressed, showBottomBar, activity, elapsedTime, context,
            showBadge, onNavigate, snackbarHostState, content as Function2<Composer, Int, Unit>
        ).invoke(currentComposer, 0)
    }
}

/** The body of the base screen's content slot (BaseScreenContent). */
@Composable
fun BaseScreenBody(innerPadding: PaddingValues, content: @Composable () -> Unit) {
    // The scaffold's inner padding is applied here so the content does not sit under the top or
    // bottom bar.
    Box(Modifier.padding(innerPadding)) { content() }
}

/**
 * Material3's Scaffold for BaseScreenScaffold (Java): its compiled name, Scaffold-TvnljyQ, is not
 * one javac can call.
 */
@Composable
fun BaseScreenScaffoldLayout(
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(topBar = topBar, bottomBar = bottomBar, snackbarHost = snackbarHost, content = content)
}

fun launchActivity(context: Context, kc: KClass<*>) {
    val intent = Intent(context, kc.java).apply {
        // If the activity is already running, this brings that instance to the front of its task
        // instead of stacking a new copy.
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }

    context.startActivity(intent)
}
