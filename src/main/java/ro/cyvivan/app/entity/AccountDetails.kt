/*
 * Holds a user's profile data for Jackson, which skips unknown keys, and for Android parcelling.
 * It nests phone, account and location objects and an optional resume. The Parcel constructor must
 * read fields in the order writeToParcel writes them. The nullable phone and resume each have a
 * 1/0 int written before them. Account and location are written inline with no flag.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class AccountDetails(var id: Int = 0,
                     var email: String = "",
                     var fullName: String = "",
                     var firstName: String = "",
                     var lastName: String = "",
                     var profileImage: String = "",
                     var roles: ArrayList<String> = ArrayList(),
                     var phone: Phone? = Phone(),
                     var account: Account = Account(),
                     var location: Location = Location(),
                     var slug: String = "",
                     var isTertiary: Boolean = false,
                     var profileUrl: String = "",
                     var resume: ResumeForLogin? = null): Parcelable{

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountDetails> = Creator()

    val creator by lazy { parcelableCreator<AccountDetails>() }
  }

  /**
   * Two details are equal when their id and email match, whatever their other fields hold.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as AccountDetails
    if (id != other.id) return false
    if (email != other.email) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id
    // For example, id 1 with an email whose hash is h gives 31 + h.
    result = 31 * result + email.hashCode()
    return result
  }

  /**
   * Lists every field except resume.
   */
  override fun toString(): String {
    return "AccountDetails(id=$id, email='$email', fullName='$fullName', firstName='$firstName', lastName='$lastName', profileImage='$profileImage', roles=$roles, phone=$phone, account=$account, location=$location, slug='$slug', isTertiary=$isTertiary, profileUrl='$profileUrl')"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
    dest.writeString(this.email)
    dest.writeString(this.fullName)
    dest.writeString(this.firstName)
    dest.writeString(this.lastName)
    dest.writeString(this.profileImage)
    // Paired with createStringArrayList in the Parcel constructor.
    dest.writeStringList(this.roles)
    // The 1/0 flag tells the reader whether phone data follows.
    if(this.phone == null){
      dest.writeInt(0)
    }else{
      dest.writeInt(1)
      this.phone!!.writeToParcel(dest, flags)
    }
    // Account and location cannot be null, so they carry no flag. The reader calls their creators
    // unconditionally at this point.
    this.account.writeToParcel(dest, flags)
    this.location.writeToParcel(dest, flags)
    dest.writeString(this.slug)
    dest.writeInt(if (this.isTertiary) 1 else 0)
    dest.writeString(this.profileUrl)
    // The same 1/0 flag scheme as phone, here for the optional resume.
    if(this.resume == null){
      dest.writeInt(0)
    }else{
      dest.writeInt(1)
      this.resume!!.writeToParcel(dest, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The non-null assertions hold when the parcel came from writeToParcel, which only writes
   * non-null strings and a non-null list for these fields. Phone, account and location are read
   * through CREATOR, and the resume through the lazy creator.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.createStringArrayList()!!,
      if (parcel.readInt() == 0) null else Phone.CREATOR.createFromParcel(parcel),
      Account.CREATOR.createFromParcel(parcel),
      Location.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readString()!!,
      if (parcel.readInt() == 0) null else ResumeForLogin.creator.createFromParcel(parcel)
  )

  class Creator : Parcelable.Creator<AccountDetails> {
    override fun createFromParcel(parcel: Parcel): AccountDetails {
      return AccountDetails(parcel)
    }

    override fun newArray(size: Int): Array<AccountDetails?> {
      return arrayOfNulls(size)
    }
  }

}
