/*
 * Lets the user write or edit a comment on a CV. onCreate copies the intent extras into the view
 * model, titles the screen by whether an id was passed, and mirrors every edit of the text field
 * into viewModel.filter. Saving runs doSaveComment on the view model's scope. The outcome comes
 * back through viewModel.result to AddCommentCallback.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.LinearTextInputBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.easyapply.view.FunctionObserver
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.doSaveComment

class AddCommentActivity : BaseNavActivity() {
    override fun getToolbarMode() = R.layout.toolbar
    override fun isBottomNavEnabled() = false
    val viewModel: CvViewViewModel by viewModels()
    lateinit var binding: LinearTextInputBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_add_comment, null, false)
        val messageWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.message_wrapper)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.message_wrapper)
            )
        binding = LinearTextInputBinding(view as LinearLayout, messageWrapper, 0)
        setContentView(binding.root)
        // Without the "rid" extra, message keeps whatever the view model already holds.
        if(intent.hasExtra("rid")) viewModel.message = intent.getStringExtra("rid")
        // Missing int extras default to 0.
        viewModel.currentPage = intent.getIntExtra("userId", 0)
        viewModel.pageCount = intent.getIntExtra("job_id", 0)
        // An id above zero means an existing comment: id 12 gives the edit title, while a missing
        // id gives 0 and the add title.
        viewModel.commentCount = intent.getIntExtra("id", 0)
        // orEmpty keeps filter non-null, so a missing body starts an empty field.
        viewModel.filter = intent.getStringExtra("body").orEmpty()
        title = getString(
            if(viewModel.commentCount > 0)
                R.string.cv_action_comment_edit
            else
                R.string.cv_action_comment
        )
        binding.inputLayout.editText?.apply {
            requestFocus()
            onTextChanged { viewModel.filter = it.toString() }
            if(viewModel.filter.isNotBlank()) {
                setText(viewModel.filter)
                // Puts the cursor after the prefilled text; a blank body leaves the field empty.
                setSelection(viewModel.filter.length)
            }
        }
        // The save's progress, then a saved comment closes the screen (telling the CV to reload its
        // comments) and a refused one shows why (AddCommentCallback).
        viewModel.result.observe(this, FunctionObserver<Any?>(AddCommentCallback(this, 1)))
    }

    /** The comment is the screen's one field: it is required. */
    fun handleFieldErrors() {
        binding.inputLayout.error = getString(R.string.msg_required)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // The save runs on an IO thread in viewModelScope, so it is tied to the view model
                // rather than to this activity instance. The item returns true at once without
                // waiting for the save to finish.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.doSaveComment()
                }
                true
            }

            android.R.id.home -> {
                handleBackPress()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
