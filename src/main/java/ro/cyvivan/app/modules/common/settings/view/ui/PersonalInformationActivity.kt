package ro.cyvivan.app.modules.common.settings.view.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.core.content.ContextCompat
import ro.cyvivan.app.modules.common.settings.viewmodel.PersonalInformationViewModel

/**
 * Settings: personal data (GET v1/account-settings/download-personal-data through the system
 * DownloadManager) and age visibility (GET/POST v1/account-settings/(toggle-)age-visibility). The
 * content is PersonalInformationContent; below Android 11 the download first asks for the storage
 * permission, and the download's completion comes back through the receiver.
 */
@Suppress("UNCHECKED_CAST")
class PersonalInformationActivity : ComponentActivity() {
    companion object {
        @JvmField
        val STABILITY_PARAMETERS = 0
    }

    val viewModel: PersonalInformationViewModel by lazy { PersonalInformationProvider(this, 0)() as PersonalInformationViewModel }

    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), androidx.activity.compose.ScreenResultCallbacks(this, 15) as ActivityResultCallback<Boolean>
    )

    private val downloadReceiver by lazy { PersonalInformationProvider(this, 1)() as BroadcastReceiver }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system download service sends the completion broadcast, so the receiver is exported.
        ContextCompat.registerReceiver(
            this, downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
        setContent { PersonalInformationContent(this).invoke(currentComposer, 0) }
    }

    override fun onDestroy() {
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }
}
