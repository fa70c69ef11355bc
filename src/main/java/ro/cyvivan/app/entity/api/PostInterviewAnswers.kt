/*
 * Carries a list of interview answers that Jackson can fill and Android can parcel. writeToParcel
 * writes the count and then each Answer's own parcel form. Creator reverses this by reading the
 * count and then that many answers through Answer.CREATOR. Both directions rely on Answer writing
 * and reading its fields in the same order.
 */
package ro.cyvivan.app.entity.api

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.Answer

@JsonIgnoreProperties(ignoreUnknown = true)
class PostInterviewAnswers(
    var answers: List<Answer> = ArrayList()
) : Parcelable {

    /**
     * Two instances are equal when their answer lists are equal element by element, and hashCode
     * follows the same list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PostInterviewAnswers
        if (answers != other.answers) return false
        return true
    }

    override fun hashCode(): Int {
        return answers.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each answer in order
        dest.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostInterviewAnswers> = Creator()

        // Resolved reflectively from the CREATOR field on first use
        val creator: Parcelable.Creator<PostInterviewAnswers> by lazy { parcelableCreator<PostInterviewAnswers>() }
    }

    class Creator : Parcelable.Creator<PostInterviewAnswers> {
        override fun createFromParcel(parcel: Parcel): PostInterviewAnswers {
            val size = parcel.readInt()
            // The list is presized to the count just read. A negative count makes this constructor
            // throw before any answer is read.
            val list = ArrayList<Answer>(size)
            var i = 0
            // The loop stops only when i equals size exactly. A count of 3 reads three answers,
            // and a count of 0 returns an empty list.
            while (i != size) {
                list.add(Answer.CREATOR.createFromParcel(parcel))
                i++
            }
            return PostInterviewAnswers(list)
        }

        override fun newArray(size: Int): Array<PostInterviewAnswers?> {
            return arrayOfNulls(size)
        }
    }
}
