package ro.cyvivan.app.modules.common.bia.view

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.databinding.ActivityBiaChatBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.bia.adapter.BiaChatAdapter
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

/**
 * The Bia assistant's chat: the conversation's history (GET <AI URL>/chat/history), a question or a
 * CV file sent to the AI (POST <AI URL>/chat, its answer streamed back as server-sent events and
 * shown as it arrives), and the job cards an answer brings, which open the job or apply to it.
 * Opened from the job list's Bestie card, the bottom bar's text interview and the start chain;
 * "from_audio_interview" fills in the interview prompt.
 */
@NoMissingInfoCheck
class BiaChatActivity : BaseNavActivity(), BiaChatCallback {

    @Suppress("UNCHECKED_CAST")
    val viewModel: BiaMessageViewModel by lazy(BiaChatProvider(this, 0) as () -> BiaMessageViewModel)

    lateinit var binding: ActivityBiaChatBinding
    lateinit var chatListAdapter: BiaChatAdapter

    /** The apply host's answer: the job's card shows the action once it is done. */
    val jobActionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) viewModel.applyPendingJobAction()
    }

    private val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { uploadDocument(it) }
    }

    override fun isBottomNavEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBiaChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        chatListAdapter = BiaChatAdapter(JobActionHelper(this))
        binding.chatList.layoutManager = LinearLayoutManager(this)
        binding.chatList.adapter = chatListAdapter

        (binding.chatInput as TextInputEditText).onTextChanged { ChatInputListener(this, 0)(it) }
        binding.send.setSafeOnClickListener { ChatInputListener(this, 1)(it) }
        binding.close.setSafeOnClickListener { ChatInputListener(this, 2)(it) }
        binding.attach.setSafeOnClickListener { documentLauncher.launch(PermissionsHelper.uploadResumeMimeTypes) }

        lifecycleScope.launch { ChatFlowCollector(this@BiaChatActivity, 1).collect() }
        lifecycleScope.launch { ChatFlowCollector(this@BiaChatActivity, 0).collect() }
        // The conversation so far (ViewModelCoroutine kind 18).
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelCoroutine(headers(), viewModel, null, 18) as suspend CoroutineScope.() -> Unit)
    }

    /** The AI requests are the user's: they carry the session's key and the app's language. */
    fun headers(): HashMap<String, String> = hashMapOf(
        "Authorization" to authManager.apiKey,
        "Accept-Language" to ro.cyvivan.components.network.api.JobsApiClient.instance.language,
    )

    /** Sends a question (or a file, as [input]) and shows the answer as it streams in. */
    fun sendMessage(input: Any) {
        val finishPending = Ref.BooleanRef().apply { element = true }
        lifecycleScope.launch {
            DocumentUploadAction(this@BiaChatActivity, input, headers(), finishPending).upload()
            setInputEnabled(true)
        }
    }

    private fun uploadDocument(uri: Uri) {
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "cv"
        val file = File(cacheDir, name)
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return showGenericError()
        viewModel.addBiaMessage(BiaMessage(UUID.randomUUID().toString(), "human", name))
        viewModel.addBiaMessage(BiaMessage("loading-${System.currentTimeMillis()}", "loading", ""))
        setInputEnabled(false)
        sendMessage(file)
    }

    fun setInputEnabled(enabled: Boolean) {
        binding.chatInput.isEnabled = enabled
        binding.send.isEnabled = enabled
        binding.attach.isEnabled = enabled
    }

    /** Bia's greeting opens an empty conversation. */
    fun showWelcomeMessage() {
        if (viewModel.biaState.value.none { it.type == "header" }) {
            viewModel.addBiaMessage(BiaMessage(UUID.randomUUID().toString(), "header", ""))
        }
    }

    fun scrollToPosition(position: Int, offset: Int) {
        if (position >= 0) (binding.chatList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }

    /** The answer has ended: the user can write again. */
    fun handleToggleBiaChatType(canWrite: Boolean) = setInputEnabled(canWrite)

    /** Redraws a streamed message after [delayMillis], keeping it in view. */
    fun handleAdapter(index: Int, delayMillis: Long) {
        lifecycleScope.launch {
            delay(delayMillis)
            chatListAdapter.notifyItemChanged(index)
            scrollToPosition(index, 0)
        }
    }

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.chatInput.windowToken, 0)
    }

    /** Opens a job of an answer's cards; [single] opens it alone, otherwise with the answer's jobs. */
    fun viewJob(job: JobData, position: Int, single: Boolean) {
        startActivity(Intent(this, CandidateJobDetailActivity::class.java)
            .putExtra("job_slug", job.slug).putExtra("job_position", position).putExtra("single_job", single))
    }

    /** A job card's AI interview action opens that interview for the job (the job interview screens). */
    fun openInterview(job: JobData, action: String) {
        val screen = when (action) {
            "complete_ai_audio_interview" -> JobAudioInterviewActivity::class.java
            "complete_ai_text_interview" -> JobTextInterviewActivity::class.java
            else -> JobAiInterviewActivity::class.java
        }
        jobActionsLauncher.launch(Intent(this, screen).putExtra("job_slug", job.slug))
    }

    /** Where the job filters are kept (the job cards' filter helper reads them). */
    fun getFilterSource(): DataStoreManager = dataStoreManager

    fun closeScreen() = finish()
}
