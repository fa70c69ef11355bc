package ro.cyvivan.app.modules.common.messageList.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only one of these checks can pass while viewModel.loading is false, so fast scrolling cannot
 * start a second request before the first finishes.
 */
class ConversationListScrollListener(private val activity: ConversationListActivity) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		activity.apply {
			// With pageSize 20 and 40 items, the threshold is 40 - 10 + 2 = 32, so position 33
			// must be visible.
			val layoutManager = binding.rvConversations.layoutManager as LinearLayoutManager
			// Request the next page once the last visible item gets close to the end of the list
			if (!viewModel.loading && layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - viewModel.pageSize / 2 + 2 && layoutManager.itemCount > 0 && viewModel.hasMore) {
				viewModel.refresh()
			}
		}
	}
}
