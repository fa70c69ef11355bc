/*
 * Binds one chip for three kinds of item, chosen by the type given at construction rather than by
 * the item itself. TYPE_1 expects a SpokenLanguage, TYPE_2 a LocationHelperClass, and any other
 * value a SpokenLanguageRead. The creating adapter must set binding before bind is called. The
 * item arrives as Any and is cast with as, so a type that does not match the item throws
 * ClassCastException.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.viewholder

import android.view.View

import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class ChipViewHolder
    (
    view: View,
    private val type: Int
) : BaseViewHolder<Any>(view, 0) {
    companion object {
        const val TYPE_1 = 0
        const val TYPE_2 = 1
    }
    lateinit var binding: ChipBinding
    override fun bind(rowItem: Any) {
        when (type) {
            TYPE_1 -> bindType1(rowItem)
            TYPE_2 -> bindType2(rowItem)
            else -> bindType3(rowItem)
        }
    }
    private fun bindType1(rowItem: Any?) {
        val spokenLanguage = rowItem as SpokenLanguage
        // The adapter is looked up through bindingAdapter when the tap happens; if this holder is
        // not attached to a SpokenLanguageAdapter, the tap does nothing.
        binding.chip.setOnCloseIconClickListener {
            (bindingAdapter as? SpokenLanguageAdapter)?.itemDeleteClickListener?.invoke(spokenLanguage)
        }
        // Shows the language name, a colon, and the name of its level.
        binding.chip.text = "${spokenLanguage.name}: ${spokenLanguage.level.name}"
    }

    private fun bindType2(rowItem: Any?) {
        val location = rowItem as LocationHelperClass
        binding.chip.setSafeOnClickListener {

        }
        binding.chip.text = location.location
    }

    private fun bindType3(rowItem: Any?) {
        val spokenLanguage = rowItem as SpokenLanguageRead
        binding.chip.setOnClickListener {
        }
        // The level is nullable here, so a missing level shows as the text null after the colon.
        binding.chip.text = "${spokenLanguage.name}: ${spokenLanguage.level?.name}"
    }

}
