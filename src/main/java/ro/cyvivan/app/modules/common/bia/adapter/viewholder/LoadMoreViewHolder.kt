package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.stripe.hcaptcha.webview.c
import ro.cyvivan.androidapp.databinding.SelectionItemBinding

/**
 * View holder for the load more view
 */
class LoadMoreViewHolder(
    val binding: SelectionItemBinding, val onLoadMoreClick: c
) : RecyclerView.ViewHolder(binding.root)
