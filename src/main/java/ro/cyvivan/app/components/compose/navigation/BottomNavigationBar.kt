/*
 * Renders a Material 3 bottom navigation bar whose items are split around a central floating
 * action button, plus a modal bottom sheet of actions that the button opens. The highlighted item
 * is kept in local state. It is seeded from AppNavigationItems.getSelectedItem for the current
 * activity class, refreshed on each ON_RESUME of the hosting activity, and set immediately on
 * click before onItemSelected runs. Sheet visibility is either hoisted, when fabMenuOpen is
 * non-null, or held internally. Every open and close goes through one onSheetChange lambda, so
 * both modes take the same path.
 */
package ro.cyvivan.app.components.compose.navigation

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.reflect.KClass
import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * Main bottom navigation bar with middle FAB item.
 * Uses Material Design 3 NavigationBar components.
 *
 * @param currentActivityClass Current activity class to highlight active item
 * @param onItemSelected Callback when navigation item is selected
 * @param onFabItemClick Callback when FAB sub-item is clicked
 * @param items List of navigation items with unique IDs
 * @param fabMenuOpen Optional external control for FAB menu visibility
 * @param onFabMenuVisibilityChange Callback for FAB menu visibility changes when [fabMenuOpen] is provided
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomNavigationBarWithIds(
    currentActivityClass: KClass<out Activity>,
    onItemSelected: (Int, KClass<out Activity>) -> Unit,
    onFabItemClick: (BottomFabActions) -> Unit,
    items: List<BottomNavItemWithId>,
    key: Any? = null,
    fabMenuOpen: Boolean? = null,
    onFabMenuVisibilityChange: ((Boolean) -> Unit)? = null
) {
    val context = LocalContext.current
    // Null when the composition's context is not a ComponentActivity; then no lifecycle observer
    // is installed and the auto-show intent extra is never read.
    val activity = remember(context) { context as? ComponentActivity }
    // Null means no item is highlighted; it stays null if getSelectedItem finds no match for the
    // current activity class.
    val selectedItemIdState = remember { mutableStateOf<Int?>(null) }
    // remember has no keys, so the intent extra is read once when this call enters the
    // composition; later intent changes do not reopen the sheet.
    val fabMenuExpandedState = remember { mutableStateOf(autoShowFabMenu(activity)) }
    // A non-null fabMenuOpen always wins, so in hoisted mode the internal flag is ignored for
    // display.
    val fabMenuExpanded = fabMenuOpen ?: fabMenuExpandedState.value
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // In hoisted mode only the callback hears the change, so the caller must pass the new value
    // back through fabMenuOpen or the sheet will not move; with a null callback in that mode the
    // change is dropped.
    val onSheetChange: (Boolean) -> Unit = { isOpen: Boolean ->
        if (fabMenuOpen != null) {
            onFabMenuVisibilityChange?.invoke(isOpen)
        } else {
            fabMenuExpandedState.value = isOpen
        }
    }

    // The lookup uses AppNavigationItems, not the items parameter, so items and key act only as
    // triggers; changing key forces a re-resolve without changing the activity or list.
    LaunchedEffect(currentActivityClass, items, key) {
        selectedItemIdState.value = AppNavigationItems.getSelectedItem(currentActivityClass)?.id
    }

    // The effect is keyed on the activity, class and items, so a change to any of them replaces
    // the observer.
    activity?.let { componentActivity ->
        DisposableEffect(componentActivity, currentActivityClass, items) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Reselecting on resume resets a highlight that was set by a click but did not
                    // lead to another screen, for example when returning with Back.
                    selectedItemIdState.value = AppNavigationItems.getSelectedItem(currentActivityClass)?.id
                }
            }

            // A lifecycle observer added late still receives the events up to the current state,
            // so ON_RESUME also fires here if the activity is already resumed.
            componentActivity.lifecycle.addObserver(observer)
            onDispose {
                // Removing the observer on dispose keeps the activity's lifecycle from holding
                // this composition's state after the bar leaves the screen.
                componentActivity.lifecycle.removeObserver(observer)
            }
        }
    }

    // Box stacks its children, so the button declared after the bar is drawn on top of it,
    // anchored to the top centre.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Bottom Navigation Bar
        val cardShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

        // shadow comes before clip so the elevation shadow is drawn outside the rounded clip
        // instead of being cut off by it.
        NavigationBar(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(8.dp, cardShape)
                .clip(cardShape),
            containerColor = MaterialTheme.customColors.surface,
            contentColor = MaterialTheme.customColors.onSurfaceStrong
        ) {
            // Integer division picks the slot the spacer goes before. With 4 items it gives 2,
            // leaving two items on each side of the gap under the button. With 5 it also gives 2,
            // leaving two on the left and three on the right. An empty list adds no spacer.
            val centerIndex = items.size / 2
            items.forEachIndexed { index, item ->
                // Add spacer before center item
                if (index == centerIndex) {
                    // The weighted spacer takes a share of the row width beside the weighted
                    // items, leaving a gap for the button to sit in.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Equality with a null selected id is never true, because item ids are non-null
                // Ints.
                val isSelected = selectedItemIdState.value == item.id

                NavigationBarItem(
                    selected = isSelected,
                    onClick = {
                        item.activityClass?.let {
                            // The highlight is set before the callback so it shows at once, even
                            // if navigation takes a moment.
                            selectedItemIdState.value = item.id
                            onItemSelected(item.id, it)
                        }
                    },
                    icon = {
                        Icon(
                            modifier = Modifier.size(Dimensions.bottomNavigationBarIconSize),
                            painter = painterResource(item.icon),
                            contentDescription = stringResource(item.titleResId),
                            tint = if (isSelected)
                                MaterialTheme.customColors.secondary
                            else
                                MaterialTheme.customColors.onSurfaceStrong
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(item.titleResId),
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontSize = FontSizes.xsmall,
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            ),
                            color = if (isSelected)
                                MaterialTheme.customColors.secondary
                            else
                                MaterialTheme.customColors.onSurfaceStrong
                        )
                    },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = MaterialTheme.customColors.secondary,
                        selectedTextColor = MaterialTheme.customColors.secondary,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = MaterialTheme.customColors.onSurfaceStrong,
                        unselectedTextColor = MaterialTheme.customColors.onSurfaceStrong,
                    )
                )
            }
        }

        // Middle FAB
        FloatingActionButton(
            onClick = { onSheetChange(true) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp)
                .size(64.dp)
                .shadow(8.dp, CircleShape),
            shape = CircleShape,
            containerColor = MaterialTheme.customColors.secondary
        ) {
            micFabIcon()
        }
    }

    // Bottom Sheet for FAB options
    if (fabMenuExpanded) {
        // Swiping the sheet away or tapping outside it reaches onSheetChange(false), so dismissal
        // follows the same hoisted or internal rule as opening.
        ModalBottomSheet(
            onDismissRequest = { onSheetChange(false) },
            sheetState = sheetState
        ) {
            // The sheet content shares the same sheet state, coroutine scope and visibility
            // setter, so closing from inside the sheet stays in sync with the modal.
            BottomActionSheet(
                onFabItemClick = onFabItemClick,
                scope = coroutineScope,
                sheetState = sheetState,
                setShowBottomSheet = onSheetChange
            )
        }
    }
}

/**
 * A full-width, fixed-height rounded button with a white icon and label on the given background.
 * The icon has no content description because the text already names the action.
 */
@Composable
internal fun BottomSheetOption(
    titleRes: Int,
    icon: ImageVector,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimensions.buttonHeight),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
        )
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )

        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = stringResource(titleRes),
            color = Color.White,
            fontSize = FontSizes.normal,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Wrapping the sample in AppTheme makes MaterialTheme.customColors and typography resolve as they
 * do in the app.
 */
@Composable
@Preview
internal fun PreviewBottomNavigationBarWithIds() {
    AppTheme {
        bottomNavigationBarSample()
    }
}

/**
 * Returns false when there is no ComponentActivity or when the launching intent lacks the
 * auto_show_options extra, so the sheet starts closed by default.
 */
private fun autoShowFabMenu(activity: ComponentActivity?): Boolean =
    activity != null && activity.intent.getBooleanExtra("auto_show_options", false)
