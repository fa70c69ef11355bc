/*
 * Carries one message with its conversation, job, sender image, text and read, sent and event
 * flags. Jackson fills it from JSON and skips unknown keys. @Parcelize lets it pass between
 * Android components as a Parcelable.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageRead(
    var conversationId: Int = 0,
    var jobId: Int? = 0,
    var jobTitle: String? = null,
    var senderImgUrl: String? = null,
    var conversationTitle: String? = null,
    var header: String? = null,
    var body: String = "",
    var createdAt: String = "",
    var unread: Boolean = false,
    var sent: Boolean = false,
    var messageEvent: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * Made by parcelableCreator on first access, then reused on later calls.
         */
        val creator: Parcelable.Creator<MessageRead> by lazy { parcelableCreator<MessageRead>() }
    }
}
