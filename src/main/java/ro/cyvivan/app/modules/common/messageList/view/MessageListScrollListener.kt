package ro.cyvivan.app.modules.common.messageList.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MessageListScrollListener(private val activity: MessageListActivity) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		activity.apply {
			// With pageSize 10 and 30 items, the threshold is 30 - 5 + 2 = 27. Loading starts once
			// position 28 is visible, unless this is the last page.
			val layoutManager = binding.messageList.layoutManager as LinearLayoutManager
			// Request the next page once the last visible item gets close to the end of the list
			if (!viewModel.loading && layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - viewModel.pageSize / 2 + 2 && layoutManager.itemCount > 0 && viewModel.hasMore) {
				viewModel.loadMessages()
			}
		}
	}
}
