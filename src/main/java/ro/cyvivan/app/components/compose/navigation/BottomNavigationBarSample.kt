package ro.cyvivan.app.components.compose.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.reflect.KClass
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity

// Bottom navigation bar with the app's items and no-op callbacks, jobs tab selected.
internal val bottomNavigationBarSample: @Composable () -> Unit = {
    BottomNavigationBarWithIds(
        FreshJobsActivity::class,
        remember { { _: Int, _: KClass<out Activity> -> } },
        remember { { _: BottomFabActions -> } },
        AppNavigationItems.items,
        null
    )
}
