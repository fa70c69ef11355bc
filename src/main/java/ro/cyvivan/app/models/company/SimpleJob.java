/*
 * Models one job listing, or a folder entry when its id is zero, as received from JSON through
 * Jackson and passed between Android components as a Parcelable. Jackson fills the fields through
 * the public setters, whose snake_case names keep the property names equal to the incoming keys,
 * while setSimpleJob fills every field but the thumbnail in one positional call. writeToParcel and
 * readFromParcel share one fixed sequence of ints and then strings, and CREATOR rebuilds instances
 * through the Parcel constructor. A thumbnail Bitmap can be attached in memory only, behind a soft
 * reference, and is kept out of JSON.
 */
package ro.cyvivan.app.models.company;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Unknown keys in the incoming JSON are skipped instead of failing the whole mapping, so extra
 * properties from the source do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleJob implements Parcelable {

    /**
     * Zero marks a folder entry rather than a job, as isFolder checks; a freshly built instance
     * starts at 0, so it counts as a folder until an id is set.
     */
    protected int id;
    protected int cluster_id;
    protected int company_id;
    /**
     * The only String among the leading ints; both parcel methods keep it in fourth position,
     * right after company_id, and must keep doing so together.
     */
    protected String from;
    /**
     * These is_, can_, has_ and with_ values are held as int, not boolean, and nothing in this
     * class tests them, so whatever number the source sends passes through unchanged.
     */
    protected int with_company_details;
    protected int is_undisclosed;
    protected int is_personalized;
    protected int is_viewed;
    protected int is_saved;
    protected int is_expired;
    protected int is_applied;
    protected int is_active;
    protected int can_apply;
    protected int has_interview;
    protected int with_apply_button;
    protected int is_owner;
    /**
     * Dates here and below are plain strings stored as given; nothing in this class parses them,
     * so their format is whatever the source supplied.
     */
    protected String expiration_date;
    protected String company_name;
    protected String company_link;
    protected String company_city;
    protected String company_domain;
    protected String company_description;
    protected String title;
    protected String post;
    protected String experience;
    protected String personalized_url;
    protected String job_date;
    protected String expired_date;
    protected String applied_date;
    protected String apply_url;
    protected String can_apply_message;
    protected String city;
    protected String city_promoted;
    protected String link;
    protected String html;
    protected String company_logo;
    protected String company_logo_large;
    protected String description;
    protected String domains;
    protected String description_just_text;
    /**
     * Jackson builds each element as a Media through its no-argument constructor and setters; the
     * list stays null until set, since the field has no initializer.
     */
    protected ArrayList<Media> media;

    //My data
    protected int job_id;
    protected int idfolder;
    protected int new_candidates;
    protected int all_candidates;
    protected int archived;
    protected int canBeReactivatedWithoutCredit;

    /**
     * A soft reference lets the garbage collector reclaim the Bitmap under memory pressure, so the
     * thumbnail acts as a cache that callers may need to reload; it is not written to JSON or to a
     * Parcel.
     */
    protected SoftReference<Bitmap> thumb;

    //Job images
    protected String imgLinkRoot;

    /**
     * Only the id decides: 0 gives true, any other value, negative ones included, gives false; no
     * other field is consulted.
     */
    public boolean isFolder() {
        return id == 0;
    }

    /**
     * Overwrites every field except the thumbnail. The parameters are positional and ordered
     * differently from the field declarations, with long runs of ints and of Strings, so swapping
     * two neighbouring arguments compiles without error and silently stores values in the wrong
     * fields.
     */
    public void setSimpleJob(int id, int cluster_id, int company_id, String from, int with_company_details, int is_undisclosed, int is_personalized,
                             int is_viewed, int is_saved, int is_expired, int is_applied, int is_active, int can_apply, int has_interview, int with_apply_button,
                             int job_id, int idfolder, int new_candidates, int all_candidates, int archived, int is_owner, int canBeReactivatedWithoutCredit,
                             String company_name, String company_link, String company_city, String company_domain, String company_description, String title, String post,
                             String experience, String personalized_url, String job_date, String expired_date, String applied_date, String apply_url, String can_apply_message,
                             String city, String city_promoted, String link, String html, String company_logo, String company_logo_large, String description, String domains,
                             String expiration_date, String imgLinkRoot, String description_just_text, ArrayList<Media> media) {
        // Values are assigned as passed, with no checks: null strings and any int are accepted,
        // and the media list is kept by reference rather than copied.
        this.id = id;
        this.cluster_id = cluster_id;
        this.company_id = company_id;
        this.from = from;
        this.with_company_details = with_company_details;
        this.is_undisclosed = is_undisclosed;
        this.is_personalized = is_personalized;
        this.is_viewed = is_viewed;
        this.is_saved = is_saved;
        this.is_expired = is_expired;
        this.is_applied = is_applied;
        this.is_active = is_active;
        this.can_apply = can_apply;
        this.has_interview = has_interview;
        this.with_apply_button = with_apply_button;
        this.job_id = job_id;
        this.idfolder = idfolder;
        this.new_candidates = new_candidates;
        this.all_candidates = all_candidates;
        this.archived = archived;
        this.is_owner = is_owner;
        this.canBeReactivatedWithoutCredit = canBeReactivatedWithoutCredit;
        this.company_name = company_name;
        this.company_link = company_link;
        this.company_city = company_city;
        this.company_domain = company_domain;
        this.company_description = company_description;
        this.title = title;
        this.post = post;
        this.experience = experience;
        this.personalized_url = personalized_url;
        this.job_date = job_date;
        this.expired_date = expired_date;
        this.applied_date = applied_date;
        this.apply_url = apply_url;
        this.can_apply_message = can_apply_message;
        this.city = city;
        this.city_promoted = city_promoted;
        this.link = link;
        this.html = html;
        this.company_logo = company_logo;
        this.company_logo_large = company_logo_large;
        this.description = description;
        this.domains = domains;
        this.expiration_date = expiration_date;
        this.imgLinkRoot = imgLinkRoot;
        this.description_just_text = description_just_text;
        this.media = media;
    }

    /**
     * Describes one media file attached to a job; every value, ids included, is a String, and
     * unknown JSON keys are skipped here as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Media {
        protected String id;
        protected String idp;
        protected String filename;
        protected String uploaded;
        protected String file_type;
        protected String processed;

        protected String job_id;
        protected String thumbnail_file;
        protected String sendmail;
        protected String session_stamp;
        protected String idoferta;

        /**
         * Jackson needs this no-argument constructor to create the instance before applying
         * setters.
         */
        public Media() {
        }

        /**
         * All eleven parameters are Strings and their order differs from the field order, with
         * processed before uploaded and filename near the end, so arguments must be matched by
         * name, not by position.
         */
        public Media(String id, String idp, String processed, String uploaded,
                     String file_type, String job_id, String thumbnail_file,
                     String sendmail, String filename, String session_stamp, String idoferta) {
            this.id = id;
            this.idp = idp;
            this.processed = processed;
            this.uploaded = uploaded;
            this.file_type = file_type;
            this.job_id = job_id;
            this.thumbnail_file = thumbnail_file;
            this.sendmail = sendmail;
            this.filename = filename;
            this.session_stamp = session_stamp;
            this.idoferta = idoferta;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdp() {
            return idp;
        }

        public void setIdp(String idp) {
            this.idp = idp;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getUploaded() {
            return uploaded;
        }

        public void setUploaded(String uploaded) {
            this.uploaded = uploaded;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public String getProcessed() {
            return processed;
        }

        public void setProcessed(String processed) {
            this.processed = processed;
        }

        public String getJob_id() {
            return job_id;
        }

        public void setJob_id(String job_id) {
            this.job_id = job_id;
        }

        public String getThumbnail_file() {
            return thumbnail_file;
        }

        public void setThumbnail_file(String thumbnail_file) {
            this.thumbnail_file = thumbnail_file;
        }

        public String getSendmail() {
            return sendmail;
        }

        public void setSendmail(String sendmail) {
            this.sendmail = sendmail;
        }

        public String getSession_stamp() {
            return session_stamp;
        }

        public void setSession_stamp(String session_stamp) {
            this.session_stamp = session_stamp;
        }

        public String getIdoferta() {
            return idoferta;
        }

        public void setIdoferta(String idoferta) {
            this.idoferta = idoferta;
        }

        /**
         * Quotes every value, so a null field prints as 'null' between quotes and cannot be told
         * apart from the text null.
         */
        @Override
        public String toString() {
            return "Media{" +
                    "id='" + id + '\'' +
                    ", idp='" + idp + '\'' +
                    ", filename='" + filename + '\'' +
                    ", uploaded='" + uploaded + '\'' +
                    ", file_type='" + file_type + '\'' +
                    ", processed='" + processed + '\'' +
                    ", job_id='" + job_id + '\'' +
                    ", thumbnail_file='" + thumbnail_file + '\'' +
                    ", sendmail='" + sendmail + '\'' +
                    ", session_stamp='" + session_stamp + '\'' +
                    ", idoferta='" + idoferta + '\'' +
                    '}';
        }
    }

    /**
     * The accessors from here on pass values straight through with no checks; their snake_case
     * names are what Jackson uses as property names, so renaming one changes which JSON key it
     * reads and writes.
     */
    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public int getArchived() {
        return archived;
    }

    public void setArchived(int archived) {
        this.archived = archived;
    }

    public int getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(int cluster_id) {
        this.cluster_id = cluster_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getWith_company_details() {
        return with_company_details;
    }

    public void setWith_company_details(int with_company_details) {
        this.with_company_details = with_company_details;
    }

    public int getIs_undisclosed() {
        return is_undisclosed;
    }

    public void setIs_undisclosed(int is_undisclosed) {
        this.is_undisclosed = is_undisclosed;
    }

    public int getIs_personalized() {
        return is_personalized;
    }

    public void setIs_personalized(int is_personalized) {
        this.is_personalized = is_personalized;
    }

    public int getIs_viewed() {
        return is_viewed;
    }

    public void setIs_viewed(int is_viewed) {
        this.is_viewed = is_viewed;
    }

    public int getIs_saved() {
        return is_saved;
    }

    public void setIs_saved(int is_saved) {
        this.is_saved = is_saved;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public int getIs_applied() {
        return is_applied;
    }

    public void setIs_applied(int is_applied) {
        this.is_applied = is_applied;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getCan_apply() {
        return can_apply;
    }

    public void setCan_apply(int can_apply) {
        this.can_apply = can_apply;
    }

    public int getHas_interview() {
        return has_interview;
    }

    public void setHas_interview(int has_interview) {
        this.has_interview = has_interview;
    }

    public int getWith_apply_button() {
        return with_apply_button;
    }

    public void setWith_apply_button(int with_apply_button) {
        this.with_apply_button = with_apply_button;
    }

    public String getCompany_link() {
        return company_link;
    }

    public void setCompany_link(String company_link) {
        this.company_link = company_link;
    }

    public String getCompany_domain() {
        return company_domain;
    }

    public void setCompany_domain(String company_domain) {
        this.company_domain = company_domain;
    }

    public String getCompany_description() {
        return company_description;
    }

    public void setCompany_description(String company_description) {
        this.company_description = company_description;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this job's
     * media too.
     */
    public ArrayList<Media> getMedia() {
        return media;
    }

    /**
     * Replaces the list reference; passing null makes getMedia return null afterwards.
     */
    public void setMedia(ArrayList<Media> media) {
        this.media = media;
    }

    public String getImgLinkRoot() {
        return imgLinkRoot;
    }

    public void setImgLinkRoot(String imgLinkRoot) {
        this.imgLinkRoot = imgLinkRoot;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getPersonalized_url() {
        return personalized_url;
    }

    public void setPersonalized_url(String personalized_url) {
        this.personalized_url = personalized_url;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public void setExpired_date(String expired_date) {
        this.expired_date = expired_date;
    }

    public String getApplied_date() {
        return applied_date;
    }

    public void setApplied_date(String applied_date) {
        this.applied_date = applied_date;
    }

    public String getApply_url() {
        return apply_url;
    }

    public void setApply_url(String apply_url) {
        this.apply_url = apply_url;
    }

    public String getCan_apply_message() {
        return can_apply_message;
    }

    public void setCan_apply_message(String can_apply_message) {
        this.can_apply_message = can_apply_message;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_promoted() {
        return city_promoted;
    }

    public void setCity_promoted(String city_promoted) {
        this.city_promoted = city_promoted;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getCompany_logo_large() {
        return company_logo_large;
    }

    public void setCompany_logo_large(String company_logo_large) {
        this.company_logo_large = company_logo_large;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getJob_date() {
        return job_date;
    }

    public void setJob_date(String job_date) {
        this.job_date = job_date;
    }

    public String getCompany_city() {
        return company_city;
    }

    public void setCompany_city(String company_city) {
        this.company_city = company_city;
    }

    /**
     * Returns null both when no thumbnail was ever set and when the garbage collector has already
     * cleared the Bitmap, so callers must handle null either way.
     */
    @JsonIgnore
    public Bitmap getThumb() {
        return thumb == null ? null : thumb.get();
    }

    /**
     * Wraps the Bitmap in a new soft reference on each call; passing null stores a reference to
     * null, which getThumb then reports as null.
     */
    @JsonIgnore
    public void setThumb(Bitmap thumb) {
        this.thumb = new SoftReference<>(thumb);
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public int getIdfolder() {
        return idfolder;
    }

    public void setIdfolder(int idfolder) {
        this.idfolder = idfolder;
    }

    public int getNew_candidates() {
        return new_candidates;
    }

    public void setNew_candidates(int new_candidates) {
        this.new_candidates = new_candidates;
    }

    public int getAll_candidates() {
        return all_candidates;
    }

    public void setAll_candidates(int all_candidates) {
        this.all_candidates = all_candidates;
    }

    public String getDomains() {
        return domains;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getDescription_just_text() {
        return description_just_text;
    }

    public void setDescription_just_text(String description_just_text) {
        this.description_just_text = description_just_text;
    }

    /**
     * Jackson needs this no-argument constructor; every int starts at 0, so isFolder returns true
     * until id is set.
     */
    public SimpleJob() {
    }

    /**
     * Fills the new instance from the Parcel through readFromParcel; CREATOR calls this
     * constructor.
     */
    public SimpleJob(Parcel in) {
        readFromParcel(in);
    }

    public int getCanBeReactivatedWithoutCredit() {
        return canBeReactivatedWithoutCredit;
    }

    public void setCanBeReactivatedWithoutCredit(int canBeReactivatedWithoutCredit) {
        this.canBeReactivatedWithoutCredit = canBeReactivatedWithoutCredit;
    }

    /**
     * Returns 0 because the parceled data holds only ints and strings, no file descriptors.
     */
    @JsonIgnore
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Meant for logging: ints appear bare, strings in quotes, and the media list is printed by
     * calling Media.toString on each element.
     */
    @Override
    public String toString() {
        return "SimpleJob{" +
                "id=" + id +
                ", cluster_id=" + cluster_id +
                ", company_id=" + company_id +
                ", with_company_details=" + with_company_details +
                ", is_undisclosed=" + is_undisclosed +
                ", is_personalized=" + is_personalized +
                ", is_viewed=" + is_viewed +
                ", is_saved=" + is_saved +
                ", is_expired=" + is_expired +
                ", is_applied=" + is_applied +
                ", is_active=" + is_active +
                ", can_apply=" + can_apply +
                ", has_interview=" + has_interview +
                ", with_apply_button=" + with_apply_button +
                ", job_id=" + job_id +
                ", idfolder=" + idfolder +
                ", new_candidates=" + new_candidates +
                ", all_candidates=" + all_candidates +
                ", archived=" + archived +
                ", is_owner=" + is_owner +
                ", canBeReactivatedWithoutCredit=" + canBeReactivatedWithoutCredit +
                ", company_name='" + company_name + '\'' +
                ", company_link='" + company_link + '\'' +
                ", company_city='" + company_city + '\'' +
                ", company_domain='" + company_domain + '\'' +
                ", company_description='" + company_description + '\'' +
                ", title='" + title + '\'' +
                ", post='" + post + '\'' +
                ", experience='" + experience + '\'' +
                ", personalized_url='" + personalized_url + '\'' +
                ", job_date='" + job_date + '\'' +
                ", expired_date='" + expired_date + '\'' +
                ", applied_date='" + applied_date + '\'' +
                ", apply_url='" + apply_url + '\'' +
                ", can_apply_message='" + can_apply_message + '\'' +
                ", city='" + city + '\'' +
                ", city_promoted='" + city_promoted + '\'' +
                ", link='" + link + '\'' +
                ", html='" + html + '\'' +
                ", company_logo='" + company_logo + '\'' +
                ", company_logo_large='" + company_logo_large + '\'' +
                ", domains='" + domains + '\'' +
                ", expiration_date='" + expiration_date + '\'' +
                ", from='" + from + '\'' +
                ", imgLinkRoot='" + imgLinkRoot + '\'' +
                ", description_just_text='" + description_just_text + '\'' +
                ", media=" + media +
                '}';
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects;
     * createFromParcel delegates to the Parcel constructor and newArray supplies typed arrays.
     */
    @JsonIgnore
    public static Creator<SimpleJob> CREATOR = new Creator<SimpleJob>() {
        @Override
        public SimpleJob[] newArray(int size) {
            // The array's elements start as null; the caller fills them.
            return new SimpleJob[size];
        }

        @Override
        public SimpleJob createFromParcel(Parcel source) {
            // Each call builds a fresh instance, so no state is shared between unparceled jobs.
            return new SimpleJob(source);
        }
    };

    /**
     * This write sequence is the parcel format: 21 ints, with the string from slotted in fourth,
     * then 24 more strings. readFromParcel must read the same types in the same order; an extra
     * writeInt right after id, for example, would be read back as cluster_id and shift every later
     * value one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cluster_id);
        dest.writeInt(company_id);
        dest.writeString(from);
        dest.writeInt(with_company_details);
        dest.writeInt(is_undisclosed);
        dest.writeInt(is_personalized);
        dest.writeInt(is_viewed);
        dest.writeInt(is_saved);
        dest.writeInt(is_expired);
        dest.writeInt(is_applied);
        dest.writeInt(is_active);
        dest.writeInt(can_apply);
        dest.writeInt(has_interview);
        dest.writeInt(with_apply_button);
        dest.writeInt(job_id);
        dest.writeInt(idfolder);
        dest.writeInt(new_candidates);
        dest.writeInt(all_candidates);
        dest.writeInt(archived);
        dest.writeInt(is_owner);
        dest.writeInt(canBeReactivatedWithoutCredit);
        // From here only strings follow; writeString accepts null and readString returns it as
        // null, so null fields survive the round trip.
        dest.writeString(company_name);
        dest.writeString(company_link);
        dest.writeString(company_city);
        dest.writeString(company_domain);
        dest.writeString(company_description);
        dest.writeString(title);
        dest.writeString(post);
        dest.writeString(experience);
        dest.writeString(personalized_url);
        dest.writeString(job_date);
        dest.writeString(expired_date);
        dest.writeString(applied_date);
        dest.writeString(apply_url);
        dest.writeString(can_apply_message);
        dest.writeString(city);
        dest.writeString(city_promoted);
        dest.writeString(link);
        dest.writeString(html);
        dest.writeString(company_logo);
        dest.writeString(company_logo_large);
        dest.writeString(description);
        dest.writeString(domains);
        dest.writeString(expiration_date);
        dest.writeString(imgLinkRoot);
    }

    /**
     * Reads the 21 ints and 25 strings in exactly writeToParcel's order and assigns only the
     * fields in that sequence; it is public, but here it is reached only through the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        cluster_id = source.readInt();
        company_id = source.readInt();
        from = source.readString();
        with_company_details = source.readInt();
        is_undisclosed = source.readInt();
        is_personalized = source.readInt();
        is_viewed = source.readInt();
        is_saved = source.readInt();
        is_expired = source.readInt();
        is_applied = source.readInt();
        is_active = source.readInt();
        can_apply = source.readInt();
        has_interview = source.readInt();
        with_apply_button = source.readInt();
        job_id = source.readInt();
        idfolder = source.readInt();
        new_candidates = source.readInt();
        all_candidates = source.readInt();
        archived = source.readInt();
        is_owner = source.readInt();
        // Last int of the sequence; the next read switches to strings, matching where
        // writeToParcel switches.
        canBeReactivatedWithoutCredit = source.readInt();
        company_name = source.readString();
        company_link = source.readString();
        company_city = source.readString();
        company_domain = source.readString();
        company_description = source.readString();
        title = source.readString();
        post = source.readString();
        experience = source.readString();
        personalized_url = source.readString();
        job_date = source.readString();
        expired_date = source.readString();
        applied_date = source.readString();
        apply_url = source.readString();
        can_apply_message = source.readString();
        city = source.readString();
        city_promoted = source.readString();
        link = source.readString();
        html = source.readString();
        company_logo = source.readString();
        company_logo_large = source.readString();
        description = source.readString();
        domains = source.readString();
        expiration_date = source.readString();
        imgLinkRoot = source.readString();
    }
}
