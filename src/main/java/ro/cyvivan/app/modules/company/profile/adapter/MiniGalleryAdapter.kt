/*
 * Supplies RecyclerView rows for GalleryHelperClass items, with the list tracked by an
 * AsyncListDiffer that uses MiniGalleryDiffCallback. Each onCreateViewHolder call inflates
 * item_mini_gallery and wraps it in a SelectionItemBinding. It then hands that binding to a new
 * CvItemViewHolder, and the shared binding field is overwritten each time.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class MiniGalleryAdapter : BaseListAdapter<GalleryHelperClass>() {
    @JvmField
    val differ = AsyncListDiffer(this, MiniGalleryDiffCallback())
    override fun getDiffer() = differ

    lateinit var binding: SelectionItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_mini_gallery, parent, false)
        // The layout root must itself be the ImageView; otherwise this cast throws
        // ClassCastException.
        val imageView = view as ImageView
        binding = SelectionItemBinding(imageView, imageView, 6)
        return CvItemViewHolder(binding.rootView, 18).apply {
            // The holder keeps its own reference, so later creations that replace the adapter
            // field do not change it.
            this.binding = this@MiniGalleryAdapter.binding
        }
    }

}
