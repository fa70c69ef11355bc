// Stand-in for the app's backend, which can't be had: the data of the candidates' own résumés on
// the stand-in server, one object per server (Store.part), kept by user id.
package ro.cyvivan.stubs;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Resumes {
    /** The stand-in's outbox of verification texts: number -> the last code sent to it. */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    /** The number each user asked to verify (user id -> number). */
    final Map<Integer, String> pendingNumber = new LinkedHashMap<>();
    /** Each candidate's résumé, by user id. */
    public final Map<Integer, Resume> byUser = new LinkedHashMap<>();

    /** Files sent before they are used (id -> name): a picture or a CV to import. */
    final Map<String, String> uploads = new LinkedHashMap<>();

    public Resume of(Store.User u) { return byUser.computeIfAbsent(u.id, k -> new Resume()); }

    /**
     * The parts the apply wizard writes too (gender, birth date, location, spoken languages, the
     * CV file) live in its résumé (ApplyApi.Resume); its steps read the work experiences and studies here.
     */
    public static final class Resume {
        // personal data (the name, email and phone are the account's)
        public String details;
        public int privacyLevel = 1;
        public final Map<String, String> links = new LinkedHashMap<>();
        public final Map<Integer, Experience> experiences = new LinkedHashMap<>();
        public final Map<Integer, Study> studies = new LinkedHashMap<>();
        /** Skill id -> label. */
        public final Map<String, String> skills = new LinkedHashMap<>();
        public Boolean drivingLicence;
        /** The job preferences (PreferencesWrite's flags), and the expected monthly salary. */
        public final Map<String, Boolean> preferences = new LinkedHashMap<>();
        public Integer salary;
        public String salaryCurrency;
        public Boolean salaryConfidential;
        /** The picture's file name ("{upload id}-{name}") and the attachments' file names (id -> name); the CV file, imported or sent with an application, is ApplyApi.Resume.cvFile. */
        public String picture;
        public final Map<String, String> attachments = new LinkedHashMap<>();
        /** The video CV's file name, or null. */
        public String video;
    }

    /** A work experience as the app writes it (ExperienceWrite); dates are "yyyy-MM". */
    public static final class Experience {
        public String title, company, location, start, end, description, predictedGroup, currency;
        public Integer rating, salary;
        public Boolean confidential;
    }

    /** A study as the app writes it (StudyWrite); specialization is a faculty id. */
    public static final class Study {
        public String institution, location, studyLevel, specialization, description;
        public Integer admissionYear, graduationYear;
    }
}
