package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.stripe.hcaptcha.webview.ScreenActionLambdas
import ro.cyvivan.androidapp.databinding.SelectionItemBinding

/**
 * View holder for the load more view
 */
class LoadMoreViewHolder(
    val binding: SelectionItemBinding, val onLoadMoreClick: ScreenActionLambdas
) : RecyclerView.ViewHolder(binding.root)
