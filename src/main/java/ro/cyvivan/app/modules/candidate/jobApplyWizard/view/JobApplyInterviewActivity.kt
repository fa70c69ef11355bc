/*
 * Shows the interview questions passed in through the launching intent, lets the candidate answer
 * them and uploads the answers, returning the new interview id to the caller. Intent extras are
 * copied into JobApplyViewModel during onCreate before any view is wired. The view model's
 * userQuestions and chatGptResult LiveData feed the adapter. The adapter's fullTextCallback sends
 * text back to the view model, so hint requests go round through the view model and return through
 * chatGptResult. Saving sends an analytics event, uploads, and only then sets RESULT_OK with
 * "interviewID" and finishes.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.JobApplyInterviewBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.InterviewQuestionsAdapter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.JobApplyViewModel
import ro.cyvivan.app.modules.candidate.`object`.InterviewQuestion

class JobApplyInterviewActivity : BaseActivity() {
    override val toolbarMode: Int = 0

    private val viewModel: JobApplyViewModel by viewModels()
    private lateinit var binding: JobApplyInterviewBinding
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    private lateinit var interviewAdapter: InterviewQuestionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any binding.* access below.
        binding = inflateBinding()
        setContentView(binding.root)
        // From API 33 the typed overload is used, and older versions use the untyped one. Both
        // yield a possibly null list that is passed straight to setQuestions.
        if (intent.hasExtra("questions")) {
            viewModel.setQuestions(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(
                        "questions",
                        InterviewQuestion::class.java
                    )
                } else {
                    intent.getParcelableArrayListExtra(
                        "questions"
                    )
                }
            )
        }
        // Each value is copied only when its key is present; otherwise the view model keeps its
        // own value. A present key holding null becomes "".
        if (intent.hasExtra("job_slug")) {
            viewModel.jobSlug = intent.getStringExtra("job_slug") ?: ""
        }
        if (intent.hasExtra("job_id")) {
            // getIntExtra returns 0 when the key exists but holds no int.
            viewModel.jobId = intent.getIntExtra("job_id", 0)
        }

        if (intent.hasExtra("job_title")) {
            viewModel.jobTitle = intent.getStringExtra("job_title") ?: ""
        }


        if (intent.hasExtra("R_ID")) {
            // Unlike the other strings, rId has no "" fallback and may be stored as null.
            viewModel.rId = intent.getStringExtra("R_ID")
        }
        // The adapter is created once per activity instance. Its fullTextCallback passes the
        // answer text to showChatGptHint, whose result comes back through the chatGptResult
        // observer.
        if (!::interviewAdapter.isInitialized) {
            interviewAdapter = InterviewQuestionsAdapter().apply {
                fullTextCallback = {text ->
                    viewModel.showChatGptHint(text)
                }
            }
        }

        // 4dp spacing between the question cards
        val spacing = (4 * resources.displayMetrics.density + 0.5f).toInt()
        // The spacing rounds to the nearest pixel. At density 2.625, 4 × 2.625 + 0.5 = 11.0, which
        // gives 11 px.
        binding.rvQAndA.apply {
            adapter = interviewAdapter
            layoutManager = LinearLayoutManager(this@JobApplyInterviewActivity)
            addItemDecoration(SpacesItemDecoration(spacing))
            // Clears any fling listener so flings use RecyclerView's default scrolling.
            onFlingListener = null
            // Item heights vary with the answers, so the list size is not fixed.
            setHasFixedSize(false)
        }

        // With the activity as lifecycle owner, updates arrive only while it is started and stop
        // on destroy.
        viewModel.userQuestions.observe(this) {
            interviewAdapter?.setUserQuestions(it)
        }
        viewModel.chatGptResult.observe(this) {
            interviewAdapter?.setChatGptResult(it)
        }

        binding.fabSave.setSafeOnClickListener {
            // The event is sent before the upload, so it is recorded even if the upload callback
            // never runs.
            viewModel.sendEvent("event_ai_q_a_done")
            // The result and finish happen only inside the callback. If it is not invoked, the
            // screen stays open with no result set.
            viewModel.uploadInterviewQuestions { id ->
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra("interviewID", id)
                    })
                finish()
            }
        }

        binding.skip.setSafeOnClickListener {
            // No result is set here, so skipping returns without "interviewID".
            onBackPressed()
        }
    }

    // Inflates the layout and binds its views, failing on the first missing required view.
    private fun inflateBinding(): JobApplyInterviewBinding {
        val view = layoutInflater.inflate(R.layout.activity_job_apply_interview, null, false)
        // missingId is advanced before each lookup, so the exception names the first view not
        // found. For example, if fab_save is absent, missingId is still fab_save when the throw
        // runs.
        var missingId = R.id.bottom_spacing
        val bottomSpacing = ViewBindings.findChildViewById<View>(view, R.id.bottom_spacing)
        if (bottomSpacing != null) {
            missingId = R.id.fab_save
            val fabSave = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_save)
            if (fabSave != null) {
                missingId = R.id.intro_text1
                // intro_text1 and mini_interview_title are only checked for presence and are not
                // stored in the binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.intro_text1) != null) {
                    missingId = R.id.mini_interview_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.mini_interview_title) != null) {
                        missingId = R.id.rv_q_and_a
                        val rvQAndA = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_q_and_a)
                        if (rvQAndA != null) {
                            missingId = R.id.skip
                            val skip = ViewBindings.findChildViewById<ImageView>(view, R.id.skip)
                            if (skip != null) {
                                // The layout root must be a FrameLayout, or the cast throws.
                                return JobApplyInterviewBinding(
                                    view as FrameLayout,
                                    bottomSpacing,
                                    fabSave,
                                    rvQAndA,
                                    skip
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
