/*
 * Shows GalleryHelperClass items as full-page images and uses FullpageGalleryDiffCallback for
 * diffing. Each row is built from item_fullpage_gallery, and its ImageView child is wrapped in
 * SelectionItemBinding.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class FullpageGalleryAdapter : BaseListAdapter<GalleryHelperClass>() {
    private val differ = AsyncListDiffer(this, FullpageGalleryDiffCallback())
    /**
     * Reassigned on every onCreateViewHolder call, so it refers only to the most recently created
     * row.
     */
    lateinit var binding: SelectionItemBinding

    override fun getDiffer(): AsyncListDiffer<GalleryHelperClass> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CvItemViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_fullpage_gallery, parent, false)
        // Fails fast with the missing view's resource name when the layout lacks
        // fullpage_gallery_image.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.fullpage_gallery_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fullpage_gallery_image)
            )
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        binding = SelectionItemBinding(view as LinearLayout, image, 5)
        return CvItemViewHolder(binding.root, 15, false).also {
            it.binding = binding
        }
    }
}
