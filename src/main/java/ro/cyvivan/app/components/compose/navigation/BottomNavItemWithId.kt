/*
 * One bottom bar tab given as resource ids, plus the activity classes under which it counts as
 * selected.
 */
package ro.cyvivan.app.components.compose.navigation

import android.app.Activity
import kotlin.reflect.KClass

data class BottomNavItemWithId(
    val id: Int,
    val icon: Int,
    val titleResId: Int,
    val activityClass: KClass<out Activity>? = null,
    val otherActivityClasses: List<KClass<out Activity>> = emptyList()
)
