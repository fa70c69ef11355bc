/*
 * Binds one benefit category. The GeneralObject's name becomes the title, the title icon is chosen
 * by id, and each child becomes a chip inside categoryBenefits. Every chip gets its own
 * ChipBinding, and bindChip sets its icon and stroke from the child's selected flag. The adapter
 * must assign the lateinit binding before bind runs.
 */
package ro.cyvivan.app.modules.common.filters.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.chip.Chip

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.components.helpers.BenefitsHelper
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CallbackDispatcher
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class BenefitChipViewHolder(view: View): BaseViewHolder<Any>(view) {
    lateinit var binding: BenefitCategoryBinding

    override fun bind(item: Any) {
        // This is a cast, not a check, so any item that is not a GeneralObject throws
        // ClassCastException here.
        item as GeneralObject

        binding.categoryTitle.text = item.name

        // The title icon is set only for nonzero ids below 6; for any other id the title's
        // drawable is cleared.
        if (item.id != 0 && item.id < 6) {
            binding.categoryTitle.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    BenefitsHelper.getIconResource(item.id),
                    itemView.context.theme
                ),
                null,
                null,
                null
            )
        } else {
            binding.categoryTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // A recycled holder still carries the previous category's chips. Without this, rebinding
        // would add the new chips after the old ones.
        binding.categoryBenefits.removeAllViews()

        item.childList.forEach { generalObjectChild ->
            val view = LayoutInflater.from(itemView.context).inflate(
                R.layout.item_benefit_chip,
                binding.categoryBenefits,
                false
            ) ?: throw NullPointerException("rootView")
            // item_benefit_chip must have a Chip as its root. That chip is used as both the root
            // and the chip of its ChipBinding.
            val chip = view as Chip
            val chipBinding = ChipBinding(chip, chip, 0)
            binding.categoryBenefits.addView(
                chip.also {
                    it.text = generalObjectChild.name
                    // A tap toggles the child and reapplies its icon and stroke, then tells the
                    // adapter's listener (CallbackDispatcher 8).
                    it.setSafeOnClickListener { v -> CallbackDispatcher(generalObjectChild, 8, this, chipBinding)(v) }

                    // Applies the initial icon and stroke.
                    this.bindChip(generalObjectChild, chipBinding)
                }
            )
        }
    }


    /**
     * The result depends only on item.selected, so calling this again after the flag changes
     * refreshes the same chip in place.
     */
    fun bindChip(item: GeneralObject, binding: ChipBinding) {
        binding.chip.run {
            // A selected chip gets a check icon tinted secondary50 and a secondary50 stroke. An
            // unselected chip gets an untinted add icon and an almostWhite stroke.
            if (item.selected) {
                chipIcon =
                    ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        R.drawable.ic_done_18px,
                        itemView.context.theme
                    )
                // The safe call skips tinting when no drawable was set.
                chipIcon?.setTint(
                    itemView.resources.getColor(
                        R.color.secondary50,
                        itemView.context.theme
                    )
                )
                setChipStrokeColorResource(R.color.secondary50)
            } else {
                chipIcon =
                    ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        R.drawable.ic_add_black_18dp,
                        itemView.context.theme
                    )
                setChipStrokeColorResource(R.color.almostWhite)
            }
        }
    }
}
