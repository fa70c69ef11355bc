// Stand-in for the app's backend, which can't be had: applying for jobs (apply, easy apply with a
// CV file, bulk apply), the apply wizard's steps, and the résumé parts that the wizard shares with
// the own résumé (ResumeApi, whose endpoints the wizard's forms use).
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static ro.cyvivan.stubs.Store.map;

public final class ApplyApi {
    /** The status the app answers by opening easy apply: the job asks for a CV file and there is none. */
    static final int CV_FILE_NEEDED = 452;
    /** The status the app answers by opening the personal data step: required fields are missing. */
    static final int PERSONAL_DATA_NEEDED = 453;

    /** One user's résumé parts that the wizard asks for (its experiences and studies are the own résumé's, Resumes). */
    public static final class Resume {
        public String gender, birthDate, location, cvFile;
        /** shortName -> level id. */
        public final Map<String, String> languages = new LinkedHashMap<>();
        public boolean noExperience;
    }

    /** The stand-in's apply data: résumés by user id, and the jobs that ask for a CV file. */
    public static final class Data {
        public final Map<Integer, Resume> resumes = new LinkedHashMap<>();
        public final Set<Integer> cvFileJobs = new LinkedHashSet<>();

        public Resume of(User u) { return resumes.computeIfAbsent(u.id, k -> new Resume()); }
    }

    private ApplyApi() { }

    public static Data data(Store store) {
        return store.part(Data.class, () -> {
            Data d = new Data();
            // The sales job asks for a CV file with each application.
            for (Job j : store.jobs.values()) if (j.title.startsWith("Sales")) d.cvFileJobs.add(j.id);
            return d;
        });
    }

    static void register(ApiServer s) {
        s.on("POST", "v1/job/{slug}/apply", ApplyApi::apply);
        s.on("POST", "v1/job/{slug}/easy-apply", ApplyApi::easyApply);
        s.on("POST", "v2/job-operation/bulk-apply", ApplyApi::bulkApply);
        s.on("GET", "v1/apply-wizard/{slug}/step-list", r -> steps(r.user(), r.store.jobBySlug(r.param("slug")), r.store));
        s.on("POST", "v1/resume/no-experience", r -> {
            data(r.store).of(r.user()).noExperience = r.body.path("noExperience").asBoolean(true);
            return null;
        });
    }

    /** Applies once; applying again answers with the same application. */
    private static Object apply(Req r) {
        User u = r.user();
        Job j = r.store.jobBySlug(r.param("slug"));
        if (!u.applications.containsKey(j.id)) {
            Resume cv = data(r.store).of(u);
            if (data(r.store).cvFileJobs.contains(j.id) && cv.cvFile == null)
                throw new ApiException(CV_FILE_NEEDED, j.company.name() + " asks for your CV with each application.");
            if (u.firstName.isBlank() || u.lastName.isBlank() || cv.birthDate == null || cv.location == null)
                throw new ApiException(PERSONAL_DATA_NEEDED, "Please complete your personal data to apply.");
            addApplication(r.store, u, j);
        }
        return map("id", j.id);
    }

    static void addApplication(Store store, User u, Job j) {
        u.applications.put(j.id, Store.now());
        store.notify(u, "Your application for " + j.title + " at " + j.company.name() + " was sent.");
    }

    /** The application with a CV file (multipart "file"), kept as the user's CV. */
    private static Object easyApply(Req r) {
        User u = r.user();
        Job j = r.store.jobBySlug(r.param("slug"));
        Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"")
                .matcher(new String(r.raw, StandardCharsets.ISO_8859_1));
        if (!r.contentType.startsWith("multipart/") || !m.find()) throw new ApiException(400, "Please choose your CV file.");
        data(r.store).of(u).cvFile = ApiServer.decode(m.group(1));
        if (!u.applications.containsKey(j.id)) addApplication(r.store, u, j);
        return map("id", j.id);
    }

    /** Applies to each job of the list (their ids) that the user has not applied to yet. */
    private static Object bulkApply(Req r) {
        User u = r.user();
        if (!r.body.isArray() || r.body.isEmpty()) throw new ApiException(400, "Please choose the jobs to apply to.");
        for (JsonNode id : r.body) {
            Job j = r.store.jobs.get(JobApi.parseInt(id.asText()));
            if (j == null) throw new ApiException(404, "Job not found.");
            if (!u.applications.containsKey(j.id)) addApplication(r.store, u, j);
        }
        return null;
    }

    /** The wizard's steps that the user's résumé still misses for this job, in order. */
    static List<String> steps(User u, Job j, Store store) {
        Resume cv = data(store).of(u);
        Resumes.Resume own = ResumeApi.data(store).of(u);
        List<String> steps = new ArrayList<>();
        if (cv.languages.isEmpty()) steps.add("language");
        if (own.experiences.isEmpty() && !cv.noExperience) steps.add("experience");
        if (own.studies.isEmpty()) steps.add("study");
        // Last, the job's AI interview, while any of its questions waits for an answer.
        if (!InterviewApi.unanswered(store, u, j).isEmpty()) steps.add("miniInterview");
        return steps;
    }
}
