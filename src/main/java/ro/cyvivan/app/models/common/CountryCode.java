/*
 * Turns one JSON object into a country-code entry and derives three display labels from it.
 * fromJSON fills the fields in place and returns the same instance, so it can be chained after the
 * no-argument constructor. A missing key is logged and parsing stops there, so any later fields
 * stay null.
 */
package ro.cyvivan.app.models.common;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

/** Country codes objects */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryCode implements FromJSON {
	
	private static final String TAG = CountryCode.class.getSimpleName(); 
	
	private String id;
	private String name;
	private String abrev;
	private String prefix;
	private String phoneShortForm;
	private String phoneLongForm;
	private String fiscalCodeForm;
	
	public CountryCode() { }

	@Override
	public CountryCode fromJSON(JSONObject json) {
		try {
			this.setId(json.getString("id"));
			this.setName(json.getString("name"));
			this.setAbrev(json.getString("abrev"));
			// The labels below read abrev, prefix and name back through the getters, so all four
			// keys must be set first.
			this.setPrefix(json.getString("prefix"));
			
			// For abrev "RO" and prefix "+40" the short form is "RO (+40)"; the long form uses the
			// name in place of abrev.
			this.setPhoneShortForm(this.getAbrev() + " (" + this.getPrefix() + ")");
			this.setPhoneLongForm(this.getName() + " (" + this.getPrefix() + ")");
			// Only this label maps abrev "GR" to "EL"; the short form still shows "GR".
			this.setFiscalCodeForm(this.getName() + " (" + (this.getAbrev().equals("GR") ? "EL" : this.getAbrev()) + ")");
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage()); 
		}
		return this;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAbrev() {
		return abrev;
	}
	public void setAbrev(String abrev) {
		this.abrev = abrev;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getPhoneShortForm() {
		return phoneShortForm;
	}
	public void setPhoneShortForm(String phoneShortForm) {
		this.phoneShortForm = phoneShortForm;
	}
	public String getPhoneLongForm() {
		return phoneLongForm;
	}
	public void setPhoneLongForm(String phoneLongForm) {
		this.phoneLongForm = phoneLongForm;
	}
	public String getFiscalCodeForm() {
		return fiscalCodeForm;
	}
	public void setFiscalCodeForm(String fiscalCodeForm) {
		this.fiscalCodeForm = fiscalCodeForm;
	}
}
