/*
 * Routes an activity result to the screen that registered for it. The constructor's kind selects
 * one branch of onActivityResult. That branch casts owner to its activity and result to the type
 * its launcher delivers: an ActivityResult, a map of permission grants or a Boolean. Most branches
 * that get an ActivityResult act only when its resultCode is -1, the value of Activity.RESULT_OK,
 * and then reload view model data or finish the screen. The other branches pass the answer to a
 * view model, helper or dialog. Nothing checks owner or result against kind, so a mismatched pair
 * throws at the cast when the result arrives, and a kind with no branch throws
 * IllegalStateException.
 */
package androidx.activity.compose

import androidx.activity.result.ActivityResult
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.modules.company.subscription.view.SubscriptionListActivity
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActionFunction
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity
import ro.cyvivan.app.modules.common.debug.view.DebugActivity
import ro.cyvivan.app.modules.common.debug.view.DebugApiUrlResultCallback
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PermissionResult
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.common.messageList.viewmodel.ConversationFetchLambda
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Merged class of the minified build (not activity-compose's): ScreenResultCallbacks(owner, kind)
 * stands for the app's activity-result callbacks. Only the kinds whose screens are built are
 * written here; the others wait in src/pending/java (same path) until theirs compile.
 */
class ScreenResultCallbacks(@JvmField val owner: Any?, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            8 -> {
                val activity = owner as JobApplyEducationActivity
                val activityResult = result as androidx.activity.result.ActivityResult
                org.hamcrest.TimberLog.d(*arrayOf<Any>())
                if (activityResult.resultCode == -1) {
                    org.hamcrest.TimberLog.d()
                    // Only an OK result closes the education step with a result; a cancelled one
                    // leaves the screen open.
                    activity.finishWithResult()
                }
            }
            11 -> {
                val activity = owner as VideoCvRecordActivity
                @Suppress("UNCHECKED_CAST")
                val grantResults = result as Map<String, Boolean>
                // grantResults maps each requested permission to whether it was granted. If any is
                // false, the error dialog opens with VideoCvRecordActionFunction as its action;
                // when all are granted, this branch does nothing.
                if (!PermissionsHelper.isAllPermissionsGranted(grantResults)) {
                    DialogUtils.showErrorDialog(
                        activity,
                        activity.getString(R.string.video_cv_error_camera_permission),
                        VideoCvRecordActionFunction(activity, 2)
                    )
                }
            }
            // A new DebugApiUrlResultCallback is made for each result and receives the whole
            // ActivityResult, so this branch makes no result-code test of its own.
            12 -> DebugApiUrlResultCallback(owner as DebugActivity).onActivityResult(result as androidx.activity.result.ActivityResult)
            13 -> {
                val activity = owner as ConversationListActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val viewModel = activity.viewModel
                    // A missing extra and a null data Intent both give 0, so a result without an
                    // id still resets the state and fetches with conversation id 0.
                    val conversationId = activityResult.data?.getIntExtra("conversation_id", 0) ?: 0
                    // The conversation's answer is reset to an empty result first; the list
                    // shows the conversation again once the fetch answers (selectedState).
                    viewModel.selectedState.value = EmptyApiResult()
                    // The fetch starts only after the reset above. It runs on Dispatchers.IO
                    // inside viewModelScope, so it is cancelled if the view model is cleared
                    // before the fetch answers.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { ConversationFetchLambda(viewModel, conversationId, 0).fetch() }
                }
            }
            14 -> {
                val activity = owner as NotificationsPermissionActivity
                val granted = result as Boolean
                // A grant shows the allowed message and closes the screen; a denial keeps the
                // screen open.
                if (granted) {
                    activity.toast(activity.getString(R.string.message_notifications_allowed))
                    activity.finish()
                } else {
                    val helper = PermissionsHelper
                    // When canShowNotificationsDeniedMessage is false, the denied toast and both
                    // flags are skipped; the flags are written only after the toast is shown.
                    if (helper.canShowNotificationsDeniedMessage()) {
                        activity.toast(activity.getString(R.string.message_notifications_denied))
                        helper.setNotificationPermissionDenied()
                        helper.setNotificationsDeniedMessageShown()
                    }
                }
            }
            15 -> {
                val activity = owner as PersonalInformationActivity
                val granted = result as Boolean
                // The Boolean is passed on unchanged inside PermissionResult, with no branching
                // here on grant or denial.
                activity.viewModel.dispatch(PermissionResult(granted))
            }
            16 -> {
                val activity = owner as WalletActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    // A paid order: the orders load again from their first page, as their swipe
                    // refresh loads them (WalletRefreshListener 2 and 3).
                    activity.viewModel.resetPaging()
                    // The comparison is an exact string match: only a walletType equal to business
                    // reloads through loadOrders, and any other value, null included, takes
                    // refreshOrders. Both paths run after resetPaging.
                    if (activity.viewModel.walletType == "business") {
                        activity.viewModel.loadOrders()
                    } else {
                        activity.viewModel.refreshOrders()
                    }
                }
            }
            18 -> {
                val activity = owner as EmployerJobDetailActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    // reloadData is set before loadJobDetail so that the load sees it.
                    activity.getViewModel().reloadData = true
                    activity.getViewModel().loadJobDetail()
                }
            }
            19 -> {
                val activity = owner as MyPremiumActivity
                val activityResult = result as androidx.activity.result.ActivityResult
                // An OK result reloads the premium data, shows the optional message and sets the
                // user type to business. Any other result code, cancel included, opens
                // TalentListActivity and closes this screen.
                if (activityResult.resultCode == -1) {
                    activity.viewModel.loadPremium()
                    val data = activityResult.data
                    if (data != null && data.hasExtra("extra_message")) {
                        // hasExtra only proves the key exists, so a key stored with a null value
                        // still reaches this line, and the toast then shows an empty string.
                        val message = activityResult.data?.getStringExtra("extra_message") ?: ""
                        activity.showToast(message)
                    }
                    activity.session().setUserType("business")
                } else {
                    activity.startActivity(Intent(activity, TalentListActivity::class.java))
                    activity.finish()
                }
            }
            20 -> {
                val activity = owner as SubscriptionListActivity
                val activityResult = result as androidx.activity.result.ActivityResult
                if (activityResult.resultCode == -1) {
                    // The OK code is passed on to the screen that launched this list before the
                    // list closes; any other result leaves the list open.
                    activity.setResult(-1)
                    activity.finish()
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
