/*
 * Holds one past work entry, with company, city, period, category and two lists of translations
 * for its title and description, mapped from JSON by Jackson and carried between Android
 * components as a Parcelable. writeToParcel writes the four strings and then both lists, and
 * readFromParcel, reached through CREATOR and the Parcel constructor, reads them back in that
 * order.
 */
package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.ObjectTranslations;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkHistory implements Parcelable {

    protected String cmpName;
    protected String cityName;
    protected String period;
    protected String categoryName;
    /**
     * Both lists start empty, not null, because readFromParcel hands them to readTypedList, which
     * fills an existing list; field initializers run before the constructor body, so the lists
     * exist when the Parcel constructor reads.
     */
    protected ArrayList<ObjectTranslations> titleTranslations = new ArrayList<>();
    protected ArrayList<ObjectTranslations> descriptionTranslations = new ArrayList<>();

    public String getCmpName() {
        return cmpName;
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<ObjectTranslations> getTitleTranslations() {
        return titleTranslations;
    }

    public void setTitleTranslations(ArrayList<ObjectTranslations> titleTranslations) {
        this.titleTranslations = titleTranslations;
    }

    public ArrayList<ObjectTranslations> getDescriptionTranslations() {
        return descriptionTranslations;
    }

    public void setDescriptionTranslations(ArrayList<ObjectTranslations> descriptionTranslations) {
        this.descriptionTranslations = descriptionTranslations;
    }

    public WorkHistory() {

    }

    public WorkHistory(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Prints the four string fields in reverse declaration order and leaves out both translation
     * lists.
     */
    @Override
    public String toString() {
        return "WorkHistory{" +
                "categoryName='" + categoryName + '\'' +
                ", period='" + period + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cmpName='" + cmpName + '\'' +
                '}';
    }


    @JsonIgnore
    @Override
    public int describeContents() {
        return 0;
    }

    @JsonIgnore
    public static final Creator<WorkHistory> CREATOR = new Creator<WorkHistory>() {
        @Override
        public WorkHistory[] newArray(int size) {
            return new WorkHistory[size];
        }

        @Override
        public WorkHistory createFromParcel(Parcel source) {
            return new WorkHistory(source);
        }
    };

    /**
     * Each typed list is written as its size followed by its elements through ObjectTranslations'
     * own parceling, so the title list must be read before the description list, just as they are
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmpName);
        dest.writeString(cityName);
        dest.writeString(period);
        dest.writeString(categoryName);
        dest.writeTypedList(titleTranslations);
        dest.writeTypedList(descriptionTranslations);
    }

    public void readFromParcel(Parcel source) {
        cmpName = source.readString();
        cityName = source.readString();
        period = source.readString();
        categoryName = source.readString();
        source.readTypedList(titleTranslations, ObjectTranslations.CREATOR);
        source.readTypedList(descriptionTranslations, ObjectTranslations.CREATOR);
    }
}
