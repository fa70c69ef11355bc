/*
 * Shows a bottom sheet of actions on a CV and reports the chosen one to actionCallBack. onCreate
 * inflates the options layout, checks that each child it needs is present, wraps them in a binding
 * and sets that as the content. When showPrice is true it shows the price section and the unlock
 * option; otherwise the unlock option is hidden. Each option's click goes through a
 * DialogOptionListener holding this dialog and an index. The listener marks actionTaken, passes
 * the action name to actionCallBack and dismisses the sheet.
 */
package ro.cyvivan.app.modules.company.cvView.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.RecyclerScreenBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.modules.company.cvActions.view.CvActionCallback
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity

class CvOptionsDialog(
    context: CvActionsActivity,
    val showPrice: Boolean,
    val credits: Int,
    val fullPrice: Int,
    val actionCallBack: CvActionCallback
) : BottomSheetDialog(context) {
    lateinit var binding: RecyclerScreenBinding
    /**
     * Set to true by DialogOptionListener just before the callback runs; stays false when the
     * sheet is closed without choosing an option.
     */
    var actionTaken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_contact_candidate_options, null, false)

        // Fails on the first required child view that is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val contactData = ViewBindings.findChildViewById<TextView>(view, R.id.contact_data)
            ?: missingView(R.id.contact_data)
        val contactDataDivider = ViewBindings.findChildViewById<View>(view, R.id.contact_data_divider)
            ?: missingView(R.id.contact_data_divider)
        val cvFullPrice = ViewBindings.findChildViewById<TextView>(view, R.id.cv_full_price)
            ?: missingView(R.id.cv_full_price)
        val cvPrice = ViewBindings.findChildViewById<TextView>(view, R.id.cv_price)
            ?: missingView(R.id.cv_price)
        val cvPriceLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.cv_price_layout)
            ?: missingView(R.id.cv_price_layout)
        val download = ViewBindings.findChildViewById<TextView>(view, R.id.download)
            ?: missingView(R.id.download)
        val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
            ?: missingView(R.id.message)
        val phoneCall = ViewBindings.findChildViewById<TextView>(view, R.id.phone_call)
            ?: missingView(R.id.phone_call)

        // The layout root must be a LinearLayout or this cast throws ClassCastException.
        binding = RecyclerScreenBinding(
            view as LinearLayout, contactData, contactDataDivider, cvFullPrice, cvPrice, cvPriceLayout,
            download, message, phoneCall, 4
        )
        setContentView(binding.root as LinearLayout)
        if (showPrice) {
            (binding.secondInputLayout as LinearLayout).show()
            // The struck-through full price shows only as a discount: fullPrice 50 with credits 30
            // shows "50" crossed out, while fullPrice 30 with credits 30, or fullPrice 0, leaves
            // that view untouched.
            if (fullPrice > 0 && fullPrice != credits) {
                (binding.firstInput as TextView).apply {
                    // OR keeps the view's existing paint flags and adds only the strike-through.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = fullPrice.toString()
                }.show()
            }
            (binding.secondInput as TextView).apply {
                text = String.format(context.getString(R.string.cv_price_in_credits), credits)
            }.show()
        }
        (binding.thirdInputLayout as TextView).setVisible(showPrice)
        (binding.thirdInputLayout as TextView).setSafeOnClickListener(DialogOptionListener(this, 0))
        (binding.actionButton as View).setVisible(showPrice)

        (binding.list as TextView).setSafeOnClickListener(DialogOptionListener(this, 1))
        (binding.firstInputLayout as TextView).setSafeOnClickListener(DialogOptionListener(this, 2))
        (binding.thirdInput as TextView).setSafeOnClickListener(DialogOptionListener(this, 3))
    }

}
