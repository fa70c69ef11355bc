/*
 * Holds a conversation record that Jackson binds from JSON, ignoring unknown properties, and that
 * Android can pass between components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must stay in lockstep. Fields go in declaration order. The nested lastMessage is handled by
 * MessageRead's own parcel code. params goes as a count followed by each SimpleObject.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConversationRead(
	var id: Int = 0,
	var title: String = "",
	val subTitle: String? = null,
	var url: String = "",
	var imgUrl: String? = null,
	var createdAt: String = "",
	var lastMessage: MessageRead = MessageRead(),
	var params: ArrayList<SimpleObject> = ArrayList()
) : Parcelable {
	/** The company the conversation is with (CompanyDetailsActivity), as its params name it. */
	val privacyHash: String? get() = params.firstOrNull { it.id == "privacyHash" }?.value

	class Creator: Parcelable.Creator<ConversationRead> {
		/**
		 * Each read must match the type and position of the corresponding write in writeToParcel,
		 * or every later field is read misaligned.
		 */
		override fun createFromParcel(parcel: Parcel): ConversationRead {
			val id = parcel.readInt()
			// title, url and createdAt are written as non-null strings, so these !! only throw if
			// the parcel layout drifts from writeToParcel.
			val title = parcel.readString()!!
			val subTitle = parcel.readString()
			val url = parcel.readString()!!
			val imgUrl = parcel.readString()
			val createdAt = parcel.readString()!!
			val lastMessage = MessageRead.creator.createFromParcel(parcel)

			// The count written before the entries sets how many SimpleObjects follow; a count of
			// 0 yields an empty list.
			val paramsCount = parcel.readInt()
			val params: ArrayList<SimpleObject> = ArrayList(paramsCount)
			repeat(paramsCount) {
				params.add(SimpleObject.creator.createFromParcel(parcel))
			}

			return ConversationRead(id, title, subTitle, url, imgUrl, createdAt, lastMessage, params)
		}

		override fun newArray(size: Int): Array<ConversationRead?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(subTitle)
		dest.writeString(url)
		dest.writeString(imgUrl)
		dest.writeString(createdAt)
		lastMessage.writeToParcel(dest, flags)

		dest.writeInt(params.size)
		params.forEach {
			it.writeToParcel(dest, flags)
		}
	}

	companion object {
		const val PARAM_MESSAGING_STATUS = "messagingStatus"
		const val PARAM_ID = "id"
		const val PARAM_ON = "on"
		const val PARAM_USER = "user"
		const val PARAM_EMPLOYER = "employer"
		const val PARAM_CONTEXT = "context"
		const val PARAM_SLUG = "slug"

		@JvmField
		val CREATOR: Parcelable.Creator<ConversationRead> = Creator()

		// Looked up reflectively through the static CREATOR field
		@Suppress("UNCHECKED_CAST")
		val creator: Parcelable.Creator<ConversationRead> by lazy {
			// get(null) reads the static field, resolved once on first access.
			ConversationRead::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ConversationRead>
		}
	}
}
