/*
 * Describes one language entry with a short name, a name, a flag link and a Level, bound from JSON
 * and passed through parcels. Both parcel paths go through readFromParcel, which reads the four
 * values in the order writeToParcel writes them. level has no default and stays null when the
 * no-argument constructor is used.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForeignLanguages implements Parcelable {
	@JsonIgnore
	public final static Parcelable.Creator<ForeignLanguages> CREATOR = new Parcelable.Creator<ForeignLanguages>() {
		@Override
		public ForeignLanguages[] newArray(int size) {
			return new ForeignLanguages[size];
		}

		@Override
		public ForeignLanguages createFromParcel(Parcel source) {
			return new ForeignLanguages(source);
		}
	};
	protected String shortName = "";
	protected String name = "";
	protected String flagLink = "";
	protected Level level;

	public ForeignLanguages() {
	}

	public ForeignLanguages(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Assigns through the setters, unlike the three-argument form, which writes the fields
	 * directly.
	 */
	public ForeignLanguages(String shortName, String name, String flagLink,
	                        Level level) {
		setShortName(shortName);
		setName(name);
		setFlagLink(flagLink);
		setLevel(level);
	}
	
	/**
	 * Leaves flagLink at its empty-string default, since no link is given.
	 */
	public ForeignLanguages(String shortName, String name, Level level) {
		this.shortName = shortName;
		this.name = name;
		this.level = level;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public String getFlagLink() {
		return flagLink;
	}

	public void setFlagLink(String flagLink) {
		this.flagLink = flagLink;
	}

	@Override
	public String toString() {
		return "ForeignLanguages{" + "shortName='"
				+ shortName + '\'' + ", name='" + name + '\'' + ", flagLink='" + flagLink + '\'' + ", level=" + level + '}';
	}

	@JsonIgnore
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shortName);
		dest.writeString(name);
		dest.writeString(flagLink);
		// level is written last and with flags 0, so readFromParcel must read it after the three
		// strings.
		dest.writeParcelable(level, 0);
	}

	/**
	 * Public, so an existing instance can be refilled from a parcel; level is read with Level's
	 * class loader so its CREATOR can be found.
	 */
	public void readFromParcel(final Parcel source) {
		this.shortName = source.readString();
		this.name = source.readString();
		this.flagLink = source.readString();
		this.level = source.readParcelable(Level.class.getClassLoader());
	}
}
