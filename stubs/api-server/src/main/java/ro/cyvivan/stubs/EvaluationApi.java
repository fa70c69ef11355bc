// Stand-in for the app's backend, which can't be had: the evaluation of a candidate's CV against a
// job (POST v1/resume/evaluate/{jobSlug}), computed from the stored résumé and job, not by a model.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

final class EvaluationApi {
    /** The status the app answers with its "complete your CV" prompt: nothing in the CV to evaluate. */
    static final int CV_INCOMPLETE = 452;

    /** Each user's last evaluation of a job ("userId:jobId" -> the Evaluation). */
    static final class Data {
        final Map<String, Map<String, Object>> evaluations = new LinkedHashMap<>();
    }

    private EvaluationApi() { }

    static void register(ApiServer s) {
        s.on("POST", "v1/resume/evaluate/{slug}", r -> {
            User u = r.user();
            Job j = r.store.jobBySlug(r.param("slug"));
            Map<String, Object> evaluation = evaluate(r.store, u, j);
            r.store.part(Data.class, Data::new).evaluations.put(u.id + ":" + j.id, evaluation);
            u.evaluated.add(j.id);
            return evaluation;
        });
    }

    /** The user's last evaluation of the job, or null; it needs redoing once the CV reads otherwise. */
    static Map<String, Object> stored(Store store, User u, Job j) {
        Map<String, Object> last = u == null ? null : store.part(Data.class, Data::new).evaluations.get(u.id + ":" + j.id);
        if (last == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(last);
        try {
            out.put("reevaluationNeeded", !evaluate(store, u, j).equals(last));
        } catch (ApiException e) {
            out.put("reevaluationNeeded", true);
        }
        return out;
    }

    /**
     * Scores (0 to 10) the CV's skills named in the job or among its skills, its experience titles sharing the job title's words,
     * its studies and where the candidate lives; the overall score weighs them 3:4:1:2.
     */
    static Map<String, Object> evaluate(Store store, User u, Job j) {
        Resumes.Resume cv = ResumeApi.data(store).of(u);
        if (cv.experiences.isEmpty() && cv.studies.isEmpty()) {
            throw new ApiException(CV_INCOMPLETE, "Complete your CV with your work experience or studies to be evaluated.");
        }
        String jobText = lower(j.title + " " + j.description);
        List<String> titleWords = words(j.title);

        List<String> named = new ArrayList<>();
        for (String skill : cv.skills.values()) {
            if (!lower(skill).isEmpty() && (jobText.contains(lower(skill)) || j.skills.values().stream().anyMatch(skill::equalsIgnoreCase))) named.add(skill);
        }
        double skills = score(Math.min(named.size(), 3), 3);
        String skillsText = cv.skills.isEmpty() ? "Your CV lists no skills."
                : named.isEmpty() ? "None of your " + cv.skills.size() + " skills is named in the job."
                : "The job names " + String.join(", ", named) + ".";

        double experience = 0;
        String experienceText = "None of your work experience is like this job's.";
        for (Resumes.Experience e : cv.experiences.values()) {
            List<String> theirs = words(e.title);
            long shared = titleWords.stream().filter(theirs::contains).count();
            double s = score(shared, titleWords.size());
            if (s > experience) {
                experience = s;
                experienceText = e.title + (e.company == null ? "" : " at " + e.company) + " shares " + shared + " of "
                        + titleWords.size() + " words with the job's title.";
            }
        }

        double education = 0;
        String educationText = "Your CV lists no studies.";
        for (Resumes.Study st : cv.studies.values()) {
            String field = Store.FACULTIES.getOrDefault(st.specialization, st.specialization == null ? "" : st.specialization);
            boolean related = words(field + " " + (st.description == null ? "" : st.description)).stream().anyMatch(jobText::contains);
            double s = related ? 10 : 5;
            if (s > education) {
                education = s;
                educationText = (field.isEmpty() ? "Your studies" : field) + (related ? " relate to the job." : " are not named in the job.");
            }
        }

        String home = ResumeApi.shared(store, u).location;
        double location;
        String locationText;
        if (j.remote) {
            location = 10;
            locationText = "The job is remote.";
        } else if (home != null && j.cities.stream().anyMatch(c -> c.equalsIgnoreCase(home))) {
            location = 10;
            locationText = "You live in " + home + ", where the job is.";
        } else if (cv.experiences.values().stream().anyMatch(e -> e.location != null && j.cities.stream().anyMatch(c -> c.equalsIgnoreCase(e.location)))) {
            location = 5;
            locationText = "You have worked in the job's city, " + String.join(", ", j.cities) + ".";
        } else {
            location = 0;
            locationText = "The job is in " + String.join(", ", j.cities) + (home == null ? "." : ", not in " + home + ".");
        }

        double overall = Math.round(3 * skills + 4 * experience + education + 2 * location) / 10.0;
        Map<String, Double> parts = new LinkedHashMap<>();
        parts.put("skills", skills);
        parts.put("experience", experience);
        parts.put("education", education);
        parts.put("location", location);
        List<String> strengths = new ArrayList<>(), weaknesses = new ArrayList<>();
        parts.forEach((name, s) -> { if (s >= 7) strengths.add(name); else if (s < 4) weaknesses.add(name); });
        return map("score", overall, "skillsMatchScore", skills, "skillsMatchExplanation", skillsText,
                "experienceMatchScore", experience, "experienceMatchExplanation", experienceText,
                "educationMatchScore", education, "educationMatchExplanation", educationText,
                "locationMatchScore", location, "locationMatchExplanation", locationText,
                "strengths", strengths.isEmpty() ? "none" : String.join(", ", strengths),
                "weaknesses", weaknesses.isEmpty() ? "none" : String.join(", ", weaknesses),
                "summary", "Your CV matches " + j.title + " at " + overall + " of 10.",
                "status", overall >= 7 ? 1 : overall >= 4 ? 2 : 3, "position", j.title, "reevaluationNeeded", false);
    }

    /** 0 to 10, one decimal: the share of [part] in [whole]. */
    private static double score(long part, long whole) {
        return whole == 0 ? 0 : Math.round(100.0 * part / whole) / 10.0;
    }

    /** The words of a text longer than two letters, lower-cased. */
    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : lower(text).split("[^\\p{L}\\p{N}]+")) if (w.length() > 2) out.add(w);
        return out;
    }

    private static String lower(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }
}
