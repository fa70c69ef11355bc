/*
 * Jackson reads a question from JSON and skips unknown keys. Between screens it travels as a
 * Parcelable that holds just the id and the question text.
 */
package ro.cyvivan.app.modules.candidate.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A question a company asks the candidates who apply to its job. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterviewQuestion implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<InterviewQuestion> CREATOR = new Parcelable.Creator<InterviewQuestion>() {
        @Override
        public InterviewQuestion createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes, the id first and then the text; changing
            // one order without the other would mix the two up.
            return new InterviewQuestion(source.readInt(), source.readString());
        }

        @Override
        public InterviewQuestion[] newArray(int size) {
            return new InterviewQuestion[size];
        }
    };

    private int id;
    /**
     * Empty until set, so a question whose JSON lacks this key reads as empty text rather than
     * null; an explicit null in the JSON still replaces it.
     */
    private String question = "";

    public InterviewQuestion() {
    }

    public InterviewQuestion(int id, String question) {
        this.id = id;
        this.question = question;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
    }
}
