/*
 * Shows the end-of-interview screen. It inflates the completion layout, checks that each required
 * child view exists, wraps the views in a binding and wires two click handlers. A missing view
 * stops creation with an exception that names it.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.modules.BaseNavActivity

@NoMissingInfoCheck
class InterviewCompletionActivity : BaseNavActivity() {

	lateinit var binding: AddButtonBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = layoutInflater.inflate(R.layout.activity_ai_interview_completion, null, false)
		// Id of the view being looked up, reported if it is missing
		var missingId = R.id.btn_close
		// Views are looked up in a fixed order, and missingId is advanced before each lookup so
		// the exception names the first absent view; for example, with the close button present
		// but no description, it reports R.id.description.
		val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_close)
		if (closeButton != null) {
			missingId = R.id.description
			val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
			if (description != null) {
				missingId = R.id.findJobButton
				val findJobButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.findJobButton)
				if (findJobButton != null) {
					missingId = R.id.title
					// The title is only checked for presence and is not passed to the binding.
					if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
						val root = view as ConstraintLayout
						binding = AddButtonBinding(root, closeButton, description, findJobButton, 1)
						setContentView(root)

						(binding.subtitleView as TextView).text = getString(R.string.ai_interview_end_description).fromHtml()

						binding.addButton.setOnClickListener(CompletionClickListener(this, 0))
						binding.titleView.setOnClickListener(CompletionClickListener(this, 1))
						// Returning here skips the throw below, which is reached only when a
						// lookup fails.
						return
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
