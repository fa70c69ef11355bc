/*
 * Holds an id and a name, with an optional short name and flag link, filled from JSON or rebuilt
 * from an Android Parcel. fromJSON sets the fields in place and returns the same instance. The
 * Parcel constructor must read the four strings in the exact order writeToParcel writes them.
 */
package ro.cyvivan.app.models.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticObject implements FromJSON, Parcelable {
	
	private static final String TAG = "STATIC_OBJECT";

	/**
	 * Android uses this creator to rebuild single instances and arrays from a Parcel; it delegates
	 * to the Parcel constructor.
	 */
	public static final Parcelable.Creator<StaticObject> CREATOR = new Parcelable.Creator<StaticObject>() {
		@Override
		public StaticObject createFromParcel(Parcel source) {
			return new StaticObject(source);
		}

		@Override
		public StaticObject[] newArray(int size) {
			return new StaticObject[size];
		}
	};
	
	private String id;
	private String name;
	private String shortName;
	private String flagLink;
	
	public StaticObject() {}
	
	@Override
	public StaticObject fromJSON(JSONObject json) {
		try {
			this.setId(json.getString("id"));
			this.setName(json.getString("name"));
			// Optional keys are checked with has(), so a missing key gives an empty string instead
			// of an exception.
			this.setShortName(json.has("shortName") ? json.getString("shortName") : "");
			this.setFlagLink(json.has("flagLink") ? json.getString("flagLink") : "");
		} catch (JSONException e) {
			// A missing id or name ends parsing here and leaves the later fields null.
			Log.d(TAG, e.getMessage());
		}
		return this;
	}
	
	public StaticObject(String id, String name, String flagLink) {
		this.setId(id);
		this.setName(name);
		this.setFlagLink(flagLink);
	}
	
	public StaticObject(String id, String shortName, String name, String flagLink) {
		this.setId(id);
		this.setShortName(shortName);
		this.setName(name);
		this.setFlagLink(flagLink);
	}
	
	/**
	 * shortName stays null here, while flagLink becomes an empty string.
	 */
	public StaticObject(String id, String name) {
		this.setId(id);
		this.setName(name);
		this.setFlagLink("");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getFlagLink() {
		return flagLink;
	}

	public void setFlagLink(String flagLink) {
		this.flagLink = flagLink;
	}

	/**
	 * String conversion shows the name, which is null if it was never set.
	 */
	@Override
	public String toString() {
		return name;
	}

	/* Parcelable Implementation */

	public StaticObject(Parcel source) {
		// Strings are read by position, so this order must match writeToParcel.
		setId(source.readString());
		setShortName(source.readString());
		setName(source.readString());
		setFlagLink(source.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeString(getShortName());
		dest.writeString(getName());
		dest.writeString(getFlagLink());
	}
}
