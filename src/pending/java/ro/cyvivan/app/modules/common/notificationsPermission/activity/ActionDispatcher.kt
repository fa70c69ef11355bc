/*
 * Handles a further set of indexes, 12 and 14 through 26, with the same scheme: the constructor's
 * target and index pick a branch, and invoke casts the target and the argument to that branch's
 * types before acting. Branches repeat clicks on view holder views, change visibility and
 * checkboxes on screens, post filtered lists or API responses to view models, update a state flow,
 * and refresh a gallery. Indexes with no branch fall through the when without doing anything, and
 * every call returns Unit.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.activity

// The remainder of ActionDispatcher (src/main/java): the indexes whose targets are not in the
// build yet. Each moves back into the when there as its screen compiles.

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.entity.openapi.GeneralDataForList
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.WorkPlacement
import ro.cyvivan.app.modules.ServiceFactory
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.viewholder.ChipViewHolder
import ro.cyvivan.app.modules.common.notificationsPermission.actions.DismissNotifications
import ro.cyvivan.app.modules.common.notificationsPermission.actions.EnableNotifications
import ro.cyvivan.app.modules.common.notificationsPermission.actions.NotificationsPermissionAction
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.SetEmailChangeResult
import ro.cyvivan.app.modules.common.settings.actions.changePassword.SetPasswordChangeResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.actions.main.MainSettingsAction
import ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.LoadPersonalInformation
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PersonalInformationAction
import ro.cyvivan.app.modules.common.settings.compose.screen.SettingsItemContent
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsActivity
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel
import ro.cyvivan.app.modules.common.update.UpdateActivity
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.CheckableViewHolder
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.SubscriptionViewHolder
import ro.cyvivan.app.modules.company.addJob.view.LocationSelectionActivity
import ro.cyvivan.app.modules.company.addJob.viewModel.GeneralDataFilterViewModel
import ro.cyvivan.app.modules.company.addJob.viewModel.GeneralDataPickerViewModel
import ro.cyvivan.app.modules.company.addJob.viewModel.SearchTermViewModel
import ro.cyvivan.app.modules.company.cvView.view.CommentListActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel
import ro.cyvivan.app.modules.company.profile.claim.viewmodel.ClaimViewModel
import ro.cyvivan.app.modules.company.profile.view.FullpageGalleryActivity
import ro.cyvivan.app.modules.company.restrictedAccess.RestrictedAccessCompanyActivity
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Unlike ActionDispatcher, this when has no else branch, so an unknown index does nothing instead
 * of being cast to a list screen.
 */
class ActionDispatcherPending(val target: Any, val index: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (index) {
            // Cases 0 (the notifications permission screen's actions) and 1 (the phone dialog's
            // confirmation) are in src/main/java (same path).
            12 -> {
                // Indexes 12 and 14 repeat the click on a view inside the holder's binding through
                // callOnClick, which runs only that view's click listener.
                val a = target as SubscriptionViewHolder
                val it1 = it as View
                a.binding.mainView.callOnClick()
            }
            // Case 13 (the wizard's chip) is in src/main/java (same path).
            14 -> {
                val a = target as CheckableViewHolder
                val it1 = it as View
                a.binding.checkedView.callOnClick()
            }
            15 -> {
                val a = target as ActivityActivationServiceListsBinding
                val it1 = it as View
                // Index 15 shows the domain input before asking for focus, because Android does
                // not give focus to a view that is not visible; the wrapper is hidden afterwards.
                a.domainNameInput.show()
                a.domainNameInput.requestFocus()
                a.domainNameWrapper.hide()
            }
            16 -> {
                val a = target as LocationSelectionActivity
                val it1 = it as LocationHelperClassAddJob
                // Index 16: REMOTE and ON_SITE each check their own box and clear the other; any
                // other value leaves both boxes as they were.
                when (it1.workPlacement) {
                    WorkPlacement.REMOTE -> {
                        a.binding().remoteCheckbox.isChecked = true
                        a.binding().onSiteCheckbox.isChecked = false
                    }

                    WorkPlacement.ON_SITE -> {
                        a.binding().onSiteCheckbox.isChecked = true
                        a.binding().remoteCheckbox.isChecked = false
                    }

                    else -> {

                    }
                }
                // The relocation box is set for every placement; a null hiringRelocate unchecks
                // it.
                a.binding().relocateCheckbox.isChecked = it1.hiringRelocate ?: false
            }
            17 -> {
                val a = target as GeneralDataPickerViewModel
                val it1 = it as List<GeneralDataForList>
                val success = a.liveData
                // Indexes 17 and 19 copy the incoming list into a new ArrayList, so markSelected
                // works on that copy and not on the caller's list, and observers receive the
                // marked copy.
                val fullList = ArrayList(it1)
                a.markSelected(fullList)
                success.postValue(fullList)
            }
            18 -> {
                val a = target as SearchTermViewModel
                val it1 = it as ApiResponse<List<GeneralDataForList>>
                // Indexes 18 and 25 post the API response unchanged; postValue delivers it on the
                // main thread and keeps only the latest value if several arrive first.
                a.primaryLiveData.postValue(it1)
            }
            19 -> {
                val a = target as GeneralDataFilterViewModel
                val it1 = it as List<GeneralDataForList>
                val success = a.liveData
                val fullList = ArrayList(it1)
                a.markSelected(fullList)
                success.postValue(fullList)
            }
            20 -> {
                val a = target as CommentListActivity
                val it1 = it as View
                // Index 20 opens the add-comment flow with null as its argument.
                a.openAddComment(null)
            }
            21 -> {
                val a = target as MyJobsViewModel
                val it1 = it as Boolean
                // Index 21: MutableStateFlow.update reruns its lambda until its compare-and-set
                // succeeds, so a concurrent update is not overwritten; both true and false clear
                // jobs to null along with setting the loading flag.
                a.uiStateFlow.update { state ->
                    state.copy(isLoading = it1, jobs = null)
                }
            }
            22 -> {
                // Indexes 22 to 24 cast the holder's binding to the layout each one expects, a
                // selection item for 22 and 24 and an add button for 23; a holder bound to another
                // layout throws ClassCastException.
                val a = target as CvItemViewHolder
                val it1 = it as View
                (a.binding as SelectionItemBinding).clickableView.callOnClick()
            }
            23 -> {
                val a = target as CvItemViewHolder
                val it1 = it as View
                (a.binding as AddButtonBinding).addButtonLayout.callOnClick()
            }
            24 -> {
                val a = target as CvItemViewHolder
                val it1 = it as View
                (a.binding as SelectionItemBinding).clickableView.callOnClick()
            }
            25 -> {
                val a = target as ClaimViewModel
                val it1 = it as ApiResponse<Unit>
                a.result.postValue(it1)
            }
            // Cases 28 and the default (the likes and suggested lists' actions) are in
            // src/main/java (same path).
            26 -> {
                val a = target as FullpageGalleryActivity
                val it1 = it as ArrayList<GalleryHelperClass>
                // Index 26 replaces each gallery item with its copy(), so the adapter receives new
                // objects rather than the ones in the caller's list; the null argument means no
                // commit callback.
                a.fullpageGalleryAdapter.submitList(it1.map {
                    it.copy()
                }, null)
                // Scrolls the list to the loading view model's current page number, which is used
                // directly as an adapter position.
                a.binding.applicationsList.scrollToPosition(a.loadingViewModel.currentPage)
            }
        }
        // Every branch, and any index with no branch, returns Unit.
        return Unit
    }
}
