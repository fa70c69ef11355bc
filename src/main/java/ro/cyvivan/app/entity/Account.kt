/*
 * Models an account that Jackson reads from JSON, skipping unknown keys, and that passes between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order. The optional employer has a 1/0 int written before it, so the reader knows whether
 * employer data follows.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.company.Employer

@JsonIgnoreProperties(ignoreUnknown = true)
class Account(@JsonProperty("id") var id: Int = 0,
              @JsonProperty("identifier") var identifier: String? = null,
              @JsonProperty("isIndividual") @set:JsonProperty("isIndividual") var individual: Boolean = false,
              @JsonProperty("mainEmployer") var mainEmployer: Employer? = null,
              @JsonProperty("canSendMessages") var canSendMessages: Boolean = false,
              @JsonProperty("instantApplicationDate") var instantApplicationDate: String? = null): Parcelable{

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Account> = Creator()

    /**
     * A second creator, built lazily on first access.
     */
    val creator by lazy { parcelableCreator<Account>() }
  }

  /**
   * Two accounts are equal when their id and identifier match, whatever their other fields hold.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as Account
    if (id != other.id) return false
    if (identifier != other.identifier) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id
    // A null identifier counts as 0, so id 2 with no identifier hashes to 62.
    result = 31 * result + (identifier?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
    dest.writeString(this.identifier)
    dest.writeInt(if (this.individual) 1 else 0)
    // The 1/0 flag tells the reader whether an Employer payload follows.
    if(this.mainEmployer == null){
      dest.writeInt(0)
    }else{
      dest.writeInt(1)
      this.mainEmployer!!.writeToParcel(dest, flags)
    }
    dest.writeInt(if (this.canSendMessages) 1 else 0)
    dest.writeString(this.instantApplicationDate)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Reads in exactly the write order. Any nonzero int becomes true, and a 0 flag leaves the
   * employer null without reading any employer data.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString(),
      parcel.readInt() != 0,
      if( parcel.readInt() == 0 ) null else Employer.creator.createFromParcel(parcel),
      parcel.readInt() != 0,
      parcel.readString()
  )

  class Creator : Parcelable.Creator<Account> {
    override fun createFromParcel(parcel: Parcel): Account {
      return Account(parcel)
    }

    override fun newArray(size: Int): Array<Account?> {
      return arrayOfNulls(size)
    }

  }

}
