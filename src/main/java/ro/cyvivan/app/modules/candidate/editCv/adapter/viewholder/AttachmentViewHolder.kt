/*
 * Binds an Attachment into an AddButtonBinding row. Glide loads the thumbnail into the root view,
 * the original file name goes into the content text, and the logo view is the third tap target.
 * Each bind attaches new AttachmentClickListener instances that capture the current item, so a
 * recycled row reports the attachment it now shows.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class AttachmentViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Must be assigned before the first bind, or reading it throws. Its root must be an ImageView
     * and its content must be a TextView, or the casts below fail.
     */
    lateinit var binding: AddButtonBinding

    override fun bind(item: Any) {
        val item = item as Attachment

        with(binding) {
            // The placeholder drawable shows until the image at the URL has loaded.
            Glide.with(itemView.context)
                .asDrawable()
                .load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_image))
                .centerCrop()
                .into(root as ImageView)
            (root as ImageView).setOnClickListener(
                AttachmentClickListener(
                    this@AttachmentViewHolder,
                    item,
                    AttachmentClickListener.KIND_IMAGE
                )
            )
            (content as TextView).text = item.originalName
            (content as TextView).setOnClickListener(
                AttachmentClickListener(
                    this@AttachmentViewHolder,
                    item,
                    AttachmentClickListener.KIND_ORIGINAL_NAME
                )
            )
            logo.setOnClickListener(
                AttachmentClickListener(
                    this@AttachmentViewHolder,
                    item,
                    AttachmentClickListener.KIND_ADD_BUTTON
                )
            )
        }
    }

    companion object {
        const val ATTACHMENT_ACTION_PREVIEW: Int = 18
        const val ATTACHMENT_ACTION_DELETE: Int = 19
    }
}
