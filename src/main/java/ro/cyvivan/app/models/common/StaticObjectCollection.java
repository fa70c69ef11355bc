package ro.cyvivan.app.models.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ro.cyvivan.app.modules.common.util.ObjectUtils;

/**
 * File: StaticObjectCollection.java<br/>
 *
 * Description: Singleton for static collections<br/>
 *
 */
public class StaticObjectCollection {

	/**
	 * Shared across the process and created by the first getInstance call.
	 */
	private static StaticObjectCollection instance;

	private SharedPreferences sharedPreferences;
	
	/**
	 * In-memory caches of the parsed lists. Each starts null and is filled lazily by its getter
	 * from the JSON string saved by the matching setter.
	 */
	private ArrayList<StaticObject> cvDomains;
	private ArrayList<StaticObject> months;
	private ArrayList<StaticObject> genders;
	private ArrayList<CountryCode> prefixes;
	private ArrayList<StaticObject> studyTypes;
	private ArrayList<StaticObject> faculties;
	private ArrayList<StaticObject> languages;
	private ArrayList<StaticObject> languageLevels;
	private ArrayList<StaticObject> positionTypes;
	private ArrayList<StaticObject> deactivateAccountReasons;
	
	/**
	 * Private constructor for the singleton
	 */
	private StaticObjectCollection(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
	}
	
	/**
	 * Instance getter
	 * 
	 * @return StaticObjectCollection
	 */
	public static StaticObjectCollection getInstance(SharedPreferences sharedPreferences) {
		// Only the first caller's SharedPreferences is kept. The argument on later calls is
		// ignored.
		if(instance == null) {
			instance = new StaticObjectCollection(sharedPreferences);
		}
		return instance;
	}
	
	/**
	 * Check if any of the collections is empty
	 * 
	 * @return boolean
	 */
	public boolean hasEmptyValue() {
		// Checks only the in-memory fields, which stay null until their getter has run. It does
		// not read the stored JSON.
		return ObjectUtils.isEmpty(cvDomains, months, genders, studyTypes, faculties, languages, languageLevels,
                                   positionTypes, prefixes, deactivateAccountReasons);
	}
	
	/**
	 * CV domains setter
	 * 
	 * @param list
	 */
	public void setCvDomains(String list) {
        // A null or empty string is ignored, so the previously stored JSON stays. commit writes
        // synchronously. The cached list is reset here, so the next getter call loads the new
        // data.
        if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_CV_DOMAINS", list).commit();
            cvDomains = null;
        }
	}
	
	/**
	 * CV domains getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getCvDomains() {
        // Only a non-empty cache is reused. An empty result makes every call read and parse the
        // preference again.
        if(cvDomains != null && cvDomains.size() > 0) {
            return cvDomains;
        } else {
            cvDomains = new ArrayList<>();
            // The key must match the one written by setCvDomains.
            String staticData = sharedPreferences.getString("PREF_STATIC_CV_DOMAINS", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        // Each element must be a JSON object. Any other element throws and ends
                        // the loop.
                        cvDomains.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // On bad JSON the items parsed before the error stay in the list. The caller
                    // always gets a non-null list, which may be empty or partial.
                    e.printStackTrace();
                }
            }
            return cvDomains;
        }
	}
	
	/**
	 * Months setter
	 * 
	 * @param list
	 */
	public void setMonths(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_MONTHS", list).commit();
            months = null;
        }
	}
	
	/**
	 * Months getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getMonths() {
		// Same load-and-cache rules as getCvDomains, under the PREF_STATIC_MONTHS key.
		if(months != null && months.size() > 0) {
			return months;
		} else {
			months = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_MONTHS", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        months.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return months;
		}
	}
	
	/**
	 * Genders setter
	 * 
	 * @param list
	 */
	public void setGenders(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_GENDERS", list).commit();
            genders = null;
        }
	}
	
	/**
	 * Genders getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getGenders() {
		// Same load-and-cache rules as getCvDomains, under the PREF_STATIC_GENDERS key.
		if(genders != null && genders.size() > 0) {
			return genders;
		} else {
			genders = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_GENDERS", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        genders.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return genders;
		}
	}
	
	/**
	 * Prefixes setter
	 * 
	 * @param list
	 */
	public void setPrefixes(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_PREFIXES", list).commit();
            prefixes = null;
        }
	}
	
	/**
	 * Prefixes getter
	 * 
	 * @return ArrayList<CountryCode>
	 */
	public ArrayList<CountryCode> getPrefixes() {
		// Same load-and-cache rules as getCvDomains, but each element is parsed as a CountryCode.
		// That parse also requires abrev and prefix and builds the display forms.
		if(prefixes != null && prefixes.size() > 0) {
			return prefixes;
		} else {
			prefixes = new ArrayList<CountryCode>();
            String staticData = sharedPreferences.getString("PREF_STATIC_PREFIXES", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        prefixes.add(new CountryCode().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return prefixes;
		}
	}
	
	/**
	 * Study types setter
	 * 
	 * @param list
	 */
	public void setStudyTypes(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_STUDY_TYPES", list).commit();
            studyTypes = null;
        }
	}
	
	/**
	 * Study types getter 
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getStudyTypes() {
		// Same load-and-cache rules as getCvDomains, under the PREF_STATIC_STUDY_TYPES key.
		if(studyTypes != null && studyTypes.size() > 0) {
			return studyTypes;
		} else {
			studyTypes = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_STUDY_TYPES", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        studyTypes.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return studyTypes;
		}
	}
	
	/**
	 * Faculties setter
	 * 
	 * @param list
	 */
	public void setFaculties(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_FACULTIES", list).commit();
            faculties = null;
        }
	}
	
	/**
	 * Faculties getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getFaculties() {
		// Same load-and-cache rules as getCvDomains, under the PREF_STATIC_FACULTIES key.
		if(faculties != null && faculties.size() > 0) {
			return faculties;
		} else {
			faculties = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_FACULTIES", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        faculties.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return faculties;
		}
	}
	
	/**
	 * Languages setter
	 * 
	 * @param list
	 */
	public void setLanguages(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_LANGUAGES", list).commit();
            languages = null;
        }
	}
	
	/**
	 * Languages getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getLanguages() {
		// Same load-and-cache rules as getCvDomains, under the PREF_STATIC_LANGUAGES key.
		if(languages != null && languages.size() > 0) {
			return languages;
		} else {
			languages = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_LANGUAGES", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        languages.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return languages;
		}
	}
	
	/**
	 *  Language levels setter
	 *
	 * @param list
	 */
	public void setLanguageLevels(String list) {
		if(!TextUtils.isEmpty(list)) {
            // The key is PREF_STATIC_LANG_LEVELS, shorter than the field name. The getter must use
            // the same key.
            sharedPreferences.edit().putString("PREF_STATIC_LANG_LEVELS", list).commit();
            languageLevels = null;
        }
	}
	
	/**
	 * Language level getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getLanguageLevels() {
		// Same load-and-cache rules as getCvDomains.
		if(languageLevels != null && languageLevels.size() > 0) {
			return languageLevels;
		} else {
			languageLevels = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_LANG_LEVELS", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        languageLevels.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return languageLevels;
		}
	}
	
	/**
	 * Position types setter
	 * 
	 * @param list
	 */
	public void setPositionTypes(String list) {
		// Empty input is ignored. New data resets the cached list, as in setCvDomains.
		if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_POSITION_TYPES", list).commit();
            positionTypes = null;
        }
	}
	
	/**
	 * Position type getter
	 * 
	 * @return ArrayList<StaticObject>
	 */
	public ArrayList<StaticObject> getPositionTypes() {
		// Same load-and-cache rules as getCvDomains, under the PREF_STATIC_POSITION_TYPES key.
		if(positionTypes != null && positionTypes.size() > 0) {
			return positionTypes;
		} else {
			positionTypes = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_POSITION_TYPES", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        positionTypes.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			return positionTypes;
		}
	}

    /**
     * Deactivate reasons setter
     *
     * @param list
     */
    public void setDeactivateAccountReasons(String list) {
        // Empty input is ignored. New data resets the cached list, as in setCvDomains.
        if(!TextUtils.isEmpty(list)) {
            sharedPreferences.edit().putString("PREF_STATIC_DEACTIVATE_ACCOUNT_REASONS", list).commit();
            deactivateAccountReasons = null;
        }
    }

    /**
     * Deactivate reasons getter
     *
     * @return ArrayList<StaticObject>
     */
    public ArrayList<StaticObject> getDeactivateAccountReasons() {
        // Same load-and-cache rules as getCvDomains, under the
        // PREF_STATIC_DEACTIVATE_ACCOUNT_REASONS key.
        if(deactivateAccountReasons != null && deactivateAccountReasons.size() > 0) {
            return deactivateAccountReasons;
        } else {
            deactivateAccountReasons = new ArrayList<StaticObject>();
            String staticData = sharedPreferences.getString("PREF_STATIC_DEACTIVATE_ACCOUNT_REASONS", "");
            if(!TextUtils.isEmpty(staticData)) {
                try {
                    JSONArray jsonArr = new JSONArray(staticData);
                    for(int i = 0; i < jsonArr.length(); i++) {
                        deactivateAccountReasons.add(new StaticObject().fromJSON(jsonArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return deactivateAccountReasons;
        }
    }
}
