/*
 * Identifies a skill row by id and rebinds it only when the old and new skill are not equal under
 * ==.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.OperationSkill

class SkillDiffCallback : DiffUtil.ItemCallback<OperationSkill>() {
    override fun areItemsTheSame(oldItem: OperationSkill, newItem: OperationSkill): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: OperationSkill, newItem: OperationSkill): Boolean {
        return oldItem == newItem
    }
}
