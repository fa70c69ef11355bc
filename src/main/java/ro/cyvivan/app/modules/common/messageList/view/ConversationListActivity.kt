/*
 * Shows the user's conversations from MessageListViewModel, with filter chips above the list.
 * selectFilter resets the view model's paging state and calls refresh. Loaded pages come back
 * through loadingState, where the adapter gets a copy of viewModel.messages. That list is shared:
 * the view model fills it, and this screen clears it and replaces rows in place. A swipe hands the
 * row's position to ConversationFetchLambda, and selectedState puts a conversation fetched again
 * after its screen closes back into its row.
 */
package ro.cyvivan.app.modules.common.messageList.view

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ItemTouchHelper
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityConversationListBinding
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.messageList.adapter.ConversationAdapter
import ro.cyvivan.app.modules.common.messageList.adapter.FilterConversationAdapter
import ro.cyvivan.app.modules.common.messageList.viewmodel.ConversationFetchLambda
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListViewModel
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * The user's conversations, begun from the account menu, the push notifications and the deep
 * links: all or only the unread ones (the filter chips), paged as the list scrolls
 * (ConversationListScrollListener); a row opens its conversation, a swipe deletes it.
 */
class ConversationListActivity : BaseNavActivity() {
    /**
     * ViewModelLazy creates the view model on first access, from the store, factory and extras
     * that the three providers return.
     */
    val viewModel by ViewModelLazy(
        MessageListViewModel::class,
        ConversationListStoreProvider(this, 0) as () -> ViewModelStore,
        ConversationListFactoryProvider(this) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        ConversationListStoreProvider(this, 1) as () -> CreationExtras,
    )

    lateinit var binding: ActivityConversationListBinding

    val conversationAdapter = ConversationAdapter()

    /** A conversation's screen; on return its conversation is fetched again (c kind 13). */
    val conversationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        androidx.activity.compose.ScreenResultCallbacks(this, 13) as ActivityResultCallback<ActivityResult>)
    val filterAdapter = FilterConversationAdapter()

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_conversations)
        binding.rvConversations.adapter = conversationAdapter
        binding.rvConversations.addOnScrollListener(ConversationListScrollListener(this))
        // The swiped position goes to ConversationFetchLambda; the request runs in lifecycleScope,
        // so it is cancelled if the activity is destroyed.
        ItemTouchHelper(MessageSwipeDeleteCallback(this) { position: Int ->
            lifecycleScope.launch { ConversationFetchLambda(viewModel, position, 1).fetch() }
        }).attachToRecyclerView(binding.rvConversations)
        binding.rvFilters.adapter = filterAdapter
        // A chip without an id falls back to "all".
        filterAdapter.itemClickListener = { filter -> selectFilter(filter.id ?: "all") }
        viewModel.loadingState.observe(this) { result ->
            showProgress(false)
            if (result is ApiMessageResult) {
                // A copy is submitted, so the adapter never holds the list that this screen and
                // the view model keep changing.
                conversationAdapter.submitList(ArrayList(viewModel.messages))
                // The empty text shows only when no conversation is loaded, e.g. the "unread"
                // filter when everything has been read.
                binding.tvEmpty.setVisible(viewModel.messages.isEmpty())
            }
        }
        viewModel.errors.observe(this) { result -> if (result !is ApiMessageResult) showGenericError() }
        // A conversation fetched again after its screen replaces its row (now read, no longer bold).
        viewModel.selectedState.observe(this) { result ->
            val conversation = (result as? ApiMessageResult)?.data as? ConversationRead ?: return@observe
            // A conversation that is not among the loaded pages (index -1) is ignored.
            val index = viewModel.messages.indexOfFirst { it.id == conversation.id }
            if (index >= 0) {
                viewModel.messages[index] = conversation
                conversationAdapter.submitList(ArrayList(viewModel.messages))
            }
        }
        // The first load uses the filter the view model already holds, so the chips and the rows
        // agree with it.
        selectFilter(viewModel.filter)
    }

    /** Shows the conversations of a filter ("all" or "unread") from their first page. */
    fun selectFilter(filter: String) {
        viewModel.filter = filter
        // The chips are rebuilt on each call. Exactly one is selected for "all" or "unread"; any
        // other string leaves both unselected.
        filterAdapter.submitList(listOf(
            GeneralData(id = "all", name = getString(R.string.messages_filter_all), selected = filter == "all"),
            GeneralData(id = "unread", name = getString(R.string.messages_filter_unread), selected = filter == "unread"),
        ))
        // Clearing the rows and setting currentPage to 0 and hasMore to false before refresh makes
        // the new filter start at its first page. Otherwise its rows would be appended to the old
        // filter's rows.
        viewModel.messages.clear()
        viewModel.currentPage = 0
        viewModel.hasMore = false
        showProgress(true)
        viewModel.refresh()
    }

    fun openConversation(conversation: ConversationRead) {
        // The id goes under "conversation_id", the extra that MessageListActivity reads first;
        // when that screen closes, the launcher's callback receives its result.
        conversationLauncher.launch(Intent(this, MessageListActivity::class.java).putExtra("conversation_id", conversation.id))
    }
}
