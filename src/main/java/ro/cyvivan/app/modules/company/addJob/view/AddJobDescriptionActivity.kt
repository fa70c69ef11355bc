package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAddJobDescriptionBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.viewModel.CoachingChatViewModel
import ro.cyvivan.app.modules.company.addJob.webSocket.CoachingChatSocketListener
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The job's description (the job editor's "description" and "regenerate with Bia"): the text to
 * edit, and the AI coaching that writes one from the job's title over a WebSocket
 * (CoachingChatSocketListener) when the job has none yet or a new one is asked for; the save item
 * returns it ("description").
 */
class AddJobDescriptionActivity : BaseNavActivity() {
    val viewModel: CoachingChatViewModel by viewModels()
    lateinit var binding: ActivityAddJobDescriptionBinding
    var jobDescription: String = ""
    private var webSocket: WebSocket? = null

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddJobDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.job_add_label_description)
        jobDescription = intent.getStringExtra("description").orEmpty()
        binding.descriptionView.text = jobDescription.fromHtml()
        binding.descriptionView.onTextChanged { if (binding.descriptionView.hasFocus()) AddJobDescriptionCallback(this, 0).invoke(it) }
        viewModel.jobData.observe(this) { AddJobDescriptionCallback(this, 2).invoke(it) }
        viewModel.errorData.observe(this) { AddJobDescriptionCallback(this, 3).invoke(it) }
        viewModel.loadingData.observe(this) { AddJobDescriptionCallback(this, 1).invoke(it) }
        if (jobDescription.isBlank() || intent.getBooleanExtra("regenerate_description", false)) generate()
    }

    /** Asks the coaching for a description of the job's title, in the app's language. */
    private fun generate() {
        viewModel.loadingData.value = true
        viewModel.errorData.value = EmptyApiResult()
        // The coaching service's address is the "llm_api_url" setting (like the API's).
        val url = AppStorage.getString("llm_api_url").ifBlank { "https://llm.jobboard.example/job/ws" }
        val request = Request.Builder().url(url).addHeader("Authorization", authManager.apiKey).build()
        webSocket = OkHttpClient().newWebSocket(request, CoachingChatSocketListener(viewModel))
        val message = viewModel.objectMapper.writeValueAsString(mapOf("title" to intent.getStringExtra("title"),
            "category" to (intent.getStringExtra("description_category") ?: "job"), "language" to JobsApiClient.instance.language))
        webSocket?.send(message)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The text can be saved once no description is being written.
        menu.add(0, R.id.action_save, 0, R.string.global_action_save).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isVisible = viewModel.loadingData.value != true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save) return super.onOptionsItemSelected(item)
        setResult(RESULT_OK, Intent().putExtra("description", jobDescription))
        finish()
        return true
    }

    override fun onDestroy() {
        webSocket?.close(1000, "user action")
        super.onDestroy()
    }
}
