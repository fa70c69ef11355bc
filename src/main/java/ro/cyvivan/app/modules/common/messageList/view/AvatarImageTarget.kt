/*
 * Shows each stage of a Glide bitmap load on the toolbar avatar view's background: the placeholder
 * while loading, the error drawable on failure, and the loaded bitmap as a drawable.
 */
package ro.cyvivan.app.modules.common.messageList.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import ro.cyvivan.androidapp.databinding.ToolbarMessageListBinding

class AvatarImageTarget(private val binding: ToolbarMessageListBinding, private val activity: MessageListActivity): CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Passing the activity's resources lets the drawable scale for the screen's density.
        binding.ivAvatar.background = BitmapDrawable(activity.resources, resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        binding.ivAvatar.background = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        binding.ivAvatar.background = errorDrawable
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
