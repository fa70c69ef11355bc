package ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.components.extensions.fromHtml

// Shows the referenced HTML text in the binding's text view when clicked.
class SalaryEstimateTextSetter(
    val binding: ImageTextBinding,
    val text: Ref.ObjectRef<String>,
    val selector: Int
) : Function1<Any?, Any> {

    /**
     * text.element is read at call time, so later writes to the shared Ref are shown. The cast
     * requires view to be a View.
     */
    override fun invoke(view: Any?): Any {
        (view as View)
        // Every selector sets the same text.
        return when (selector) {
            0 -> {
                (binding.aidBoxTitle as TextView).text =
                    (text.element as String).fromHtml()

                Unit
            }
            1 -> {
                (binding.aidBoxTitle as TextView).text =
                    (text.element as String).fromHtml()

                Unit
            }
            else -> {
                (binding.aidBoxTitle as TextView).text =
                    (text.element as String).fromHtml()

                Unit
            }
        }
    }

}
