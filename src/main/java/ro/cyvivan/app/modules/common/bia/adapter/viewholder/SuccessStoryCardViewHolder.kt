/*
 * Binds one success story to its card. Text views get the user, city, workplace and occupation
 * names, and a tap hands the story to the SuccessStoryAdapter's itemClickListener. The profile
 * picture and the company logo each go through ImageProxyUrlBuilder. Glide then loads the URL from
 * its callback, using a name-tag placeholder built from the user name or the workplace name.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import ro.cyvivan.app.modules.common.bia.adapter.SuccessStoryAdapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.components.util.view.NameTagDrawable
import com.bumptech.glide.request.RequestOptions
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.imageProxy.ImageCategory
import ro.cyvivan.app.components.imageProxy.ImageProxyUrlBuilder
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder
import timber.log.Timber

/**
 * One success story card (item_success_story through the merged card binding: header the person,
 * company_name the workplace, location the city, title the occupation, user_img and company_logo).
 */
class SuccessStoryCardViewHolder(val binding: EditNotificationSettingBinding) : BaseViewHolder<SuccessStory>(binding.root) {

    override fun bind(item: SuccessStory) {
        with(item) {
            // Logs the whole story at debug level on each bind.
            Timber.d("Story2 - $this")

            (binding.buttonView as TextView).text = userName
            // The adapter is looked up when the tap happens, not when the card is bound.
            binding.root.setSafeOnClickListener { (bindingAdapter as SuccessStoryAdapter).itemClickListener?.invoke(item) }

            // A null profilePicture is passed to the builder as an empty string, and a null URL in
            // the callback is also loaded as an empty string.
            ImageProxyUrlBuilder.buildUrlForImageView(itemView.context,
                binding.stripeView as ImageView,
                profilePicture.orEmpty(),
                ImageCategory.SUCCESS_STORY_IMAGE,
                80, "fit", ImageProxyUrlBuilder.ImagePreset.BIG_CARD_IMAGE) { url ->
                Glide.with(itemView.context).load(url.orEmpty())
                    .apply(RequestOptions().placeholder(NameTagDrawable.create(itemView.context, userName)))
                    .into(binding.stripeView as ImageView)
            }

            (binding.toggleView as TextView).text = cityName
            (binding.actionView as TextView).text = workplaceName
            (binding.nameView as TextView).text = occupationName

            // The logo follows the same path with the employer-logo category and the card preset,
            // and its placeholder uses workplaceName.
            ImageProxyUrlBuilder.buildUrlForImageView(itemView.context,
                binding.iconView as ImageView,
                companyLogo.orEmpty(),
                ImageCategory.EMPLOYER_LOGO,
                80,
                "fit",
                ImageProxyUrlBuilder.ImagePreset.CARD_IMAGE) { url ->
                Glide.with(itemView.context).load(url.orEmpty())
                    .apply(RequestOptions().placeholder(NameTagDrawable.create(itemView.context, workplaceName)))
                    .into(binding.iconView as ImageView)
            }
        }
    }
}
