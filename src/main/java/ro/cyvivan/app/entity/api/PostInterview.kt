/*
 * Wraps a set of post-interview answers so that Jackson can read them from JSON under the
 * mini_interview key and Android can pass them as a Parcelable. Parcelling writes nothing of its
 * own. It hands off to the nested answers, and Creator reads them back through the answers' own
 * CREATOR, so both sides must stay in the same format.
 */
package ro.cyvivan.app.entity.api

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PostInterview(
    @set:JsonProperty("mini_interview")
    var postInterviewAnswers: PostInterviewAnswers = PostInterviewAnswers()
) : Parcelable {

    /**
     * Equality depends only on the wrapped answers, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PostInterview
        if (postInterviewAnswers != other.postInterviewAnswers) return false
        return true
    }

    override fun hashCode(): Int {
        return postInterviewAnswers.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No size or marker is written here, so the parcel holds exactly the answers' own layout.
        postInterviewAnswers.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostInterview> = Creator()

        // Resolved reflectively from the CREATOR field on first use
        val creator: Parcelable.Creator<PostInterview> by lazy { parcelableCreator<PostInterview>() }
    }

    class Creator : Parcelable.Creator<PostInterview> {
        override fun createFromParcel(parcel: Parcel): PostInterview {
            return PostInterview(PostInterviewAnswers.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PostInterview?> {
            return arrayOfNulls(size)
        }
    }
}
