/*
 * Shows GalleryHelperClass items as gallery tiles, uses GalleryDiffCallback for diffing, and
 * builds each tile from item_gallery_layout. onCreateViewHolder looks up three child views in a
 * fixed order and wraps them in AddButtonBinding. If one is missing, it throws and names the first
 * missing view.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class GalleryAdapter : BaseListAdapter<GalleryHelperClass>() {
    private val differ = AsyncListDiffer(this, GalleryDiffCallback())
    /**
     * Overwritten each time a row is created, so it refers to the latest row only.
     */
    lateinit var binding: AddButtonBinding

    override fun getDiffer(): AsyncListDiffer<GalleryHelperClass> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CvItemViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_gallery_layout, parent, false)
        // Tracks which child view is looked up, for the error message
        var missingId = R.id.add_image
        // Each lookup runs only after the previous one succeeded, and missingId is moved on just
        // before it. For example, if add_image and delete_image are found but gallery_image is
        // not, missingId is gallery_image when the throw below runs.
        val addImage = ViewBindings.findChildViewById<ImageView>(view, R.id.add_image)
        if (addImage != null) {
            missingId = R.id.delete_image
            val deleteImage = ViewBindings.findChildViewById<TextView>(view, R.id.delete_image)
            if (deleteImage != null) {
                missingId = R.id.gallery_image
                val galleryImage = ViewBindings.findChildViewById<ImageView>(view, R.id.gallery_image)
                if (galleryImage != null) {
                    // The layout root must be a RelativeLayout, otherwise this cast throws
                    // ClassCastException.
                    binding = AddButtonBinding(view as RelativeLayout, addImage, deleteImage, galleryImage, 13)
                    return CvItemViewHolder(binding.getRoot(), 16, false).also {
                        it.binding = binding
                    }
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
