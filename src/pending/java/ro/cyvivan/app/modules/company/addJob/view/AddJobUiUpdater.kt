package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite

/**
 * The remainder of AddJobUiUpdater (src/main/java), on another form of the editor's binding and
 * view model: the built AddEditJobActivity shows the employment types (employmentTypeListToDisplay) and the vacancies. The mode picks the behaviour: 0 employment types, 1 change count, 2 benefits, 3 location
 * removal, any other value language removal. p1 must have the type that mode casts to, or the cast
 * throws.
 */
class AddJobUiUpdaterPending(
    val activity: AddEditJobActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // --- typesObserver ---
                val types = p1 as ArrayList<GeneralObject>?

                activity.setEmploymentTypesError(null)

                // An empty list shows the "choose" prompt, null clears the text, and otherwise
                // labels are joined with ", ", e.g. "Full time, Remote".
                activity.binding.body.companyName.text = when {
                    types?.isEmpty() == true -> activity.getString(R.string.global_label_choose)
                    types != null -> types.joinToString(separator = ", ") { it.label }
                    else -> null
                }

                activity.binding.body.companyRating.setBackgroundColor(
                    when {
                        // The border colour wins while no title is selected, even when the list is
                        // empty.
                        !activity.viewModel.titleSelected -> activity.color(R.color.border)
                        types?.isEmpty() == true -> activity.color(R.color.warning)
                        else -> activity.color(R.color.primary)
                    }
                )
            }

            1 -> {
                // --- changeCountObserver ---
                val changeCount = p1 as Int

                // Passing false as the filter flag replaces the text without running the filter.
                activity.binding.body.labelsWrapper.setText(changeCount.toString(), false)
                activity.binding.body.labelsWrapper.setSelection(activity.binding.body.labelsWrapper.length())

                val btn = activity.binding.body.likeButton
                // With zero changes the button uses the warning colour.
                if (activity.viewModel.titleSelected) {
                    btn.show()
                    btn.setBackgroundColor(
                        activity.color(
                            if (changeCount == 0) R.color.warning else R.color.primary
                        )
                    )
                } else {
                    btn.hide()
                }
            }

            // 2 (the benefits picked) is built in src/main/java (same path).
            // 3 (the location removal) is built in src/main/java (same path).
            // The language removal (else) is built in src/main/java (same path).
            else -> throw IllegalStateException("mode $mode is not here")
        }
    }
}
