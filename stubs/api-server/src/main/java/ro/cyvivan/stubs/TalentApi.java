// Stand-in for the app's backend, which can't be had: the company's talent side of the stand-in
// server - talent search with its filters and orders, a job's applicants (with their per-status
// counts, from the one table of application statuses), liked and suggested candidates, the
// candidates' video stories with likes and dislikes, and a user's videos, all computed from the
// candidate accounts and their stored CVs (a few candidates are seeded at start).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import static ro.cyvivan.stubs.Store.map;

final class TalentApi {
    private static final int DEFAULT_LIMIT = 10;
    /** The application statuses (CvStatusHelper's codes): 1 new, 2 viewed, then those a company sets. */
    static final Map<Integer, String> STATUSES = new LinkedHashMap<>();
    /** The applicant-stats entries that open the job's likes (-1) and suggestions (-2). */
    static final int LIKES = -1, SUGGESTED = -2, NEW = 1, VIEWED = 2;

    static {
        STATUSES.put(NEW, "New");
        STATUSES.put(VIEWED, "Viewed");
        STATUSES.put(3, "Interview");
        STATUSES.put(21, "Shortlisted");
        STATUSES.put(23, "Offered");
        STATUSES.put(22, "Hired");
        STATUSES.put(4, "Rejected");
    }

    /** A candidate account as the companies find it: what its stored CV says, computed at each request. */
    static final class Talent {
        User user;
        int id, graduateYear, lastActiveDays, completion;
        String slug, name, title, company, city, careerLevel, domain, studyLevel, specialization, summary, picture;
        List<String> languages, skills;
        boolean present, driversLicense, recommended, miniInterview, jobVideos;
        List<Map<String, Object>> videos;
        /** Job id -> the application's status. */
        final Map<Integer, Integer> applications = new LinkedHashMap<>();
    }

    /** This part's data in a server: statuses, story reactions, agents' recommendations and the saved searches. */
    static final class Data {
        /** The one table of application statuses: "candidateId:jobId", or "candidateId:cCompanyId" for a CV a company marks without a job; an application without one is new. */
        final Map<String, Integer> statuses = new LinkedHashMap<>();
        /** When a company first opened the CV (same keys): the application's "viewed" time. */
        final Map<String, String> viewedAt = new LinkedHashMap<>();
        /** Candidate id -> the company users who liked or disliked the story. */
        final Map<Integer, Set<Integer>> likedBy = new LinkedHashMap<>(), dislikedBy = new LinkedHashMap<>();
        /** The candidates an agent recommended. */
        final Set<Integer> recommended = new LinkedHashSet<>();
        /** The talent searches by resume-search id: their criteria (the query without paging and order). */
        final Map<String, Map<String, List<String>>> searches = new LinkedHashMap<>();

        /** Every candidate account (not deactivated), seen as a talent. */
        List<Talent> all(Store store) {
            List<Talent> out = new ArrayList<>();
            for (User u : store.users.values()) if ("USER".equals(u.role) && !u.deactivated) out.add(talent(store, this, u));
            return out;
        }

        Talent bySlug(Store store, String slug) {
            for (User u : store.users.values()) {
                if (u.slug().equals(slug) && "USER".equals(u.role) && !u.deactivated) return talent(store, this, u);
            }
            throw new ApiException(404, "Candidate not found.");
        }

        Set<Integer> reactions(boolean like, int candidate) {
            return (like ? likedBy : dislikedBy).computeIfAbsent(candidate, k -> new LinkedHashSet<>());
        }
    }

    private TalentApi() { }

    static Data data(Store store) { return store.part(Data.class, Data::new); }

    static Data data(Req r) { return data(r.store); }

    static String key(User candidate, Job job, User company) { return candidate.id + ":" + (job != null ? String.valueOf(job.id) : "c" + company.id); }

    /** The candidate's status for the job (or, without one, as the company marked the CV). */
    static int status(Store store, User candidate, Job job, User company) {
        return data(store).statuses.getOrDefault(key(candidate, job, company), NEW);
    }

    static void setStatus(Store store, User candidate, Job job, User company, int status) {
        data(store).statuses.put(key(candidate, job, company), status);
    }

    /** A company opens the CV: a new application becomes viewed, and when is kept. */
    static void viewed(Store store, User candidate, Job job, User company) {
        if (status(store, candidate, job, company) == NEW) setStatus(store, candidate, job, company, VIEWED);
        data(store).viewedAt.putIfAbsent(key(candidate, job, company), Store.now());
    }

    static String viewedAt(Store store, User candidate, Job job) {
        return data(store).viewedAt.get(candidate.id + ":" + job.id);
    }

    /** The career level of the years worked: under 1 entry, 3 junior, 6 middle, 10 senior, then manager. */
    static String careerLevel(int months) {
        return months < 12 ? "1" : months < 36 ? "2" : months < 72 ? "3" : months < 120 ? "4" : "5";
    }

    /** The candidate as their stored CV (ResumeApi's, the wizard's shared parts), interviews and activity say. */
    static Talent talent(Store store, Data d, User u) {
        Resumes.Resume res = ResumeApi.data(store).of(u);
        ApplyApi.Resume cv = ApplyApi.data(store).of(u);
        Talent t = new Talent();
        t.user = u;
        t.id = u.id;
        t.slug = u.slug();
        t.name = u.fullName().isEmpty() ? u.email : u.fullName();
        Resumes.Experience lead = ResumeApi.lead(res);
        t.title = lead == null ? null : lead.title;
        t.company = lead == null ? null : lead.company;
        t.present = lead != null && lead.end == null;
        t.city = cv.location;
        int months = 0;
        StringBuilder titles = new StringBuilder();
        for (Resumes.Experience e : res.experiences.values()) {
            months += ResumeApi.months(e.start, e.end);
            titles.append(e.title).append(' ');
        }
        t.careerLevel = careerLevel(months);
        Map<String, Object> domain = res.experiences.isEmpty() ? null : JobPostApi.detect(store, titles.toString(), "");
        t.domain = domain == null ? null : (String) domain.get("escoId");
        Resumes.Study best = res.studies.values().stream().max(Comparator.comparing((Resumes.Study st) -> st.studyLevel)).orElse(null);
        t.studyLevel = best == null ? null : best.studyLevel;
        t.specialization = best == null || best.specialization == null ? "" : Store.FACULTIES.get(best.specialization);
        t.graduateYear = res.studies.values().stream().mapToInt(st -> st.graduationYear == null ? 0 : st.graduationYear).max().orElse(0);
        t.languages = cv.languages.entrySet().stream().map(e -> e.getKey() + "_" + e.getValue()).toList();
        t.skills = new ArrayList<>(res.skills.values());
        t.driversLicense = Boolean.TRUE.equals(res.drivingLicence);
        t.recommended = d.recommended.contains(u.id);
        InterviewApi.Data interviews = InterviewApi.data(store);
        t.jobVideos = !interviews.videos.getOrDefault(u.id, Map.of()).isEmpty();
        t.miniInterview = t.jobVideos || !interviews.answers.getOrDefault(u.id, Map.of()).isEmpty();
        t.videos = AiInterviewApi.data(store).of(u);
        t.summary = res.details;
        t.picture = ResumeApi.pictureUrl(u, res);
        t.completion = ResumeApi.completion(u, res, cv);
        t.lastActiveDays = (int) Duration.between(u.lastActive, Instant.now()).toDays();
        for (Integer job : u.applications.keySet()) t.applications.put(job, d.statuses.getOrDefault(u.id + ":" + job, NEW));
        return t;
    }

    /**
     * The candidates seeded at start: accounts with their CVs (experience, studies, languages,
     * skills, licence), applications and statuses, activity, and the videos of some.
     */
    private static void seed(Store store) {
        List<Job> jobs = new ArrayList<>(store.jobs.values());
        seed(store, "Maria", "Popescu", "Java Developer", "Acme Software", true, 48, "Cluj-Napoca", "2", "1", 2016, 2,
                Map.of("en", "4", "ro", "5"), List.of("Java", "Kotlin", "SQL"), true, true, false, jobs.get(0), 1, jobs.get(1), 21);
        User andrei = seed(store, "Andrei", "Ionescu", "Android Developer", "Mobile Studio", false, 24, "Bucuresti", "2", "1", 2021, 1,
                Map.of("en", "3", "ro", "5"), List.of("Kotlin", "Compose", "Android"), false, false, true, jobs.get(1), 1);
        // He answered the Android job's interview in writing.
        InterviewApi.data(store).questions.getOrDefault(jobs.get(1).id, Map.of())
                .forEach((id, q) -> InterviewApi.data(store).answersOf(andrei).put(id, "I build Android apps every day."));
        seed(store, "Elena", "Dumitru", "Account Manager", "Northwind Logistics", true, 96, "Bucuresti", "3", "2", 2012, 20,
                Map.of("en", "4", "fr", "3", "ro", "5"), List.of("Sales", "Negotiation"), true, false, false, jobs.get(2), 3);
        seed(store, "Radu", "Georgescu", "Warehouse Supervisor", "Northwind Logistics", true, 180, "Timisoara", "1", null, 2008, 60,
                Map.of("ro", "5", "de", "2"), List.of("Logistics", "Team leading"), true, false, false, jobs.get(3), 1);
        seed(store, "Ioana", "Marin", "Nurse", "Healthy Clinic", true, 60, "Iasi", "2", "3", 2015, 5,
                Map.of("ro", "5", "en", "2"), List.of("Patient care", "First aid"), false, true, true);
        seed(store, "Mihai", "Stan", "Financial Analyst", "Finance Partners", false, 30, "Cluj-Napoca", "3", "2", 2019, 3,
                Map.of("en", "5", "ro", "5"), List.of("Excel", "Reporting", "SQL"), true, false, false, jobs.get(5), 2);
    }

    private static User seed(Store store, String first, String last, String title, String company, boolean present, int months,
                             String city, String study, String faculty, int graduated, int lastActive, Map<String, String> languages,
                             List<String> skills, boolean license, boolean video, boolean recommended, Object... applications) {
        User u = store.newUser(first.toLowerCase(Locale.ROOT) + "." + last.toLowerCase(Locale.ROOT) + "@example.org", Store.randomToken(), "personal");
        u.firstName = first;
        u.lastName = last;
        u.lastActive = Instant.now().minus(Duration.ofDays(lastActive));
        Resumes.Resume res = ResumeApi.data(store).of(u);
        Resumes.Experience e = new Resumes.Experience();
        YearMonth end = present ? null : YearMonth.now().minusMonths(6);
        e.title = title;
        e.company = company;
        e.start = (present ? YearMonth.now() : end).minusMonths(months - 1).toString();
        e.end = end == null ? null : end.toString();
        res.experiences.put(store.newId(), e);
        Resumes.Study st = new Resumes.Study();
        st.institution = city + " University";
        st.studyLevel = study;
        st.specialization = faculty;
        st.admissionYear = graduated - 3;
        st.graduationYear = graduated;
        res.studies.put(store.newId(), st);
        res.details = title + " at " + company + ".";
        skills.forEach(k -> res.skills.put(Store.slugify(k), k));
        res.drivingLicence = license;
        ApplyApi.Resume cv = ApplyApi.data(store).of(u);
        cv.location = city;
        cv.languages.putAll(new TreeMap<>(languages));
        if (video) {
            List<Map<String, Object>> videos = AiInterviewApi.data(store).of(u);
            for (String q : List.copyOf(Store.SELF_INTERVIEW_QUESTIONS.values()).subList(0, 2)) {
                String id = u.slug() + "-video-" + (videos.size() + 1);
                // A stored file, as an answer uploaded through the app is: silence the player plays, no picture.
                StorageApi.data(store).put("cyvivan-app.appspot.com", AiInterviewApi.FOLDER + id + ".wav", silence(3), "audio/wav");
                videos.add(map("id", id, "name", q, "question", q, "questionId", id, "file", id + ".wav", "url", StorageApi.data(store).url(AiInterviewApi.FOLDER + id + ".wav"), "thumbnailUrl", null,
                        "hidden", false, "userSlug", u.slug(), "jobSlug", null, "jobTitle", null, "streams", List.of()));
            }
        }
        if (recommended) data(store).recommended.add(u.id);
        for (int i = 0; i < applications.length; i += 2) {
            Job j = (Job) applications[i];
            u.applications.put(j.id, Store.now());
            if ((Integer) applications[i + 1] != NEW) setStatus(store, u, j, null, (Integer) applications[i + 1]);
            if ((Integer) applications[i + 1] == VIEWED) data(store).viewedAt.put(key(u, j, null), Store.now());
        }
        return u;
    }

    /** A WAV file of that many seconds of silence (8 kHz, 16-bit mono), written by the JDK's sound API. */
    private static byte[] silence(int seconds) {
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000 * 2 * seconds]), format, 8000L * seconds),
                    AudioFileFormat.Type.WAVE, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void register(ApiServer s) {
        seed(s.store);
        s.on("GET", "v3/talent-search", TalentApi::search);
        s.on("GET", "v1/talent-search/filters", TalentApi::searchFilters);
        s.on("GET", "v3/{jobSlug}/applicants", TalentApi::applicants);
        s.on("GET", "v3/{jobSlug}/applicant-stats", TalentApi::stats);
        s.on("GET", "v3/{jobSlug}/favorite-candidates", r -> {
            Job job = r.store.jobBySlug(r.param("jobSlug"));
            int me = r.user().id;
            List<Talent> liked = data(r).all(r.store).stream().filter(t -> data(r).reactions(true, t.id).contains(me)).toList();
            return page(r, liked, job, r.qi("offset", 0), null, "like");
        });
        s.on("GET", "v4/{jobSlug}/suggested-candidates", TalentApi::suggested);
        s.on("GET", "v1/stories", TalentApi::stories);
        s.on("POST", "v1/stories/{slug}/like", r -> react(r, true, true));
        s.on("DELETE", "v1/stories/{slug}/like", r -> react(r, true, false));
        s.on("POST", "v1/stories/{slug}/dislike", r -> react(r, false, true));
        s.on("DELETE", "v1/stories/{slug}/dislike", r -> react(r, false, false));
        s.on("GET", "v1/user/{slug}/videos", r -> data(r).bySlug(r.store, r.param("slug")).videos);
    }

    // Talent search (v3/talent-search): the filters of CvFilter as the app sends them.

    private static Object search(Req r) {
        r.user();
        Predicate<Talent> filter = filters(r, "lastActivity", "careerLevels", "spokenLanguages", "driversLicense", "studyLevels", "radiusInKm");
        List<Talent> found = new ArrayList<>(data(r).all(r.store).stream().filter(filter).toList());
        sort(r, found, null);
        Map<String, Object> out = page(r, found, null, r.qi("offset", 0), null, "suggestion");
        out.put("savedResumeSearch", savedSearch(r));
        return out;
    }

    private static Object applicants(Req r) {
        r.user();
        Job job = r.store.jobBySlug(r.param("jobSlug"));
        int status = r.qi("status", 0);
        Predicate<Talent> filter = filters(r, "last_activity", "career_levels", "spoken_languages", "drivers_license", "study_levels", "radius_in_km");
        List<Talent> found = new ArrayList<>(data(r).all(r.store).stream()
                .filter(t -> t.applications.containsKey(job.id) && (status == 0 || t.applications.get(job.id) == status))
                .filter(filter).toList());
        sort(r, found, job);
        return page(r, found, job, r.qi("offset", 0), null, "application");
    }

    /** A shared talent-search link's filters as a CvFilter. */
    private static Object searchFilters(Req r) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        String url = r.q("url");
        String raw = url == null ? null : java.net.URI.create(url.replace(" ", "%20")).getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) q.computeIfAbsent(ApiServer.decode(pair.substring(0, eq)), k -> new ArrayList<>())
                    .add(ApiServer.decode(pair.substring(eq + 1)));
        }
        return cvFilter(q);
    }

    /**
     * Talent-search criteria (query parameters, "[]" or not) as a CvFilter: keyword, city and radius,
     * order, target, last activity, licence, graduation years, specialization, the domains, career
     * levels and study levels (ids of the static lists) and the spoken languages ("en_4").
     */
    static Map<String, Object> cvFilter(Map<String, List<String>> query) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        query.forEach((k, v) -> q.computeIfAbsent(k.replace("[]", ""), x -> new ArrayList<>()).addAll(v));
        java.util.function.BiFunction<String, Map<String, String>, List<Object>> named = (key, list) ->
                JobApi.named(list, q.getOrDefault(key, List.of()), false);
        java.util.function.Function<String, String> one = key -> q.getOrDefault(key, List.of("")).get(0);
        String location = q.getOrDefault("location", List.of()).stream().findFirst().orElse(null);
        List<Object> languages = new ArrayList<>();
        for (String l : q.getOrDefault("spokenLanguages", List.of())) {
            String[] code = l.split("_");
            if (!Store.LANGUAGES.containsKey(code[0])) continue;
            String level = code.length > 1 ? code[1] : "";
            languages.add(map("language", code[0], "name", Store.LANGUAGES.get(code[0]),
                    "level", map("id", JobApi.parseInt(level), "name", Store.LANGUAGE_LEVELS.getOrDefault(level, ""))));
        }
        return map("keyword", String.join(" ", q.getOrDefault("keyword", List.of())),
                "location", location == null ? List.of() : List.of(location),
                "sort", q.getOrDefault("sort", List.of("relevant")).get(0), "target", q.getOrDefault("target", List.of("full")).get(0),
                "lastActivity", one.apply("lastActivity"), "specialization", one.apply("studySpecialization"),
                "driversLicense", Math.max(0, JobApi.parseInt(one.apply("driversLicense"))),
                "graduateStart", Math.max(0, JobApi.parseInt(one.apply("graduateStart"))),
                "graduateEnd", Math.max(0, JobApi.parseInt(one.apply("graduateEnd"))),
                "domains", named.apply("domains", Store.DOMAINS), "careerLevels", named.apply("careerLevels", Store.CAREER_LEVELS),
                "studyLevels", named.apply("studyLevels", Store.STUDY_LEVELS), "spokenLanguages", languages,
                "radiusInKm", Math.max(0, JobApi.parseInt(one.apply("radiusInKm"))));
    }

    /** Per-status applicant counts, with the job's likes and suggestions as two more folders. */
    private static Object stats(Req r) {
        int me = r.user().id;
        Job job = r.store.jobBySlug(r.param("jobSlug"));
        List<Talent> all = data(r).all(r.store);
        List<Object> out = new ArrayList<>();
        out.add(stat(0, "All applicants", "all", all.stream().filter(t -> t.applications.containsKey(job.id)).count()));
        STATUSES.forEach((id, label) -> out.add(stat(id, label, "status",
                all.stream().filter(t -> Integer.valueOf(id).equals(t.applications.get(job.id))).count())));
        out.add(stat(LIKES, "Liked candidates", "likes", all.stream().filter(t -> data(r).reactions(true, t.id).contains(me)).count()));
        out.add(stat(SUGGESTED, "Suggested candidates", "suggestions", all.stream().filter(t -> suits(t, job)).count()));
        return out;
    }

    private static Map<String, Object> stat(int id, String label, String type, long count) {
        return map("id", id, "nrApplications", (int) count, "label", label, "type", type, "hideNumber", false, "hide", false);
    }

    /** The candidates whose profile suits the job and who did not apply, paged by cursor. */
    private static Object suggested(Req r) {
        r.user();
        Job job = r.store.jobBySlug(r.param("jobSlug"));
        List<Talent> found = new ArrayList<>(data(r).all(r.store).stream()
                .filter(t -> suits(t, job)).toList());
        found.sort(Comparator.comparingInt((Talent t) -> -fit(t, job)).thenComparingInt(t -> t.lastActiveDays));
        String cursor = r.q("cursor");
        return page(r, found, job, cursor == null ? 0 : JobApi.parseInt(cursor), "cursor", "suggestion");
    }

    /** A suggested candidate: one who did not apply to the job, with its domain or career level or a city of it. */
    private static boolean suits(Talent t, Job job) { return fit(t, job) > 0 && !t.applications.containsKey(job.id); }

    private static int fit(Talent t, Job job) {
        return (t.domain != null && job.domains.contains(t.domain) ? 2 : 0) + (job.careerLevels.contains(t.careerLevel) ? 1 : 0)
                + (t.city != null && job.cities.contains(t.city) ? 1 : 0);
    }

    /**
     * The filters common to the search and the applicants; the two endpoints spell some keys
     * differently (camelCase against snake_case), so those keys are passed in.
     */
    private static Predicate<Talent> filters(Req r, String lastActivity, String careerLevels, String spokenLanguages, String licenseKey,
                                             String studyLevels, String radius) {
        String keyword = norm(r.q("keyword"));
        String target = r.q("target");
        List<String> fields = r.qs("queryFields");
        String location = r.q("location[]") == null ? r.q("location") : r.q("location[]");
        int radiusKm = r.qi(radius, 0);
        List<String> domains = r.qs("domains"), levels = r.qs(careerLevels), languages = r.qs(spokenLanguages), studies = r.qs(studyLevels);
        int activeDays = r.qi(lastActivity, 0);
        String specialization = norm(r.q("studySpecialization"));
        int from = r.qi("graduateStart", 0), to = r.qi("graduateEnd", 0);
        boolean license = r.qi(licenseKey, 0) == 1, video = r.qi("videoInterviewOnly", 0) == 1, present = r.qi("presentExperience", 0) == 1;
        boolean recommended = r.qi("recommendedByAgent", 0) == 1, mini = r.qi("answeredMiniInterview", 0) == 1;
        boolean applicantsOnly = r.qi("search_in_applicants", 0) == 1;
        List<Integer> mine = applicantsOnly ? CompanyJobs.of(r.store).jobsOf(r.user()).stream().map(p -> p.job.id).toList() : List.of();
        return t -> (keyword.isEmpty() || keywordScore(t, keyword, target, fields) > 0)
                && (location == null || near(t.city, location, radiusKm))
                && (domains.isEmpty() || domains.contains(t.domain))
                && (levels.isEmpty() || levels.contains(t.careerLevel))
                && (studies.isEmpty() || studies.contains(t.studyLevel))
                && languages.stream().allMatch(l -> speaks(t, l))
                && (activeDays == 0 || t.lastActiveDays <= activeDays)
                && (specialization.isEmpty() || norm(t.specialization).contains(specialization))
                && (from == 0 || t.graduateYear >= from) && (to == 0 || t.graduateYear <= to)
                && (!license || t.driversLicense) && (!video || !t.videos.isEmpty()) && (!present || t.present)
                && (!recommended || t.recommended) && (!mini || t.miniInterview)
                && (!applicantsOnly || t.applications.keySet().stream().anyMatch(mine::contains));
    }

    /**
     * How often the keyword occurs in the fields searched: the name only (target "name"), the
     * experience fields asked for (queryFields 1 title, 2 description, 3 employer, 4 skills), or
     * the whole CV.
     */
    static int keywordScore(Talent t, String keyword, String target, List<String> fields) {
        List<String> texts = new ArrayList<>();
        if ("name".equals(target)) {
            texts.add(t.name);
        } else if (!fields.isEmpty()) {
            if (fields.contains("1")) texts.add(t.title);
            if (fields.contains("2")) texts.add(t.summary);
            if (fields.contains("3")) texts.add(t.company);
            if (fields.contains("4")) texts.addAll(t.skills);
        } else {
            // Any of them may be missing (a candidate without experience has no title).
            texts.add(t.name);
            texts.add(t.title);
            texts.add(t.summary);
            texts.add(t.company);
            texts.addAll(t.skills);
            texts.add(t.specialization);
        }
        int score = 0;
        for (String text : texts) if (text != null && norm(text).contains(keyword)) score++;
        return score;
    }

    /** "en_3" is English at level 3 or better. */
    private static boolean speaks(Talent t, String wanted) {
        String[] w = wanted.split("_");
        for (String l : t.languages) {
            String[] have = l.split("_");
            if (have[0].equals(w[0]) && (w.length < 2 || JobApi.parseInt(have[1]) >= JobApi.parseInt(w[1]))) return true;
        }
        return false;
    }

    /** In the city asked for, or within the radius of it when both cities' places are known. */
    private static boolean near(String city, String location, int radiusKm) {
        if (city == null) return false;
        if (norm(city).contains(norm(location))) return true;
        double[] a = Store.CITIES.get(city), b = place(location);
        return radiusKm > 0 && a != null && b != null && km(a, b) <= radiusKm;
    }

    private static double[] place(String name) {
        for (Map.Entry<String, double[]> e : Store.CITIES.entrySet()) if (norm(e.getKey()).contains(norm(name))) return e.getValue();
        return null;
    }

    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * The orders of the sort filter: relevant (keyword hits, then the most recently active),
     * distance (from the search's origin, _lat/_lon, or its location), active (the applicants'
     * status order) and last-activity.
     */
    private static void sort(Req r, List<Talent> list, Job job) {
        String keyword = norm(r.q("keyword"));
        String location = r.q("location[]");
        double[] origin = r.q("_lat") != null && r.q("_lon") != null
                ? new double[]{Double.parseDouble(r.q("_lat")), Double.parseDouble(r.q("_lon"))}
                : location == null ? null : place(location);
        Comparator<Talent> recent = Comparator.comparingInt(t -> t.lastActiveDays);
        Comparator<Talent> order = switch (String.valueOf(r.q("sort"))) {
            case "distance" -> Comparator.comparingDouble((Talent t) -> origin == null || t.city == null || !Store.CITIES.containsKey(t.city)
                    ? Double.MAX_VALUE : km(origin, Store.CITIES.get(t.city))).thenComparing(recent);
            case "active" -> Comparator.comparingInt((Talent t) -> job == null ? 0 : List.copyOf(STATUSES.keySet()).indexOf(t.applications.get(job.id)))
                    .thenComparing(recent);
            case "last-activity" -> recent;
            default -> Comparator.comparingInt((Talent t) -> keyword.isEmpty() ? 0 : -keywordScore(t, keyword, r.q("target"), r.qs("queryFields")))
                    .thenComparing(recent);
        };
        list.sort(order);
    }

    /** A page of candidates as TalentApplicantListResumeData; cursorMode pages by "cursor". */
    private static Map<String, Object> page(Req r, List<Talent> talents, Job job, int offset, String cursorMode, String interest) {
        int limit = Math.max(1, r.qi("limit", DEFAULT_LIMIT));
        offset = Math.max(0, offset);
        List<Object> items = new ArrayList<>();
        for (Talent t : talents.subList(Math.min(offset, talents.size()), Math.min(offset + limit, talents.size()))) {
            items.add(resume(r.store, t, job, r.user, interest));
        }
        boolean more = offset + limit < talents.size();
        return map("items", items, "total", talents.size(), "page", offset / limit + 1, "pages", (talents.size() + limit - 1) / limit,
                "apiRequestId", UUID.randomUUID().toString(), "savedResumeSearch", null, "suggestions", List.of(),
                "cursor", cursorMode != null && more ? String.valueOf(offset + limit) : null);
    }

    /** A candidate as ResumeDataForList; with a job, its application to that job. Contact data stays locked until the viewer unlocks it. */
    static Map<String, Object> resume(Store store, Talent t, Job job, User viewer, String interest) {
        Integer status = job == null ? null : t.applications.get(job.id);
        Map<String, Object> application = status == null ? null : CvApi.application(store, t.user, job);
        List<String> preferences = new ArrayList<>();
        preferences.add(Store.CAREER_LEVELS.get(t.careerLevel));
        if (t.domain != null) preferences.add(Store.DOMAINS.get(t.domain));
        int me = viewer == null ? 0 : viewer.id;
        Set<Integer> likes = data(store).reactions(true, t.id);
        boolean open = viewer != null && (viewer.id == t.id || CvApi.data(store).isUnlocked(viewer, t.user));
        return map("slug", t.slug, "privateInformation", map("name", t.name, "interviewVideos", t.videos),
                "location", t.city, "imgUrl", t.picture, "application", application,
                "leadExperience", t.title == null ? null : map("title", t.title, "company", t.company),
                "preferences", preferences, "skills", t.skills, "cvCompletion", t.completion,
                "activityStatus", t.lastActiveDays <= 7 ? "active" : null, "locked", !open,
                "interest", map("type", interest, "value", interestText(interest, job)),
                "experienceSummary", t.title == null ? null : t.title + (t.company == null ? "" : ", " + t.company),
                "hasInterviewVideo", !t.videos.isEmpty(), "hasJobInterviewVideo", t.jobVideos, "videos", t.videos,
                "likedByMe", likes.contains(me), "dislikedByMe", data(store).reactions(false, t.id).contains(me), "numberOfLikes", likes.size(),
                "interviewFolder", folders(store, t, viewer));
    }

    /** The folders the viewing company put the candidate in: its statuses for its own jobs, and for the CV without a job. */
    private static List<Object> folders(Store store, Talent t, User viewer) {
        List<Object> out = new ArrayList<>();
        if (viewer != null) data(store).statuses.forEach((key, status) -> {
            String[] k = key.split(":");
            CompanyJobs.Posted own = k[1].startsWith("c") ? null : CompanyJobs.of(store).posted.get(JobApi.parseInt(k[1]));
            if (k[0].equals(String.valueOf(t.id)) && (k[1].equals("c" + viewer.id) || own != null && own.owner == viewer.id)) {
                out.add(map("jobTitle", own == null ? null : own.job.title, "jobId", own == null ? 0 : own.job.id,
                        "statusId", status, "status", STATUSES.get(status)));
            }
        });
        return out;
    }

    private static String interestText(String interest, Job job) {
        return switch (interest) {
            case "application" -> "Applied for " + job.title;
            case "like" -> "You liked this candidate";
            default -> job == null ? "Matches your search" : "Suits " + job.title;
        };
    }

    /**
     * The search's resume-search id (one per set of criteria, kept by the server), with the
     * company's alert on it when it saved one (v1/resume-search-alert/save/{id}).
     */
    private static Map<String, Object> savedSearch(Req r) {
        TreeMap<String, List<String>> criteria = new TreeMap<>(r.query);
        for (String paging : List.of("offset", "limit", "sort", "suggestions", "_lat", "_lon")) criteria.remove(paging);
        Map<String, Map<String, List<String>>> searches = data(r).searches;
        String id = searches.entrySet().stream().filter(e -> e.getValue().equals(criteria)).map(Map.Entry::getKey).findFirst().orElse(null);
        if (id == null) searches.put(id = String.valueOf(r.store.newId()), criteria);
        Store.Alert alert = r.user().resumeAlerts.get(id);
        return map("resumeSearchId", id, "resumeSearchAlertId", alert == null ? null : alert.id, "isAlertActive", alert != null && alert.active);
    }

    // Stories (v1/stories): the candidates' interview videos, the prioritised one (ps) first.

    private static Object stories(Req r) {
        List<Talent> withVideos = new ArrayList<>(data(r).all(r.store).stream().filter(t -> !t.videos.isEmpty()).toList());
        withVideos.sort(Comparator.comparingInt(t -> t.lastActiveDays));
        String first = r.q("ps");
        if (first != null) withVideos.sort(Comparator.comparing(t -> !t.slug.equals(first)));
        int offset = Math.max(0, r.qi("offset", 0)), limit = Math.max(1, r.qi("limit", DEFAULT_LIMIT));
        List<Object> items = new ArrayList<>();
        for (Talent t : withVideos.subList(Math.min(offset, withVideos.size()), Math.min(offset + limit, withVideos.size()))) {
            items.add(resume(r.store, t, null, r.user, "suggestion"));
        }
        return map("items", items, "total", withVideos.size(), "page", offset / limit + 1, "perPage", limit,
                "pages", (withVideos.size() + limit - 1) / limit);
    }

    /** A like or a dislike added or taken back; one replaces the other. Answers the story. */
    private static Object react(Req r, boolean like, boolean add) {
        int me = r.user().id;
        Talent t = data(r).bySlug(r.store, r.param("slug"));
        if (add) {
            data(r).reactions(like, t.id).add(me);
            data(r).reactions(!like, t.id).remove(me);
        } else {
            data(r).reactions(like, t.id).remove(me);
        }
        return resume(r.store, t, null, r.user, "suggestion");
    }

    static String norm(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }
}
