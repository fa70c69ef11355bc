/*
 * Fills a similar-employer card from an EmployerProfile. Glide loads the logo into the binding's
 * icon view and shows a CompanyNameTagDrawable built from the name until the image arrives. The
 * title view shows the name. A click on the root runs ApiResponseHandler with 5, this holder and
 * the item.
 */
package ro.cyvivan.app.modules.company.profile.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.util.view.CompanyNameTagDrawable
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class SimilarProfileViewHolder(view: View) : BaseViewHolder<EmployerProfile>(view) {
    lateinit var binding: ImageTextBinding

    /**
     * binding must be assigned before bind runs.
     */
    override fun bind(item: EmployerProfile) {
        binding.apply {
            // Glide's load into the ImageView replaces any earlier request on that view, so a
            // recycled card does not keep the previous logo.
            Glide.with(itemView.context)
                .load(item.logo)
                .placeholder(
                    CompanyNameTagDrawable.create(itemView.context, item.name)
                )
                .into(aidBoxIcon as ImageView)
            (aidBoxTitle as TextView).text = item.name
            // The listener is set again on every bind, so a recycled holder acts on the item it
            // currently shows.
            rootView.setSafeOnClickListener { ApiResponseHandler(5, this@SimilarProfileViewHolder, item)(it) }
        }
    }
}
