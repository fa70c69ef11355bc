package ro.cyvivan.app.modules.common.messageList.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityMessageListBinding
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.messageList.adapter.MessageAdapter
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageThreadViewModel

/**
 * One conversation, begun with its "conversation_id" by the conversation list, the push
 * notifications and the deep links: the other side in the toolbar, the messages (oldest first,
 * paged by MessageListScrollListener) and, while the conversation takes messages, the input whose
 * text is sent (MessageListClickListener, MessageEditorActionListener). The answers are shown by
 * MessageListResultHandler.
 */
class MessageListActivity : BaseNavActivity() {
    val viewModel by ViewModelLazy(
        MessageThreadViewModel::class,
        MessageListStoreProvider(this, 0) as () -> ViewModelStore,
        MessageListFactoryProvider(this) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        MessageListStoreProvider(this, 1) as () -> CreationExtras,
    )

    lateinit var binding: ActivityMessageListBinding

    val messageListAdapter = MessageAdapter()

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_message_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = messageListAdapter
        binding.messageList.addOnScrollListener(MessageListScrollListener(this))
        viewModel.loadingState.observe(this, MessageListResultHandler(this, MessageListResultHandler.KIND_CONVERSATION))
        viewModel.messageState.observe(this, MessageListResultHandler(this, MessageListResultHandler.KIND_MESSAGES))
        viewModel.sendState.observe(this, MessageListResultHandler(this, MessageListResultHandler.KIND_SEND))
        // After sign-in, a guest's conversation link comes through AuthNavigationActivity as NEXT_URL_CONVERSATION_ID.
        viewModel.openConversation(intent.getIntExtra("conversation_id", intent.getIntExtra("NEXT_URL_CONVERSATION_ID", 0)))
        // Leaving, the list that opened the conversation fetches it again (now read).
        setResult(RESULT_OK, Intent().putExtra("conversation_id", viewModel.conversationId))
    }

    /** Opens the screen that [build] makes from this one. */
    fun navigate(build: Context.() -> Intent) = startActivity(build())

    /** The typed text, when there is some, goes to the conversation. */
    fun sendMessage() {
        val text = binding.etlMessage.editText?.text?.toString().orEmpty()
        if (text.isNotBlank()) viewModel.sendMessage(text)
    }
}
