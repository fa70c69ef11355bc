/*
 * Fills a message row's two text views from a MessageRead and picks the format by the type number
 * given at construction. The adapter must set binding after construction and before bind. It must
 * be a SelectedOptionsBinding, or the cast in bind throws.
 */
package ro.cyvivan.app.modules.common.messageList.adapter.viewholder

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.entity.openapi.MessageRead
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class MessageViewHolder(layout: LinearLayout, val viewType: Int) : BaseViewHolder<MessageRead>(layout) {
    /**
     * Reading this before the adapter sets it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    override fun bind(item: MessageRead) {
        item.also { message ->
            when (viewType) {
                0 -> {
                    (binding as SelectedOptionsBinding).also { requestMessageBinding ->
                        StringBuilder().also { builder ->
                            builder.append(message.body)
                            // The suffix is added only when jobTitle is neither null nor empty;
                            // with body Hi and jobTitle Driver, the text becomes Hi, a blank line,
                            // a --- line, then the messages_sent_when string, a space and Driver.
                            if (!message.jobTitle.isNullOrEmpty()) {
                                builder.append("\n\n---\n")
                                builder.append(itemView.context.getString(R.string.messages_sent_when))
                                builder.append(" ")
                                builder.append(message.jobTitle)
                            }

                            requestMessageBinding.optionsView.also { textView ->
                                textView.text = builder.toString()
                                // The color is set on every bind, so a reused holder never keeps
                                // an earlier message's color: event messages get onSurfaceLight
                                // and all others get onSurfaceStrong.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context, if (message.messageEvent) {
                                            R.color.onSurfaceLight
                                        } else {
                                            R.color.onSurfaceStrong
                                        }
                                    )
                                )
                            }
                            // createdAt is shown as given, with no formatting.
                            requestMessageBinding.titleView.text = message.createdAt
                        }
                    }
                }
                else -> {
                    (binding as SelectedOptionsBinding).also { requestMessageBinding ->
                        requestMessageBinding.optionsView.text = message.body
                        // This branch sets no text color, so the layout's default color applies.
                        requestMessageBinding.titleView.text = message.createdAt
                    }
                }
            }
        }
    }
}
