/*
 * Maps each bottom navigation tab to its main activity and to the further activities under which
 * the same tab stays marked, so the bar can tell which tab belongs to the screen now showing. The
 * items list holds the fixed entries, and getSelectedItem scans them in order against the current
 * activity class.
 */
package ro.cyvivan.app.components.compose.navigation

import android.app.Activity
import kotlin.reflect.KClass
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.AppliedJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.MyEvaluationsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SavedJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SimilarJobsActivity
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity

object AppNavigationItems {
    /**
     * Order matters here: getSelectedItem returns the first matching entry, so reordering entries
     * can change which tab is marked for a class that appears in more than one. Ids, icons and
     * titles are Android resource ids, and the talents and profile entries keep the default empty
     * otherActivityClasses.
     */
    val items = listOf(
        BottomNavItemWithId(
            id = R.id.nav_jobs,
            icon = R.drawable.jobs,
            titleResId = R.string.jobs,
            activityClass = FreshJobsActivity::class,
            otherActivityClasses = listOf(
                AppliedJobsActivity::class,
                BulkApplyActivity::class,
                MyEvaluationsActivity::class,
                SavedJobsActivity::class,
                SimilarJobsActivity::class
            )
        ),
        BottomNavItemWithId(
            id = R.id.nav_talents,
            icon = R.drawable.person_search,
            titleResId = R.string.menu_talents,
            activityClass = TalentListActivity::class,
        ),
        BottomNavItemWithId(
            id = R.id.nav_hire,
            icon = R.drawable.business_center_filled,
            titleResId = R.string.homepage_tab_hire,
            activityClass = TalentListActivity::class,
            otherActivityClasses = listOf(
                ApplicantListActivity::class,
                LikesListActivity::class,
                SuggestedListActivity::class,
                StoriesActivity::class,
                MyJobsActivity::class,
            )
        ),
        BottomNavItemWithId(
            id = R.id.nav_profile,
            icon = R.drawable.menu_24dp,
            titleResId = R.string.account_profile_title,
            activityClass = EditCvActivity::class
        )
    )

    // Items without an activity class are never selected.
    fun getSelectedItem(currentActivityClass: KClass<out Activity>): BottomNavItemWithId? {
        // Each entry is checked for class equality with its main activity, then for membership in
        // its extra list. For example, SavedJobsActivity matches nav_jobs through its extra list,
        // and StoriesActivity matches nav_hire. An activity found in no entry yields null, so no
        // tab is marked.
        return items.firstOrNull { item ->
            item.activityClass != null && (
                item.activityClass == currentActivityClass ||
                item.otherActivityClasses.contains(currentActivityClass)
            )
        }
    }
}
