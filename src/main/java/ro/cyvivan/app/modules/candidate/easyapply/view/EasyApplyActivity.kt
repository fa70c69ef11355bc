package ro.cyvivan.app.modules.candidate.easyapply.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityEasyApplyBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.easyapply.viewModel.EasyApplyViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.util.FileUtils

/**
 * Easy apply: the job asks for a CV file (the apply answer was 452), so the candidate picks a
 * document and sends it with the application (POST v1/job/{jobSlug}/easy-apply). Opened by
 * JobActionsHandler with the job's extras; an accepted application ends the screen with RESULT_OK.
 * The view model keeps the job (index: its id, firstText: its slug, secondText: its title,
 * thirdText: the picked file's name) and the request's answers (liveData).
 */
@NoMissingInfoCheck
class EasyApplyActivity : BaseNavActivity() {

    val viewModel: EasyApplyViewModel by viewModels()

    lateinit var binding: ActivityEasyApplyBinding

    /** The list the job was opened from, as the apply request counts it. */
    private var placement = 0

    private var document: Uri? = null

    private val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            document = uri
            viewModel.thirdText = uri.lastPathSegment?.substringAfterLast('/').orEmpty()
            binding.fileName.text = viewModel.thirdText
            binding.send.isEnabled = true
        }
    }

    override fun isBottomNavEnabled() = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        document?.let { outState.putString("document", it.toString()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEasyApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.index = intent.getIntExtra("job_id", 0)
        viewModel.firstText = intent.getStringExtra("job_slug").orEmpty()
        viewModel.secondText = intent.getStringExtra("job_title").orEmpty()
        placement = intent.getIntExtra("placement", 0)

        binding.introText.text = getString(R.string.easy_apply_info, viewModel.secondText)
        binding.fileName.text = viewModel.thirdText
        document = savedInstanceState?.getString("document")?.let { Uri.parse(it) } ?: document
        binding.send.isEnabled = document != null

        viewModel.liveData.observe(this, FunctionObserver<Any?>(EasyApplyCallback(this)))

        binding.pickFile.setSafeOnClickListener { documentLauncher.launch(PermissionsHelper.easyApplyMimeTypes) }
        binding.send.setSafeOnClickListener { document?.let { send(it) } }
    }

    /** Sends the picked document as the application's CV. */
    private fun send(uri: Uri) {
        val part = FileUtils.createFilePart(this, uri, contentResolver) ?: return showGenericError()
        viewModel.liveData.value = EmptyApiResult()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi()
                    .easyApplyForJob(viewModel.firstText, placement.toString(), 2, part)
                ResponseHandler(response) { viewModel.liveData.postValue(it) }
            } catch (e: Exception) {
                viewModel.liveData.postValue(ApiErrorResult())
            }
        }
    }

    /** The application was accepted: the caller goes on with the job's apply steps. */
    fun finishApplied() {
        setResult(Activity.RESULT_OK, Intent().putExtra("job_id", viewModel.index))
        finish()
    }
}
