/*
 * Holds the option lists that Jackson reads from JSON into Filter entries, each with an id, a
 * display name and a checked flag. Jackson fills the lists through the setters, and @JsonProperty
 * maps hyphenated keys such as "jobs-cities" onto them. getFilter turns a string key plus a
 * list-type code into one of these lists, and getCheckedItems narrows that list to its checked
 * entries. getGendersOfficial derives a relabelled copy of genders. Callers get the stored Filter
 * objects by reference, so flipping a checked flag elsewhere changes what getCheckedItems returns
 * later.
 */
package ro.cyvivan.app.models.company;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Unknown keys in the incoming JSON are skipped instead of failing deserialization, so the payload
 * may carry lists this class has no field for.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PublicFilter {
	public static final String BUCHAREST_ID = "10";
	public static final String ROMANIA_ID = "38";
	public static final String FOREIGN_COUNTRY_ID = "42";
	public static final String ROMANIA_ID_COMP = "439";
	public static final String EXTRA_LIST_TYPE = "IELT";
	/**
	 * Codes for the listType argument of getFilter. Only "cities", "domains" and "careerTypes"
	 * depend on them, plus LIST_TYPE_NONE, which alone lets the five hyphenated city and domain
	 * keys match.
	 */
	public static final int LIST_TYPE_NONE = 0;
	public static final int LIST_TYPE_JOBS = 1;
	public static final int LIST_TYPE_CANDIDATES = 2;
	public static final int LIST_TYPE_COMPANIES = 3;
	
	/**
	 * Each list stays null until Jackson or a setter fills it. getFilter passes that null back for
	 * a matched key, while getCheckedItems treats it as empty.
	 */
	private ArrayList<Filter> companiesCities;
	private ArrayList<Filter> jobsCities;
	private ArrayList<Filter> candidatesCities;
	/**
	 * The En lists are bound to JSON keys ending in "-en", such as "candidates-cities-en", and
	 * getFilter looks them up by those same keys.
	 */
	private ArrayList<Filter> candidatesCitiesEn;
	private ArrayList<Filter> subDomains;
	private ArrayList<Filter> jobsDomains;
	private ArrayList<Filter> jobsDomainsEn;
	private ArrayList<Filter> candidatesDomains;
	private ArrayList<Filter> candidatesDomainsEn;
	private ArrayList<Filter> countries;
	private ArrayList<Filter> companyDomains;
	private ArrayList<Filter> companyEmployees;
	/**
	 * Bound to the JSON key "jobs-careerTypes", but getFilter reaches it only through
	 * "careerTypes" with LIST_TYPE_JOBS.
	 */
	private ArrayList<Filter> jobsCareerTypes;
	private ArrayList<Filter> jobTypes;
	private ArrayList<Filter> jobTypesEn;
	private ArrayList<Filter> careerExperiences;
	private ArrayList<Filter> careerLevels;
	private ArrayList<Filter> careerLevelsEn;
	private ArrayList<Filter> faculties;
	private ArrayList<Filter> facultiesEn;
	private ArrayList<Filter> ages;
	private ArrayList<Filter> cvlanguage;
	private ArrayList<Filter> languages;
	private ArrayList<Filter> languagesEn;
	private ArrayList<Filter> genders;
	private ArrayList<Filter> driving;
	private ArrayList<Filter> deblocked;
	private ArrayList<Filter> statf;
	private ArrayList<Filter> jobStatus;
	private ArrayList<Filter> complet;
	private ArrayList<Filter> active;
	private ArrayList<Filter> locations;
	private ArrayList<Filter> langlevels;
	private ArrayList<Filter> langlevelsEn;
	private ArrayList<Filter> jobsCountries;
	private ArrayList<Filter> aplicabil;
	private ArrayList<Filter> closeAccountReasons;
	private ArrayList<Filter> activityTypes;
	private ArrayList<Filter> activityTypesEn;
	
	/**
	 * Builds a new list of the entries whose checked flag is set, in source order. An unknown key,
	 * an unset list or no checked entry all give an empty list, never null. The entries are the
	 * same Filter objects as in the stored list, not copies.
	 */
	@JsonIgnore
	public ArrayList<Filter> getCheckedItems(String field, int listType) {
		ArrayList<Filter> fieldItems = this.getFilter(field, listType);
		ArrayList<Filter> checkedItems = new ArrayList<Filter>();
		
		if(fieldItems != null) {
			for(Filter f : fieldItems) {
				if(f.isChecked()) {
					checkedItems.add(f);
				}
			}
		}
				
		return checkedItems;
	}
	
	/**
	 * Resolves a key and list type to one stored list. Unmatched keys return the empty list
	 * created on the first line, as do "cities", "domains" and "careerTypes" with a list type that
	 * has no case. A matched key whose field was never set returns null. For example, ("domains",
	 * LIST_TYPE_COMPANIES) gives an empty list and ("domains", LIST_TYPE_CANDIDATES) gives
	 * candidatesDomains.
	 */
	@JsonIgnore
	public ArrayList<Filter> getFilter(String field, int listType) {
		ArrayList<Filter> fieldItems = new ArrayList<Filter>();
		
		// The five hyphenated city and domain keys are recognised only here. With any other list
		// type they fall through the chain below unmatched, so ("jobs-cities", LIST_TYPE_JOBS)
		// yields the empty list, while ("cities", LIST_TYPE_JOBS) yields jobsCities.
		if(listType == LIST_TYPE_NONE) {
			if("jobs-cities".equals(field)) {
				return this.jobsCities;
			}
			else if("candidates-cities".equals(field)) {
				return this.candidatesCities;
			}
			else if("companies-cities".equals(field)) {
				return this.companiesCities;
			}
			else if("jobs-domains".equals(field)) {
				return this.jobsDomains;
			}
			else if("candidates-domains".equals(field)) {
				return this.candidatesDomains;
			}
		}
		
		// With LIST_TYPE_NONE the generic keys still reach this switch but match no case, leaving
		// the empty list.
		if("cities".equals(field)) {
			switch(listType) {
				case LIST_TYPE_JOBS:
					fieldItems = this.jobsCities;
					break;
					
				case LIST_TYPE_CANDIDATES:
					fieldItems = this.candidatesCities;
					break;
					
				case LIST_TYPE_COMPANIES:
					fieldItems = this.companiesCities;
					break;
			}
		}
		else if("subDomains".equals(field)) {
			fieldItems = this.subDomains;
		}
		else if("domains".equals(field)) {
			// There is no company case here, so company domains are reached only through the
			// separate "companyDomains" key.
			switch(listType) {
				case LIST_TYPE_JOBS:
					fieldItems = this.jobsDomains;
					break;
					
				case LIST_TYPE_CANDIDATES:
					fieldItems = this.candidatesDomains;
					break;
			}
		}
		else if("candidates-cities-en".equals(field)) {
			fieldItems = this.candidatesCitiesEn;
		}
		else if("candidates-domains-en".equals(field)) {
			fieldItems = this.candidatesDomainsEn;
		}
		else if("jobs-countries".equals(field)) {
			fieldItems = this.jobsCountries;
		}
		else if("countries".equals(field)) {
			fieldItems = this.countries;
		}
		else if("companyDomains".equals(field)) {
			fieldItems = this.companyDomains;
		}
		else if("companyEmployees".equals(field)) {
			fieldItems = this.companyEmployees;
		}
		else if("careerTypes".equals(field)) {
			switch(listType) { //only for jobs
				case LIST_TYPE_JOBS:
					fieldItems = this.jobsCareerTypes;
					break;
			}
		}
		else if("jobTypes".equals(field)) {
			fieldItems = this.jobTypes;
		}
		else if("jobTypes-en".equals(field)) {
			fieldItems = this.jobTypesEn;
		}
		else if("jobs-domains-en".equals(field)) {
			fieldItems = this.jobsDomainsEn;
		}
		else if("careerExperiences".equals(field)) {
			fieldItems = this.careerExperiences;
		}
		else if("careerLevels".equals(field)) {
			fieldItems = this.careerLevels;
		}
		else if("careerLevels-en".equals(field)) {
			fieldItems = this.careerLevelsEn;
		}
		else if("faculties".equals(field)) {
			fieldItems = this.faculties;
		}
		else if("faculties-en".equals(field)) {
			fieldItems = this.facultiesEn;
		}
		else if("ages".equals(field)) {
			fieldItems = this.ages;
		}
		else if("cvlanguage".equals(field)) {
			fieldItems = this.cvlanguage;
		}
		else if("aplicabil".equals(field)) {
			fieldItems = this.aplicabil;
		}
		else if("languages".equals(field)) {
			fieldItems = this.languages;
		}
		else if("languages-en".equals(field)) {
			fieldItems = this.languagesEn;
		}
		else if("langlevels".equals(field)) {
			fieldItems = this.langlevels;
		}
		else if("langlevels-en".equals(field)) {
			fieldItems = this.langlevelsEn;
		}
		else if("genders".equals(field)) {
			fieldItems = this.genders;
		}
		else if("gendersOfficial".equals(field)) {
			// Unlike the other branches, this builds a fresh list on every call, so checking its
			// entries does not change the stored genders list.
			fieldItems = this.getGendersOfficial();
		}
		else if("driving".equals(field)) {
			fieldItems = this.driving;
		}
		else if("deblocked".equals(field)) {
			fieldItems = this.deblocked;
		}
		else if("statf".equals(field)) {
			fieldItems = this.statf;
		}
		else if("locations".equals(field)) {
			fieldItems = this.locations;
		}
		else if("jobStatus".equals(field)) {
			fieldItems = this.jobStatus;
		}
		else if("complet".equals(field)) {
			fieldItems = this.complet;
		}
		else if("active".equals(field)) {
			fieldItems = this.active;
		}
		else if("close-account-reasons".equals(field)) {
			fieldItems = this.closeAccountReasons;
		}
		else if("activity-types".equals(field)) {
			fieldItems = this.activityTypes;
		}
		else if("activity-types-en".equals(field)) {
			fieldItems = this.activityTypesEn;
		}
		
		return fieldItems;
	}
	
	@JsonIgnore
	public ArrayList<PublicFilter.Filter> getGendersOfficial() {
		ArrayList<PublicFilter.Filter> tmp = new ArrayList<PublicFilter.Filter>();
        String gName = "";
			
		for(PublicFilter.Filter g: this.genders) {
        	if(g.id.equals("1")) { //male
        		gName = "Dl.";
        	} else if(g.id.equals("2")) { //female
        		gName = "Dna.";
        	} else {
        		gName = "";
        	}
			// The three-argument constructor carries the checked state over. The copies are
			// detached from the originals, so later toggles on either side do not reach the other.
			tmp.add(new PublicFilter.Filter(g.id, gName, g.checked));
		}
        return tmp;
	}
	public ArrayList<Filter> getAplicabil() {
		return aplicabil;
	}
	public void setAplicabil(ArrayList<Filter> aplicabil) {
		this.aplicabil = aplicabil;
	}
	
	@JsonProperty("jobs-cities")
	public ArrayList<Filter> getJobsCities() {
		return jobsCities;
	}
	
	@JsonProperty("jobs-countries")
	public ArrayList<Filter> getJobsCountries() {
		return jobsCountries;
	}
	
	@JsonProperty("jobs-domains-en")
	public ArrayList<Filter> getJobsDomainsEn() {
		return jobsDomainsEn;
	}
	@JsonProperty("jobs-domains-en")
	public void setJobsDomainsEn(ArrayList<Filter> jobsDomainsEn) {
		this.jobsDomainsEn = jobsDomainsEn;
	}
	@JsonProperty("candidates-domains-en")
	public ArrayList<Filter> getCandidatesDomainsEn() {
		return candidatesDomainsEn;
	}
	@JsonProperty("candidates-domains-en")
	public void setCandidatesDomainsEn(ArrayList<Filter> candidatesDomainsEn) {
		this.candidatesDomainsEn = candidatesDomainsEn;
	}
	@JsonProperty("candidates-cities-en")
	public ArrayList<Filter> getCandidatesCitiesEn() {
		return candidatesCitiesEn;
	}
	@JsonProperty("candidates-cities-en")
	public void setCandidatesCitiesEn(ArrayList<Filter> candidatesCitiesEn) {
		this.candidatesCitiesEn = candidatesCitiesEn;
	}
	@JsonProperty("jobs-countries")
	public void setJobsCountries(ArrayList<Filter> jobsCountries) {
		this.jobsCountries = jobsCountries;
	}
	@JsonProperty("careerLevels-en")
	public ArrayList<Filter> getCareerLevelsEn() {
		return careerLevelsEn;
	}
	@JsonProperty("careerLevels-en")
	public void setCareerLevelsEn(ArrayList<Filter> careerLevelsEn) {
		this.careerLevelsEn = careerLevelsEn;
	}
	public ArrayList<Filter> getFaculties() {
		return faculties;
	}
	public void setFaculties(ArrayList<Filter> faculties) {
		this.faculties = faculties;
	}
	
	@JsonProperty("faculties-en")
	public ArrayList<Filter> getFacultiesEn() {
		return facultiesEn;
	}
	
	@JsonProperty("faculties-en")
	public void setFacultiesEn(ArrayList<Filter> facultiesEn) {
		this.facultiesEn = facultiesEn;
	}
	@JsonProperty("jobs-cities")
	public void setJobsCities(ArrayList<Filter> jobsCities) {
		this.jobsCities = jobsCities;
	}
	
	@JsonProperty("candidates-cities")
	public ArrayList<Filter> getCandidatesCities() {
		return candidatesCities;
	}
	@JsonProperty("candidates-cities")
	public void setCandidatesCities(ArrayList<Filter> candidatesCities) {
		this.candidatesCities = candidatesCities;
	}
	
	@JsonProperty("companies-cities")
	public ArrayList<Filter> getCompaniesCities() {
		return companiesCities;
	}
	
	@JsonProperty("companies-cities")
	public void setCompaniesCities(ArrayList<Filter> companiesCities) {
		this.companiesCities = companiesCities;
	}
	
	public ArrayList<Filter> getSubDomains() {
		return subDomains;
	}
	public void setSubDomains(ArrayList<Filter> subDomains) {
		this.subDomains = subDomains;
	}
	@JsonProperty("jobs-domains")
	public ArrayList<Filter> getJobsDomains() {
		return jobsDomains;
	}
	@JsonProperty("jobs-domains")
	public void setJobsDomains(ArrayList<Filter> jobsDomains) {
		this.jobsDomains = jobsDomains;
	}
	
	@JsonProperty("candidates-domains")
	public ArrayList<Filter> getCandidatesDomains() {
		return candidatesDomains;
	}
	
	@JsonProperty("candidates-domains")
	public void setCandidatesDomains(ArrayList<Filter> candidatesDomains) {
		this.candidatesDomains = candidatesDomains;
	}
	
	public ArrayList<Filter> getCountries() {
		return countries;
	}
	
	public void setCountries(ArrayList<Filter> countries) {
		this.countries = countries;
	}
	
	public ArrayList<Filter> getCompanyDomains() {
		return companyDomains;
	}
	
	public void setCompanyDomains(ArrayList<Filter> companyDomains) {
		this.companyDomains = companyDomains;
	}
	
	/**
	 * Serialized as "jobs-careerTypes", which is not the "careerTypes" key that getFilter accepts.
	 */
	@JsonProperty("jobs-careerTypes")
	public ArrayList<Filter> getJobsCareerTypes() {
		return jobsCareerTypes;
	}
	
	@JsonProperty("jobs-careerTypes")
	public void setJobsCareerTypes(ArrayList<Filter> jobsCareerTypes) {
		this.jobsCareerTypes = jobsCareerTypes;
	}
	
	public ArrayList<Filter> getJobTypes() {
		return jobTypes;
	}
	
	public void setJobTypes(ArrayList<Filter> jobTypes) {
		this.jobTypes = jobTypes;
	}
	
	@JsonProperty("jobTypes-en")
	public ArrayList<Filter> getJobTypesEn() {
		return jobTypesEn;
	}
	
	@JsonProperty("jobTypes-en")
	public void setJobTypesEn(ArrayList<Filter> jobTypesEn) {
		this.jobTypesEn = jobTypesEn;
	}
	
	public ArrayList<Filter> getCareerExperiences() {
		return careerExperiences;
	}
	
	public void setCareerExperiences(ArrayList<Filter> careerExperiences) {
		this.careerExperiences = careerExperiences;
	}
	
	public ArrayList<Filter> getCareerLevels() {
		return careerLevels;
	}
	
	public void setCareerLevels(ArrayList<Filter> careerLevels) {
		this.careerLevels = careerLevels;
	}
	
	public ArrayList<Filter> getAges() {
		return ages;
	}
	public void setAges(ArrayList<Filter> ages) {
		this.ages = ages;
	}
	public ArrayList<Filter> getCvlanguage() {
		return cvlanguage;
	}
	public void setCvlanguage(ArrayList<Filter> cvlanguage) {
		this.cvlanguage = cvlanguage;
	}
	
	public ArrayList<Filter> getLanguages() {
		return languages;
	}
	
	public void setLanguages(ArrayList<Filter> languages) {
		this.languages = languages;
	}
	
	@JsonProperty("languages-en")
	public ArrayList<Filter> getLanguagesEn() {
		return languagesEn;
	}
	
	@JsonProperty("languages-en")
	public void setLanguagesEn(ArrayList<Filter> languagesEn) {
		this.languagesEn = languagesEn;
	}
	
	public ArrayList<Filter> getGenders() {
		return genders;
	}
	
	public void setGenders(ArrayList<Filter> genders) {
		this.genders = genders;
	}
	
	public ArrayList<Filter> getDriving() {
		return driving;
	}
	
	public void setDriving(ArrayList<Filter> driving) {
		this.driving = driving;
	}
	
	public ArrayList<Filter> getDeblocked() {
		return deblocked;
	}
	
	public void setDeblocked(ArrayList<Filter> deblocked) {
		this.deblocked = deblocked;
	}
	
	public ArrayList<Filter> getStatf() {
		return statf;
	}
	public void setStatf(ArrayList<Filter> statf) {
		this.statf = statf;
	}
	public ArrayList<Filter> getJobStatus() {
		return jobStatus;
	}
	public void setJobStatus(ArrayList<Filter> jobStatus) {
		this.jobStatus = jobStatus;
	}
	public ArrayList<Filter> getComplet() {
		return complet;
	}
	public void setComplet(ArrayList<Filter> complet) {
		this.complet = complet;
	}
	public ArrayList<Filter> getActive() {
		return active;
	}
	public void setActive(ArrayList<Filter> active) {
		this.active = active;
	}
	public ArrayList<Filter> getLocations() {
		return locations;
	}
	public void setLocations(ArrayList<Filter> locations) {
		this.locations = locations;
	}
	public ArrayList<Filter> getLanglevels() {
		return langlevels;
	}
	public void setLanglevels(ArrayList<Filter> langlevels) {
		this.langlevels = langlevels;
	}
	
	@JsonProperty("langlevels-en")
	public ArrayList<Filter> getLanglevelsEn() {
		return langlevelsEn;
	}

	@JsonProperty("langlevels-en")
	public void setLanglevelsEn(ArrayList<Filter> langlevelsEn) {
		this.langlevelsEn = langlevelsEn;
	}
	
	@JsonProperty("close-account-reasons")
	public ArrayList<Filter> getCloseAccountReasons() {
		return closeAccountReasons;
	}
	
	@JsonProperty("close-account-reasons")
	public void setCloseAccountReasons(ArrayList<Filter> closeAccountReasons) {
		this.closeAccountReasons = closeAccountReasons;
	}
	
	@JsonProperty("activity-types")
	public ArrayList<Filter> getActivityTypes() {
		return activityTypes;
	}
	
	@JsonProperty("activity-types")
	public void setActivityTypes(ArrayList<Filter> activityTypes) {
		this.activityTypes = activityTypes;
	}
	
	@JsonProperty("activity-types-en")
	public ArrayList<Filter> getActivityTypesEn() {
		return activityTypesEn;
	}
	
	@JsonProperty("activity-types-en")
	public void setActivityTypesEn(ArrayList<Filter> activityTypesEn) {
		this.activityTypesEn = activityTypesEn;
	}
	public ArrayList<Filter> getCompanyEmployees() {
		return companyEmployees;
	}
	public void setCompanyEmployees(ArrayList<Filter> companyEmployees) {
		this.companyEmployees = companyEmployees;
	}
	
	/**
	 * Lists print through Filter.toString, so each list shows its entries' names, e.g.
	 * "jobsCities=[A, B]". An unset list prints as null.
	 */
	@Override
	public String toString() {
		return "PublicFilter{"
				+ "jobsCities=" + jobsCities
				+ ", candidatesCities=" + candidatesCities
				+ ", candidatesCitiesEn=" + candidatesCitiesEn
				+ ", companiesCities=" + companiesCities
				+ ", subDomains=" + subDomains
				+ ", jobsDomains=" + jobsDomains
				+ ", jobsDomainsEn=" + jobsDomainsEn
				+ ", candidatesDomains=" + candidatesDomains
				+ ", candidatesDomainsEn=" + candidatesDomainsEn
				+ ", countries=" + countries
				+ ", companyDomains=" + companyDomains
				+ ", companyEmployees=" + companyEmployees
				+ ", jobsCareerTypes=" + jobsCareerTypes
				+ ", jobTypes=" + jobTypes
				+ ", jobTypesEn=" + jobTypesEn
				+ ", careerExperiences=" + careerExperiences
				+ ", careerLevels=" + careerLevels
				+ ", careerLevelsEn=" + careerLevelsEn
				+ ", faculties=" + faculties
				+ ", facultiesEn=" + facultiesEn
				+ ", ages=" + ages
				+ ", cvlanguage=" + cvlanguage
				+ ", languages=" + languages
				+ ", languagesEn=" + languagesEn
				+ ", genders=" + genders
				+ ", driving=" + driving
				+ ", deblocked=" + deblocked
				+ ", statf=" + statf
				+ ", jobStatus=" + jobStatus
				+ ", complet=" + complet
				+ ", active=" + active
				+ ", locations=" + locations
				+ ", langlevels=" + langlevels
				+ ", langlevelsEn=" + langlevelsEn
				+ ", jobsCountries=" + jobsCountries
				+ ", aplicabil=" + aplicabil
				+ ", closeAccountReasons=" + closeAccountReasons
				+ ", activityTypes=" + activityTypes
				+ ", activityTypesEn=" + activityTypesEn
				+ "}";
	}
	
	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class Filter {
		private String id;
		private String name;
		/**
		 * Defaults to false, so entries whose JSON has no "checked" key start unselected.
		 */
		private boolean checked = false;
		/**
		 * Starts true for every instance and is never read from or written to JSON.
		 */
		@JsonIgnore
		private boolean enabled = true;
		/**
		 * Protected rather than private. Jackson binds it through getSubdomains and setSubdomains
		 * under the key "subdomains".
		 */
		protected ArrayList<Filter> subdomains;
		
		/**
		 * Jackson needs this no-argument constructor to create entries before applying the
		 * setters.
		 */
		public Filter () {
			
		}
		
		public Filter (String id, String name) {
			this.id = id;
			this.name = name;
		}
		
		@JsonIgnore
		public Filter (String id, String name, boolean checked) {
			this.id = id;
			this.name = name;
			this.checked = checked;
		}
		
		/**
		 * Returns only the name. PublicFilterGroup.getCheckedItems relies on this when it joins
		 * checked entries through String.valueOf, and PublicFilter.toString relies on it too.
		 */
		@Override
		@JsonIgnore
		public String toString() {
			return this.name;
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
		public boolean isChecked() {
			return checked;
		}
		public void setChecked(boolean checked) {
			this.checked = checked;
		}
		
		@JsonIgnore
		public boolean isEnabled() {
			return enabled;
		}
		
		@JsonIgnore
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		
		public ArrayList<Filter> getSubdomains() {
			return subdomains;
		}
		public void setSubdomains(ArrayList<Filter> subdomains) {
			this.subdomains = subdomains;
		}
	}
}
