package androidx.activity.compose

import android.content.Intent
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import com.facebook.login.v
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedSheetLauncher
import com.stripe.android.paymentelement.embedded.manage.ManageResult
import com.stripe.android.payments.PaymentFlowResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.stripe3ds2.transaction.ChallengeResult
import com.stripe.android.networking.e

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyExperienceActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyLanguageListActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActionFunction
import ro.cyvivan.app.modules.common.debug.view.DebugActivity
import ro.cyvivan.app.modules.common.debug.view.DebugApiUrlResultCallback
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.messageList.viewmodel.ConversationFetchLambda
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PermissionResult
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.company.cvView.view.CommentListActivity
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.modules.company.subscription.view.SubscriptionListActivity
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

// Shared activity result callback; `kind` selects the handler and `owner` is its target.
class ScreenResultCallbacks(@JvmField val owner: Any?, @JvmField val kind: Int) : ActivityResultCallback<Any?> {

    /**
     * The result is cast per branch, so the type delivered must match the selected kind.
     * Kinds 19 and 20 run in src/main/java (same path), whose copy throws for a kind it lacks.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kinds 0 to 7 only cast and forward the result. All handling happens in the called
            // methods.
            0 -> ActivityResultRegistryKt.a(owner as State<*>, result)
            1 -> (owner as v).invoke(result as ActivityResult)
            2 -> GooglePayLauncher.a(
                owner as GooglePayLauncher.ResultCallback,
                result as GooglePayLauncher.Result
            )
            3 -> GooglePayLauncherActivity.s(owner as GooglePayLauncherActivity, result as ApiTaskResult<*>)
            4 -> GooglePayPaymentMethodLauncherActivity.t(
                owner as GooglePayPaymentMethodLauncherActivity,
                result as ApiTaskResult<*>
            )
            5 -> DefaultEmbeddedSheetLauncher.a(owner as DefaultEmbeddedSheetLauncher, result as ManageResult)
            6 -> Stripe3ds2TransactionActivity.r(owner as e, result as ChallengeResult)
            7 -> Stripe3ds2TransactionActivity.s(
                owner as Stripe3ds2TransactionActivity,
                result as PaymentFlowResult.Unvalidated
            )
            // Kind 8 (the wizard's education step) is in src/main/java (same path).
            9 -> {
                val activity = owner as JobApplyExperienceActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    activity.handleResultOk()
                }
            }
            10 -> {
                val activity = owner as JobApplyLanguageListActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    activity.handleResultOk()
                }
            }
            // Kind 11 (the video CV recording's permission answer) is in src/main/java (same path).
            // Kind 12 (the debug screen's API URL result) is in src/main/java (same path).
            // Case 13 (the conversation list's thread result) is in src/main/java (same path).
            // Kind 14 (the notifications permission answer) is in src/main/java (same path).
            // Kind 15 (the personal-information screen's permission answer) is in src/main/java (same path).
            // Case 16 (the wallet's orders after a checkout) is in src/main/java (same path).
            17 -> {
                val activity = owner as CommentListActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    activity.viewModel.refresh()
                }
            }
            18 -> {
                val activity = owner as EmployerJobDetailActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    // shouldRefresh is set before loadJobDetail so that the load sees it.
                    activity.viewModel.shouldRefresh = true
                    activity.viewModel.loadJobDetail()
                }
            }
            // Kind 19 (the premium screen's subscription result) and the subscription list's
            // (kind 20) are in src/main/java (same path).
        }
    }
}
