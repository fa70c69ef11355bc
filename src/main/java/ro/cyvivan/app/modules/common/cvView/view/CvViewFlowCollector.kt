/*
 * Runs as a suspending block that collects one of the view model's flows, chosen by mode. Mode 0
 * adds the similar-profiles tab, mode 1 feeds response states to CvViewDataHandler, and other
 * modes feed item states to it. collectLatest cancels unfinished handling when a newer value
 * arrives.
 */
package ro.cyvivan.app.modules.common.cvView.view

import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.androidapp.R

class CvViewFlowCollector(
    private val activity: BaseCvViewActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (mode) {
            0 -> {
                activity.viewModel.hasItems.collectLatest {
                    // Every true emission adds another tab; false adds none and removes none.
                    if (it) {
                        val tabLayout = activity.binding.tabLayout as TabLayout
                        val tab = tabLayout.newTab()
                        // 4 is the id of the similar-profiles tab
                        tab.id = 4
                        tab.text = activity.getString(R.string.label_cv_tab_similar)
                        // The new tab is selected only if the activity's selectedTab is already 4.
                        val isSelected = activity.selectedTab == 4
                        tabLayout.addTab(tab, isSelected)
                    }
                }
            }
            1 -> {
                activity.viewModel.responseState.collectLatest(CvViewDataHandler(0, activity)::handle)
            }
            else -> {
                activity.viewModel.itemsState.collectLatest(CvViewDataHandler(1, activity)::handle)
            }
        }
    }
}
