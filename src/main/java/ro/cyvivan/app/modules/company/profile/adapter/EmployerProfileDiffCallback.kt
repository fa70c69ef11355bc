/*
 * Tells DiffUtil how to match EmployerProfile items: two items are the same entry when their slugs
 * are equal, and unchanged only when the whole objects are equal.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.EmployerProfile

class EmployerProfileDiffCallback : DiffUtil.ItemCallback<EmployerProfile>() {
    override fun areItemsTheSame(oldItem: EmployerProfile, newItem: EmployerProfile): Boolean {
        return oldItem.slug == newItem.slug
    }

    override fun areContentsTheSame(
        oldItem: EmployerProfile,
        newItem: EmployerProfile
    ): Boolean {
        return oldItem == newItem
    }
}
