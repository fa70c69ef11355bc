/*
 * Pairs a language code with a text and carries the pair through a Parcel as two strings. CREATOR
 * reads them in the order writeToParcel writes them, language first, then text.
 */
package ro.cyvivan.app.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A text in one language: the language code and the text. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectTranslations implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<ObjectTranslations> CREATOR = new Parcelable.Creator<ObjectTranslations>() {
        @Override
        public ObjectTranslations createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the first string read is the language and
            // the second the text.
            return new ObjectTranslations(source.readString(), source.readString());
        }

        @Override
        public ObjectTranslations[] newArray(int size) {
            return new ObjectTranslations[size];
        }
    };

    /**
     * Both fields start as "", so an instance from the no-argument constructor, or from JSON
     * lacking a key, holds empty strings rather than null.
     */
    protected String language = "";
    protected String text = "";

    public ObjectTranslations() {
    }

    public ObjectTranslations(String language, String text) {
        this.language = language;
        this.text = text;
    }

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(text);
    }
}
