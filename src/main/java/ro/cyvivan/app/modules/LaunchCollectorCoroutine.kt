/*
 * Runs as a suspend call, so its caller's coroutine decides how long each case lives. Case 0
 * suspends, then moves to the main thread before touching views. Case 1 reacts to each
 * missing-info answer. It reads and writes shared state on the activity (dialog, snackbar) and on
 * its main view model (currentType, walletClass). The screen to open must already be stored in
 * walletClass before an answer arrives, because the gate only opens the screen named there.
 */
package ro.cyvivan.app.modules

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.DialogNoNetworkBinding
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.MissingInfoObject
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Runs one of several startup jobs of a screen under the bottom bar, picked by caseIndex. Case 0 is
 * a single delayed check: with no network a second after the screen starts, the no-connection
 * dialog offers the Wi-Fi settings or leaving the app. Case 1 collects the main view model's
 * missing-info answers with collectLatest, so it does not return while that flow stays active: the
 * gate before a company's new job or premium screen (CallbackDispatcher 1 and 2). The other cases
 * wait in src/pending (same path).
 */
suspend fun LaunchCollectorCoroutine(caseIndex: Int, activity: BaseNavActivity) {
    when (caseIndex) {
        0 -> {
            // The delay suspends without blocking a thread. Views and dialogs must then be built
            // on the main thread, hence the withContext switch.
            kotlinx.coroutines.delay(1000)
            withContext(Dispatchers.Main) {
                // With a network available this case returns without any UI.
                if (!activity.connectivityHelper.value.isNetworkAvailable) {
                    // The event goes out before the destroyed check below, so listeners hear of it
                    // even when the dialog is never shown.
                    EventBus.dispatch(Event("no_connection_dialog", null))
                    val inflater = LayoutInflater.from(activity)
                    val binding: DialogNoNetworkBinding
                    binding = DialogNoNetworkBinding.inflate(inflater, null, false)
                    // Kept in activity.dialog so the settings button can cancel it. With
                    // setCancelable(false), back and outside taps do nothing, so only the two
                    // buttons close it.
                    activity.dialog = AlertDialog.Builder(activity, R.style.SearchDialogThemeBase)
                        .setView(binding.root).setCancelable(false).create()
                    activity.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    binding.networkSettings.setSafeOnClickListener {
                        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        activity.dialog?.cancel()
                    }
                    // finishAffinity closes this activity together with the ones below it in the
                    // same task.
                    binding.noNetworkExit.setSafeOnClickListener { activity.finishAffinity() }
                    // Showing a dialog for an activity that is already destroyed would fail, so it
                    // is skipped.
                    if (!activity.isDestroyed)
                        activity.dialog?.show()
                }
            }
        }

        // collectLatest cancels the block still running for an older value when a new one arrives.
        // The progress indicator is on for an EmptyApiResult and off for any other result.
        1 -> activity.mainViewModel.uiState.collectLatest { result ->
            activity.showProgress(result is EmptyApiResult)
            if (result is ApiMessageResult) {
                // A null payload becomes a default object, so the checks below always have one. A
                // null fields list makes each "contains(...) == true" count as absent.
                val missingInfoObject = result.data as MissingInfoObject? ?: MissingInfoObject()
                if (missingInfoObject.fields?.contains("terms") == true) {
                    val title =
                        activity.getString(R.string.terms_accept_app)
                    val action = activity.getString(R.string.view)
                    // An indefinite snackbar stays until dismissed or replaced. It is kept on the
                    // activity.
                    activity.snackbar =
                        Snackbar.make(activity.findViewById<android.view.View>(android.R.id.content)!!, title, Snackbar.LENGTH_INDEFINITE)
                            .setAction(action) { dispatchAppEvent("/activities/terms_conditions") }
                    activity.snackbar?.show()
                } else {
                    AppStorage["terms"] = false
                }

                if (activity.mainViewModel.currentType == "business") {
                    // A missing profile takes priority, and walletClass stays set. A later answer
                    // without "profile" then still opens the pending screen.
                    if (missingInfoObject.fields?.contains("profile") == true) {
                        DialogUtils.showYesNoDialogWithCancel(activity,
                            activity.getString(R.string.warning),
                            activity.getString(R.string.first_job_profile_needed_alert),
                            activity.getString(R.string.account_consumption_billing_data),
                            activity.getString(R.string.cancel),
                            { dispatchAppEvent(Values.APP_EVENT_COMPANY_EDIT_PROFILE) },
                            {})
                    } else if (activity.mainViewModel.walletClass == AddEditJobActivity::class.java) {
                        // walletClass is cleared before navigating, so a repeated answer does not
                        // open the same screen twice.
                        activity.mainViewModel.walletClass = null
                        val intent = activity.createIntent(AddEditJobActivity::class.java)
                        activity.startActivity(
                            intent
                        )
                    } else if (activity.mainViewModel.walletClass == MyPremiumActivity::class.java) {
                        activity.mainViewModel.walletClass = null
                        activity.navigateToActivity(MyPremiumActivity::class.java, false)
                    }
                }
            }
        }

        else -> throw IllegalStateException("case $caseIndex is not in the build")
    }
}
