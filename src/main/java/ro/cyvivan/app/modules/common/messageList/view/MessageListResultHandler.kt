/*
 * Handles API results for the message screen and picks a branch by the kind it was built with:
 * conversation details, a page of messages, or any other kind such as a sent message. Every branch
 * shows the loading indicator on an empty result and hides it on success or error. On success,
 * conversation details build the custom toolbar and may enable input, a message page feeds the
 * list adapter, and a sent message is appended to the view model's list, which is then
 * republished.
 */
package ro.cyvivan.app.modules.common.messageList.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ToolbarMessageListBinding
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.entity.openapi.MessageRead
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Implementing the function type lets an instance be passed wherever an (Any?) -> Unit callback is
 * expected.
 */
class MessageListResultHandler(private val activity: MessageListActivity, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(result: Any?) {
		// A null result matches none of the branches below, so nothing happens.
		val response = result as ApiResponse<*>?
		when(kind) {
			KIND_CONVERSATION -> {
				when(response) {
					is EmptyApiResult -> activity.showLoading(true)
					is ApiMessageResult -> {
						activity.showLoading(false)
						(response.data as ConversationRead?)?.let { conversationRead ->
							val toolbarBinding = ToolbarMessageListBinding.inflate(activity.layoutInflater)
							activity.supportActionBar?.apply {
								title = ""
								elevation = 0F
								setDisplayShowCustomEnabled(true)
								customView = toolbarBinding.root
								Glide.with(activity)
									.asBitmap()
									.load(conversationRead.imgUrl ?: "")
									.apply(RequestOptions().placeholder(NameTagDrawable.create(activity, conversationRead.title)).circleCrop())
									.into(AvatarImageTarget(toolbarBinding, activity))
								toolbarBinding.tvTitle.text = conversationRead.title
								toolbarBinding.tvSubtitle.text = conversationRead.subTitle
								toolbarBinding.root.setOnClickListener {
									activity.navigate {
										CompanyDetailsActivity.build(this, conversationRead.privacyHash)
									}
								}
							}
							// A missing or blank messagingStatus parameter becomes an empty
							// string, so only the exact value "on" shows the input bar.
							val messagingStatus = conversationRead.params.find { it.id == "messagingStatus" }?.value.let { status -> if (status == null || status.isBlank()) "" else status }
							if(messagingStatus == "on") {
								activity.binding.apply {
									llMessageInput.visibility = View.VISIBLE
									fabSend.setOnClickListener {
										activity.sendMessage()
									}
									// Sends on the keyboard's send action or on an Enter key-down;
									// returning true consumes the event.
									etlMessage.editText?.setOnEditorActionListener { _, actionId, event ->
										if(actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
											activity.sendMessage()
											return@setOnEditorActionListener true
										}
										return@setOnEditorActionListener false
									}
								}
							}
							// Rebuilds the options menu now that the conversation has loaded.
							activity.invalidateOptionsMenu()
						}
					}
					is ApiErrorResult -> {
						activity.showLoading(false)
						// A failed load opened from a deep link goes to the conversation list and
						// closes this screen.
						if (activity.intent.getBooleanExtra("fromDeepLink", false) ) {
							activity.startActivity(Intent(activity, ConversationListActivity::class.java))
							activity.finish()
						}
					}
				}
			}
			KIND_MESSAGES -> {
				when(response) {
					is EmptyApiResult -> {
						activity.showLoading(true)
						// The scroll listener checks this flag and requests no further page while
						// a load is in flight.
						activity.viewModel.loading = true
					}
					is ApiMessageResult -> {
						activity.showLoading(false)
						activity.viewModel.loading = false
						val messages = response.data as List<MessageRead>?
						activity.binding.messageList.setVisible((messages?.size ?: 0) > 0)
						// Each message is copied, so the adapter gets new objects rather than the
						// ones in the result.
						activity.messageListAdapter.submitList(messages?.map { it.copy() }, null)
					}
					is ApiErrorResult -> {
						activity.showLoading(false)
						activity.viewModel.loading = false
					}
				}
			}
			else -> {
				when(response) {
					is EmptyApiResult -> { activity.showLoading(true) }
					is ApiMessageResult -> {
						activity.showLoading(false)
						Toast.makeText(activity, response.message.let { if (it.isNullOrEmpty()) activity.getString(R.string.messages_send_success) else it }, Toast.LENGTH_SHORT).show()
						(response.data as MessageRead?)?.let { message ->
							activity.viewModel.run {
								messages.add(message)
								// The grown list is posted to messageState as a new success
								// result.
								messageState.postValue(ApiMessageResult(null, messages, null, null))
							}
							activity.binding.apply {
								etlMessage.editText?.text?.clear()
							}
							// Scrolls to position 0 after 200 ms on the main thread, which comes
							// after the list update posted above.
							Handler(Looper.getMainLooper()).postDelayed({
								activity.binding.messageList.smoothScrollToPosition(0)
							}, 200L)
						}
					}
					is ApiErrorResult -> { activity.showLoading(false) }
				}
			}
		}
	}
	companion object {
		const val KIND_CONVERSATION = 0
		/**
		 * The kinds are consecutive: 0, 1 and 2.
		 */
		const val KIND_MESSAGES = KIND_CONVERSATION + 1
		const val KIND_SEND = KIND_MESSAGES + 1
	}
}
