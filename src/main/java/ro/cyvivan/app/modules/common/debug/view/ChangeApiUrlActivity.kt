/*
 * Shows the URL form over a DebugViewModel created lazily from providers of its store, factory and
 * creation extras. It fills the AI URL field from the view model and sends each field's edits and
 * each button's click to ChangeApiUrlHandler, each with its own kind number. While the activity
 * lives, ChangeApiUrlStateCollector gathers state.
 */
package ro.cyvivan.app.modules.common.debug.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.databinding.ActivityChangeApiUrlBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.modules.common.debug.viewModel.DebugViewModel

/**
 * Edits the API URL (directly, or from a pull-request id) and the AI URL; Save returns both to
 * [DebugActivity] as "api_url" and "bia_api_url".
 */
@Suppress("UNCHECKED_CAST")
class ChangeApiUrlActivity : AppCompatActivity() {
    lateinit var binding: ActivityChangeApiUrlBinding

    /**
     * ChangeApiUrlStoreProvider is used twice: kind 0 supplies the store and kind 1 the creation
     * extras.
     */
    private val viewModelLazy = ViewModelLazy(
        DebugViewModel::class, ChangeApiUrlStoreProvider(this, 0) as () -> ViewModelStore, ChangeApiUrlFactoryProvider(this) as () -> ViewModelProvider.Factory,
        ChangeApiUrlStoreProvider(this, 1) as () -> CreationExtras
    )
    /**
     * Nothing is created until the first read, which happens in onCreate.
     */
    val viewModel: DebugViewModel get() = viewModelLazy.value

    fun requireBinding(): ActivityChangeApiUrlBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeApiUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The field is filled before its listener is attached, so this first text does not reach
        // handler 4.
        binding.biaApiUrlInput.editText?.setText(viewModel.biaApiUrl.value as String?)
        binding.prIdInput.editText?.onTextChanged { ChangeApiUrlHandler(this, 2).invoke(it) }
        binding.apiUrlInput.editText?.onTextChanged { ChangeApiUrlHandler(this, 3).invoke(it) }
        binding.biaApiUrlInput.editText?.onTextChanged { ChangeApiUrlHandler(this, 4).invoke(it) }
        // The buttons have no text to pass, so the handler gets null.
        binding.save.setOnClickListener { ChangeApiUrlHandler(this, 5).invoke(null) }
        binding.cancel.setOnClickListener { ChangeApiUrlHandler(this, 6).invoke(null) }
        // The collector runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { ChangeApiUrlStateCollector(this@ChangeApiUrlActivity).invoke() }
    }

    fun navigateBack() = finish()
}
