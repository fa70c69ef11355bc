// Stand-in for the app's backend, which can't be had: the data of the candidates' own résumés on
// the stand-in server (P07), one object per server (Store.part), kept by user id.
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

    public Resume of(Store.User u) { return byUser.computeIfAbsent(u.id, k -> new Resume()); }

    public static final class Resume {
        public final Map<Integer, Experience> experiences = new LinkedHashMap<>();
        public final Map<Integer, Study> studies = new LinkedHashMap<>();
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
