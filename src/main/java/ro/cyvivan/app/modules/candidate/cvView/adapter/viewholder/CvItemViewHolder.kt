package ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder

import android.view.View
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.Chip
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.FrequencyChannelObject
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

/**
 * The shared row holder; kind picks the row. Only the job detail's spoken-language chip (kind 3),
 * the single-choice option (kind 4) and the notification channel switch (kind 8) are here; the
 * other kinds wait in src/pending
 * (CvItemViewHolder.kt there) until their lists compile.
 */
class CvItemViewHolder(itemView: View, val kind: Int) : BaseViewHolder<Any>(itemView, kind) {
    lateinit var binding: ViewBinding

    constructor(view: View, viewType: Int, flag: Boolean) : this(view, viewType)

    override fun bind(item: Any) {
        val data = item
        when (kind) {
            3 -> {
                (data as JobDetailSpokenLanguage).apply {
                    (binding as ChipBinding).chipCopy.apply {
                        text = name
                        setChipIconResource(
                            if (matched == true) {
                                R.drawable.ic_done_24
                            } else {
                                R.drawable.ic_add_black_24
                            }
                        )
                        setChipIconTintResource(
                            if (matched == true) {
                                R.color.secondary
                            } else {
                                R.color.darkGrey
                            }
                        )
                    }
                }
            }
            4 -> bindSingleSelection(item as GeneralData)
            else -> bindChannel(item)
        }
    }

    private fun bindChannel(item: Any) {
        (item as FrequencyChannelObject).let { generalData ->
            (binding as SelectionItemBinding).contentView.apply {
                // contentView may be null; then nothing is bound, not even the click handler.
                this?.let {
                    (it as SwitchCompat).apply {
                        text = generalData.name
                        // Only a status of exactly 1 counts as on.
                        isChecked = generalData.status == 1
                        binding.root.apply {
                            isClickable = true
                            setSafeOnClickListener { ActionDispatcher(it, 2).invoke(binding.root) }
                        }
                    }
                }
            }
        }
    }

    /** Kind 4: an option of a single-choice list (SingleSelectionAdapter), a check on the chosen one. */
    private fun bindSingleSelection(generalData: GeneralData) {
        ((binding as SelectionItemBinding).contentView as Chip).apply {
            // The row takes the tap (the adapter's click listener), not the chip.
            isClickable = false
            text = generalData.name
            // Both branches set the icon, tint and stroke so a reused chip never keeps the look of
            // its previous item.
            if (generalData.selected) {
                chipIcon = ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.ic_check_circle_outline_black_18dp, itemView.context.theme)
                chipIcon?.setTint(itemView.resources.getColor(R.color.secondary, itemView.context.theme))
                setChipStrokeColorResource(R.color.secondary)
            } else {
                chipIcon = ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.ic_radio_button_unchecked_18dp, itemView.context.theme)
                chipIcon?.setTint(itemView.resources.getColor(R.color.onSurfaceStrong, itemView.context.theme))
                setChipStrokeColorResource(R.color.almostWhite)
            }
        }
    }
}
