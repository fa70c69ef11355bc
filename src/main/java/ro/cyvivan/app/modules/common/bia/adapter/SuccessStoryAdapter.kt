/*
 * Turns a list of SuccessStory items into cards. Each row is inflated from item_success_story,
 * checked for every required child view, wrapped in an EditNotificationSettingBinding and handed
 * to a SuccessStoryCardViewHolder. Item changes are diffed by an AsyncListDiffer built on
 * SuccessStoryDiffCallback, which getDiffer exposes. SuccessStoryViewHolder keeps one instance per
 * holder, shows it as a horizontal row and gives it lists through submitList.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.entity.openapi.SuccessStory
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.SuccessStoryCardViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SuccessStoryAdapter : BaseListAdapter<SuccessStory>() {

    /**
     * SuccessStoryDiffCallback is typed for Any. The cast to ItemCallback<SuccessStory> succeeds
     * because generic types are erased at runtime, and the callback casts each item back to
     * SuccessStory itself. Passing this adapter makes the differ post its computed changes to it.
     */
    private val differ: AsyncListDiffer<SuccessStory> =
        AsyncListDiffer(this, SuccessStoryDiffCallback() as androidx.recyclerview.widget.DiffUtil.ItemCallback<SuccessStory>)

    override fun getDiffer() = differ

    /**
     * Every onCreateViewHolder call overwrites this, so it holds only the binding of the most
     * recently created holder. Each holder keeps the binding it was given.
     */
    lateinit var binding : EditNotificationSettingBinding

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = ModuleUtils.inflateView(parent, R.layout.item_success_story, parent, false)

        // Every child the item layout needs must be present
        val companyLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.company_logo)
            ?: throw missingViewException(view, R.id.company_logo)
        // The wrapper and the three cards are only checked for presence. Their references are not
        // kept, because the binding takes just the root plus the six views kept here.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.company_logo_wrapper)
            ?: throw missingViewException(view, R.id.company_logo_wrapper)
        val companyName = ViewBindings.findChildViewById<TextView>(view, R.id.company_name)
            ?: throw missingViewException(view, R.id.company_name)
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header)
            ?: throw missingViewException(view, R.id.header)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.job_card)
            ?: throw missingViewException(view, R.id.job_card)
        val location = ViewBindings.findChildViewById<TextView>(view, R.id.location)
            ?: throw missingViewException(view, R.id.location)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.main_card)
            ?: throw missingViewException(view, R.id.main_card)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.speech_bubble)
            ?: throw missingViewException(view, R.id.speech_bubble)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw missingViewException(view, R.id.title)
        val userImg = ViewBindings.findChildViewById<ImageView>(view, R.id.user_img)
            ?: throw missingViewException(view, R.id.user_img)

        // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
        // holder exists.
        binding = EditNotificationSettingBinding(
            view as ConstraintLayout,
            companyLogo,
            companyName,
            header,
            location,
            title,
            userImg
        )

        return SuccessStoryCardViewHolder(binding)
    }

    /**
     * Builds the exception for an absent child and names it by its full resource name
     * (package:type/entry), so the crash message shows which ID failed.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
