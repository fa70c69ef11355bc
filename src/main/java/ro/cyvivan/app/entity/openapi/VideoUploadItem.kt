/*
 * Carries one video upload's question id, status, optional message and local file path through
 * Android Parcels; writeToParcel and createFromParcel must handle the fields in the same order.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable

data class VideoUploadItem(
        val questionId: String,
        val status: UploadStatus,
        val message: String? = null,
        val localFilePath: String? = null
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionId)
        // The status is written as its enum name and read back with valueOf, so renaming a
        // constant makes older parcels unreadable.
        dest.writeString(status.name)
        dest.writeString(message)
        dest.writeString(localFilePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class UploadStatus {
        STARTED, SUCCESS, ERROR, INFO
    }

    companion object CREATOR : Parcelable.Creator<VideoUploadItem> {
        override fun createFromParcel(parcel: Parcel): VideoUploadItem {
            // Reads in write order; a null questionId or status throws NullPointerException, and
            // an unknown status name throws IllegalArgumentException.
            return VideoUploadItem(parcel.readString()!!, UploadStatus.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VideoUploadItem?> {
            return arrayOfNulls(size)
        }
    }
}
