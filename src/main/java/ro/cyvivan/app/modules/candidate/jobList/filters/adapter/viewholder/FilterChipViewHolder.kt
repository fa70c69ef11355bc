/*
 * Binds one selectable chip to a Benefit or GeneralData item and keeps the chip's look in step
 * with the item's selected flag. The constructor's view type picks the cast. A tap flips selected
 * on the item object itself and restyles the chip at once, and screens later read the chosen items
 * back from that flag. The binding field must be set before bind runs.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.adapter.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class FilterChipViewHolder(
    view: View, private val viewType: Int
) : BaseViewHolder<Any>(view) {

    lateinit var binding: ChipBinding

    /**
     * A view type of 0 casts the item to Benefit and any other value casts it to GeneralData; an
     * item of the other type throws ClassCastException.
     */
    override fun bind(item: Any) {

        // Both branches set the icon, background and text color, so a recycled chip takes these
        // from its new item.
        fun updateSelectedState(isSelected: Boolean) {
            if (isSelected) {
                binding.chipCopy.apply {
                    chipIcon = ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.ic_done_18px, itemView.context.theme)
                    chipIcon?.setTint(itemView.resources.getColor(R.color.secondary, itemView.context.theme))
                    chipBackgroundColor = itemView.resources.getColorStateList(R.color.secondary15, itemView.context.theme)
                    setTextColor(itemView.resources.getColorStateList(R.color.white, itemView.context.theme))
                }

            } else {
               binding.chipCopy.apply {
                   chipIcon = ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.ic_add_black_18dp, itemView.context.theme)
                   chipBackgroundColor = itemView.resources.getColorStateList(R.color.surface, itemView.context.theme)
                    setChipStrokeColorResource(R.color.almostWhite)
                   setTextColor(
                        itemView.resources.getColorStateList(R.color.textColorTitle, itemView.context.theme)
                    )
                }
            }
        }
        fun bindBenefitData(data: Benefit) {
            // The toggle changes the bound object, not a copy, and restyles from the new value;
            // for example, false becomes true and the done icon appears.
            binding.root.setOnClickListener { data.apply { data.selected = data.selected.not() }
                binding.root.apply {
                    data.selected.let {
                        updateSelectedState(it)
                    }
                }
            }
            binding.chipCopy.apply {
                text = data.name
            }
            updateSelectedState(data.selected)
        }

        fun bindGeneralData(data: GeneralData) {
            binding.root.setOnClickListener { data.apply { data.selected = data.selected.not() }
                binding.root.apply {
                    data.selected.let {
                        updateSelectedState(it)
                    }
                }
            }
            binding.chipCopy.apply {
                text = data.name
            }
            updateSelectedState(data.selected)
        }

        when (viewType) {
            0 -> bindBenefitData(item as Benefit)
            else -> bindGeneralData(item as GeneralData)
        }
    }
}
