package ro.cyvivan.app.modules.common.debug.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.databinding.ActivityDebugBinding
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.debug.viewModel.DebugStateViewModel

/**
 * Debug screen: shows the API URL the app talks to, opens [ChangeApiUrlActivity] to change it
 * and resets it to the default. The chosen URLs are kept in AppStorage ("api_url",
 * "bia_api_url"), where the API client reads them.
 */
@Suppress("UNCHECKED_CAST")
class DebugActivity : AppCompatActivity() {
    lateinit var binding: ActivityDebugBinding

    val viewModelLazy = ViewModelLazy(
        DebugStateViewModel::class, DebugStoreProvider(this, 0) as () -> ViewModelStore, DebugFactoryProvider(this) as () -> ViewModelProvider.Factory,
        DebugStoreProvider(this, 1) as () -> CreationExtras
    )

    val changeApiUrlLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DebugApiUrlResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.changeApiUrl.setOnClickListener { DebugActionHandler(this, 1).invoke(null) }
        binding.defaultApiUrl.setOnClickListener { DebugActionHandler(this, 2).invoke(null) }
        lifecycleScope.launch { DebugStateCollector(this@DebugActivity).invoke() }
    }

    /** The signed-in session and cached values, which belong to the server that is left. */
    fun cache(): DataStoreManager = DataStoreManager(applicationContext)

    fun localStorage(): DataStoreManager = DataStoreManager(applicationContext)

    /** Starts the app again from its launcher, so every screen talks to the new server. */
    fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
