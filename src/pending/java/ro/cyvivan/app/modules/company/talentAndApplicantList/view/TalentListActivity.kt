/*
 * Shows talent search results on BaseListActivity with the search field visible. Setup reruns a
 * saved search URL from AppStorage when one exists and emits isFlowOnline into notificationFlow.
 * It then forwards source to the inherited talentObserver, rebuilds the options menu whenever
 * filters change, and requests filter details. On exit, users who are not authenticated are sent
 * to AuthActivity instead of getting the base exit.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel.TalentListViewModel
import ro.cyvivan.components.eventmanager.EventManager

@StabilityInferred(parameters = 0)
class TalentListActivity : BaseListActivity() {

    override val viewModel: TalentListViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()

        binding.searchWrapper.show()

        EventManager.send("employer_cvsearch_list_opened")

        if (AppStorage.contains("talent_search_url")) {
            viewModel.getTalentSearchSavedUrlResults(
                AppStorage.getString("talent_search_url")
            )
        }

        // emit is a suspending call, so it runs in a coroutine tied to this activity's lifecycle.
        lifecycleScope.launch {
            viewModel.notificationFlow.emit(viewModel.isFlowOnline)
        }

        viewModel.source.observe(this) { talentObserver.onChanged(it) }
        // invalidateOptionsMenu makes the menu be rebuilt, so its items reflect the latest
        // filters.
        viewModel.filters.observe(this) { invalidateOptionsMenu() }
        viewModel.getFilterDetails()
    }

    override fun handleExit() {
        // For unauthenticated users this starts AuthActivity and finishes without calling the base
        // handleExit.
        if (!getSession().user.isAuthenticated) {
            val authActivity = Intent(this, AuthActivity::class.java)
            startActivity(authActivity)
            finish()
        } else {
            super.handleExit()
        }
    }
}
