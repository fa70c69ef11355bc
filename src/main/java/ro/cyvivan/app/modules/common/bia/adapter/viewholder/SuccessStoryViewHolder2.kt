package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import ro.cyvivan.androidapp.databinding.ItemSuccessStoryBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.imageProxy.ImageCategory
import ro.cyvivan.app.components.imageProxy.ImageProxyUrlBuilder
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder
import timber.log.Timber

class SuccessStoryViewHolder2(val binding: ItemSuccessStoryBinding) : BaseViewHolder<SuccessStory>(binding.root) {

    override fun bind(item: SuccessStory) {
        with(item) {
            Timber.j("Story2 - $this")

            binding.userName.text = userName
            // adapterPosition is read when the click happens, not at bind time. A detached holder
            // reports RecyclerView.NO_POSITION.
            binding.root.setSafeOnClickListener { onSuccessStoryClicked(adapterPosition, true) }

            // A missing picture URL becomes an empty string. The ready callback passes the current
            // position with false.
            ImageProxyUrlBuilder.buildUrlForImageView(itemView.context,
                binding.userImg,
                profilePicture.orEmpty(),
                ImageCategory.SUCCESS_STORY_IMAGE,
                imagePreset = ImageProxyUrlBuilder.ImagePreset.BIG_CARD_IMAGE,
                resourceReadyCallback = { resource ->
                    onImageReady.invoke(resource, adapterPosition, false)
                })

            binding.city.text = cityName
            binding.workplace.text = workplaceName
            binding.occupation.text = occupationName

            // The logo loads at quality 80 with "fit" and the card preset. Its ready callback
            // always reports 1 and true, and that flag is what separates it from the profile
            // picture.
            ImageProxyUrlBuilder.buildUrlForImageView(itemView.context,
                binding.companyLogo,
                url = companyLogo.orEmpty(),
                category = ImageCategory.EMPLOYER_LOGO,
                quality = 80,
                autoOrient = "fit",
                imagePreset = ImageProxyUrlBuilder.ImagePreset.CARD_IMAGE,
                resourceReadyCallback = { resource -> onImageReady.invoke(resource, 1, true) })
        }
    }
}
