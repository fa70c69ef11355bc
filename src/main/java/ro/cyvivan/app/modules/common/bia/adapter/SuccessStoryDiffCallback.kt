/*
 * Tells the differ how to match SuccessStory items. Two items are the same story when their
 * userSlug is equal, and their content is unchanged when the objects are equal.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.SuccessStory

class SuccessStoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Any item that is not a SuccessStory makes these casts throw ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldUser = oldItem as SuccessStory
        val newUser = newItem as SuccessStory
        return oldUser.userSlug == newUser.userSlug
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldUser = oldItem as SuccessStory
        return oldUser == newItem as SuccessStory
    }
}
