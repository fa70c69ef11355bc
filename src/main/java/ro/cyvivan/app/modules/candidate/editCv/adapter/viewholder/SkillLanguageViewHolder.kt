/*
 * Binds one chip as either a skill or a spoken language. The kind given at construction decides
 * which, not the item's type.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.view.View
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class SkillLanguageViewHolder(view: View, val kind: Int) :
    BaseViewHolder<Any>(view, 0) {

    lateinit var binding: ChipBinding


    override fun bind(item: Any) {
        when (kind) {
            // The kind must match the item: a skill holder given a language, or the reverse, fails
            // the cast.
            KIND_SKILL -> {
                val data = item as OperationSkill
                binding.chipCopy.run {
                    text = data.preferredLabel
                }
            }

            // Any other kind shows a spoken language with its level
            else -> {
                val data = item as SpokenLanguageRead
                with(binding) {
                    chipCopy.setOnClickListener {

                    }
                    // With name N and level name B this reads "N: B"; a missing level shows the
                    // name alone.
                    chipCopy.text = data.level?.name?.let { String.format("%s: %s", data.name, it) } ?: data.name
                }
            }
        }
    }

    companion object {
        const val KIND_SKILL = 0
    }
}
