/*
 * Pairs a CommonInfo with a DifferentInfo as one object for Jackson binding and Android parcels.
 * Both parts start as empty instances, so the getters return non-null objects unless a setter or
 * the two-part constructor supplies null. Each part parcels itself; EditCv only fixes the order of
 * the two.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EditCv implements Parcelable {

    @JsonIgnore
    public static Parcelable.Creator<EditCv> CREATOR = new Parcelable.Creator<EditCv>() {

        @Override
        public EditCv[] newArray(int size) {
            return new EditCv[size];
        }

        @Override
        public EditCv createFromParcel(Parcel source) {
            return new EditCv(source);
        }
    };
    private CommonInfo commonInfo = new CommonInfo();
    private DifferentInfo differentProfileInfo = new DifferentInfo();

    public EditCv() {
    }

    /**
     * Reads the common part first and the profile part second, mirroring writeToParcel; each
     * readParcelable uses that part's class loader to locate its CREATOR.
     */
    public EditCv(Parcel source) {
        commonInfo = source
                .readParcelable(CommonInfo.class.getClassLoader());
        differentProfileInfo = source
                .readParcelable(DifferentInfo.class.getClassLoader());
    }

    /**
     * Stores both references as given, so changes to the passed objects are visible through this
     * EditCv.
     */
    public EditCv(CommonInfo commonInfo, DifferentInfo differentProfileInfo) {
        this.commonInfo = commonInfo;
        this.differentProfileInfo = differentProfileInfo;
    }

    @Override
    public String toString() {
        return "EditCv{" +
                "commonInfo=" + commonInfo +
                ", differentProfileInfo=" + differentProfileInfo +
                '}';
    }

    @JsonIgnore
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the content, which lets readParcelable
        // rebuild the right type on the other side.
        dest.writeParcelable(commonInfo, 0);
        dest.writeParcelable(differentProfileInfo, 0);
    }

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public DifferentInfo getDifferentProfileInfo() {
        return differentProfileInfo;
    }

    public void setDifferentProfileInfo(DifferentInfo differentProfileInfo) {
        this.differentProfileInfo = differentProfileInfo;
    }
}
