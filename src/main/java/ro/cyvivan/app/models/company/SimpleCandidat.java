package ro.cyvivan.app.models.company;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.lang.ref.SoftReference;

/**
 * Unknown JSON keys are skipped, so extra fields in a response do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleCandidat {

	protected int id;
	protected int age ;
	protected int idcv ;
	protected int user_id;
	protected int cluster_id;
	protected int gender ;
	protected int premium;
	protected int calificativ ;
	protected boolean unlocked;
	
	/**
	 * A soft reference lets the garbage collector drop the decoded bitmap under memory pressure,
	 * so a bitmap that was set can later read back as null.
	 */
	protected SoftReference<Bitmap> thumbBitmap;

	protected String cvLanguage ;
	protected String city ;
	protected String title ;
	protected String foreign_languages ;
	protected String name ;
	protected String company ;
	protected String thumb ;

	public SimpleCandidat() {
	}

	/**
	 * This constructor leaves thumbBitmap null, so getThumbBitmap returns null until a bitmap is
	 * set.
	 */
	public SimpleCandidat(int id, int age, int idcv, int user_id,
			int cluster_id, int gender, int premium, int calificativ,
			boolean unlocked, String cvLanguage, String city, String title,
			String foreign_languages, String name, String company, String thumb) {
		super();
		this.id = id;
		this.age = age;
		this.idcv = idcv;
		this.user_id = user_id;
		this.cluster_id = cluster_id;
		this.gender = gender;
		this.premium = premium;
		this.calificativ = calificativ;
		this.unlocked = unlocked;
		this.cvLanguage = cvLanguage;
		this.city = city;
		this.title = title;
		this.foreign_languages = foreign_languages;
		this.name = name;
		this.company = company;
		this.thumb = thumb;
	}

	/**
	 * @return the cvLanguage
	 */
	public String getCvLanguage() {
		return cvLanguage;
	}

	/**
	 * @param cvLanguage the cvLanguage to set
	 */
	public void setCvLanguage(String cvLanguage) {
		this.cvLanguage = cvLanguage;
	}

	/**
	 * @return the unlocked
	 */
	public boolean isUnlocked() {
		return unlocked;
	}

	/**
	 * @param unlocked the unlocked to set
	 */
	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	/**
	 * @return the idcv
	 */
	public int getIdcv() {
		return idcv;
	}

	/**
	 * @param idcv the idcv to set
	 */
	public void setIdcv(int idcv) {
		this.idcv = idcv;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the age
	 */
	public int getAge() {
		return age;
	}

	/**
	 * @param age the age to set
	 */
	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * @return the user_id
	 */
	public int getUser_id() {
		return user_id;
	}

	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * @return the cluster_id
	 */
	public int getCluster_id() {
		return cluster_id;
	}

	/**
	 * @param cluster_id the cluster_id to set
	 */
	public void setCluster_id(int cluster_id) {
		this.cluster_id = cluster_id;
	}

	/**
	 * @return the gender
	 */
	public int getGender() {
		return gender;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * @return the premium
	 */
	public int getPremium() {
		return premium;
	}

	/**
	 * @param premium the premium to set
	 */
	public void setPremium(int premium) {
		this.premium = premium;
	}

	/**
	 * @return the calificativ
	 */
	public int getCalificativ() {
		return calificativ;
	}

	/**
	 * @param calificativ the calificativ to set
	 */
	public void setCalificativ(int calificativ) {
		this.calificativ = calificativ;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the foreign_languages
	 */
	public String getForeign_languages() {
		return foreign_languages;
	}

	/**
	 * @param foreign_languages the foreign_languages to set
	 */
	public void setForeign_languages(String foreign_languages) {
		this.foreign_languages = foreign_languages;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}

	/**
	 * @param thumb the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * @return the thumbBitmap
	 */
	@JsonIgnore
	public Bitmap getThumbBitmap() {
		// Returns null both when no bitmap was ever set and when the collector has already cleared
		// it, so callers must handle null every time.
		return thumbBitmap != null ? thumbBitmap.get() : null;
	}

	/**
	 * @param thumbBitmap the thumbBitmap to set
	 */
	@JsonIgnore
	public void setThumbBitmap(Bitmap thumbBitmap) {
		// Each call wraps the argument in a new reference, even a null one. The JsonIgnore keeps
		// the bitmap out of JSON mapping in both directions.
		this.thumbBitmap = new SoftReference<Bitmap>(thumbBitmap);
	}
	
	@Override
	public String toString() {
		// This prints the SoftReference object itself, not the bitmap, and leaves out thumb.
		return "SimpleCandidat [id=" + id + ", age=" + age + ", user_id="
				+ user_id + ", cluster_id=" + cluster_id + ", gender=" + gender
				+ ", premium=" + premium + ", calificativ=" + calificativ
				+ ", idcv=" + idcv + ", thumbBitmap=" + thumbBitmap
				+ ", unlocked=" + unlocked + ", city=" + city + ", title="
				+ title + ", foreign_languages=" + foreign_languages + ", name="
				+ name + ", company=" + company + ", cvLanguage=" + cvLanguage
				+ "]";
	}
}
