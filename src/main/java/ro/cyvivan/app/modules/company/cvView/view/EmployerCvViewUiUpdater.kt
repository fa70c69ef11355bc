/*
 * Performs one of two view updates on the employer CV view, picked by updateType. Type 0 scrolls
 * the content to the top, and any other value recomputes whether the load more button is visible.
 */
package ro.cyvivan.app.modules.company.cvView.view

import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.modules.common.cvView.view.BaseCvViewActivity

/**
 * As a Runnable it can be posted for later, but it touches views, so it must run on the main
 * thread.
 */
class EmployerCvViewUiUpdater(val activity: EmployerCvViewActivity,
                              val updateType: Int
) : Runnable {
    override fun run() {
        when (updateType) {
            0 -> {
                (activity.binding.nestedScrollViewContent as NestedScrollView).scrollTo(0,0)
            }
            else -> {
                // "Load more" is shown only while more than 3 videos exist and exactly 3 are listed
                (activity.binding.exploreSimilar.loadMore as MaterialButton)
                    .setVisible(BaseCvViewActivity.getInterviewVideos(activity.viewModel.resume).size > 3
                            && (activity.viewModel.itemsFlow.value as List<*>).size
                                    == 3)
            }
        }
    }
}
