/*
 * Describes a video call invitation that Jackson reads from JSON and Android passes between
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same order: five
 * strings, then a presence flag, then the withVideo value only when the flag is 1.
 */
package ro.cyvivan.app.entity.websocket

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoCallInvite (
    var sessionId: String? = null,
    var token: String? = null,
    var handle: String? = null,
    var logoUrl: String? = null,
    var logoPath: String? = null,
    var withVideo: Int? = null
) : Parcelable {

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(token)
        parcel.writeString(handle)
        parcel.writeString(logoUrl)
        parcel.writeString(logoPath)
        // A nullable Int can't be written directly, so 0 marks null. For withVideo = 2 the parcel
        // gets 1, then 2.
        if (withVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(withVideo!!)
        }
    }

    override fun toString(): String {
        // withVideo is left out, and handle is printed under the label name.
        return "VideoCallInvite(sessionId=$sessionId, token=$token, name=$handle, logoUrl=$logoUrl, logoPath=$logoPath)"
    }

    companion object CREATOR : Parcelable.Creator<VideoCallInvite> {
        override fun createFromParcel(parcel: Parcel): VideoCallInvite {
            // The flag is read before the value, so a 0 flag reads no further int and keeps later
            // reads aligned.
            return VideoCallInvite(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoCallInvite?> {
            return arrayOfNulls(size)
        }
    }
}
