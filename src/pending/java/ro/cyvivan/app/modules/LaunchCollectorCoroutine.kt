package ro.cyvivan.app.modules

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.DialogNoNetworkBinding
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.UserEventPropertiesHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.MissingInfoObject
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.FetchCvStateLambda
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Runs one of several startup jobs picked by caseIndex. Cases 1 and the default collect a flow
 * with collectLatest, so they do not return while that flow stays active. Case 0 is a single
 * delayed check.
 */
// The remainder of LaunchCollectorCoroutine (src/main/java): cases 0 and 1 are built there; these
// cases wait here (the analytics user properties, the settings view model's terms).
suspend fun LaunchCollectorCoroutine(caseIndex: Int, activity: BaseNavActivity) {
    when (caseIndex) {
        // Case 0 (the no-connection dialog) is in src/main/java (same path).

        // Case 1 (the missing-info gate) is in src/main/java (same path).

        // Null user properties are ignored and no update is sent.
        2 -> UserEventPropertiesHelper.getUserEventPropertiesData { userEventProperties ->
            userEventProperties?.let { uData ->
                UserEventHelper.updateUserProperties(ObjectMapper().convertToMap(uData))
            }
        }

        else -> activity.settingsViewModel.settingsFlow.collectLatest { result ->
            if (result != null) {
                (result.data as String?)?.let { terms ->
                    if (terms.isNotEmpty()) {
                        // Built only for non-null, non-empty terms text. Every other emission
                        // shows nothing.
                        val builder =
                            AlertDialog.Builder(activity,
                                R.style.Theme_CyviVan_MaterialAlertDialog)
                        with(builder) {
                            val inflater = activity.layoutInflater
                            val view = inflater.inflate(R.layout.dialog_terms_and_conditions, null)
                            this.setView(view)
                            this.setTitle(activity.getString(R.string.terms_and_conditions))
                            view.findViewById<TextView>(R.id.terms_and_conditions).text = fromHtml(terms)
                        }
                        val dialog = builder.setOnDismissListener(AuthDismissListener(activity))
                            .setPositiveButton(activity.getString(R.string.accept)) { _, _ ->
                                // Records the acceptance as the terms screen does (POST v1/terms-and-conditions).
                                val viewModel = ViewModelProvider(activity)[CvViewModel::class.java]
                                viewModel.viewModelScope.launch { FetchCvStateLambda(viewModel, 0)(this) }
                            }
                            .create()
                        dialog.show()
                    }
                }
            }
        }
    }
}
