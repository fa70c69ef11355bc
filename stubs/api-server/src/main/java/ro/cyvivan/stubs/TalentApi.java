// Stand-in for the app's backend, which can't be had: the company's talent side of the stand-in
// server - talent search with its filters and orders, a job's applicants (with their per-status
// counts), liked and suggested candidates, the candidates' video stories with likes and
// dislikes, and a user's videos, all computed from the candidates it keeps (seeded at start, plus
// every candidate account).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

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

import static ro.cyvivan.stubs.Store.map;

final class TalentApi {
    private static final int DEFAULT_LIMIT = 10;
    /** Application statuses a company moves applicants through (CvStatusHelper's codes), 1 new. */
    static final Map<Integer, String> STATUSES = new LinkedHashMap<>();
    /** The applicant-stats entries that open the job's likes (-1) and suggestions (-2). */
    static final int LIKES = -1, SUGGESTED = -2;

    static {
        STATUSES.put(1, "New");
        STATUSES.put(2, "Viewed");
        STATUSES.put(3, "Interview");
        STATUSES.put(21, "Shortlisted");
        STATUSES.put(22, "Hired");
        STATUSES.put(4, "Rejected");
    }

    /** A candidate the companies can find: a seeded one, or the view of a candidate account. */
    static final class Talent {
        int id, graduateYear, lastActiveDays;
        String slug, name, title, company, city, careerLevel, domain, studyLevel, specialization = "", summary = "";
        List<String> languages = List.of(), skills = List.of();
        boolean driversLicense, recommended, miniInterview;
        final List<Map<String, Object>> videos = new ArrayList<>();
        /** Job id -> application status, and the company users who liked or disliked the story. */
        final Map<Integer, Integer> applications = new LinkedHashMap<>();
        final Set<Integer> likedBy = new LinkedHashSet<>(), dislikedBy = new LinkedHashSet<>();
    }

    /** This part's data in a server: the seeded candidates, the account views and the searches. */
    static final class Data {
        final List<Talent> seeded = new ArrayList<>();
        final Map<Integer, Talent> accounts = new LinkedHashMap<>();
        /** A search's criteria (its normalised query) -> its resume-search id. */
        final Map<String, String> searchIds = new LinkedHashMap<>();

        Data(Store store) {
            List<Job> jobs = new ArrayList<>(store.jobs.values());
            seed(store, "Maria Popescu", "Java Developer", "Acme Software", "Cluj-Napoca", "3", "1", "2", "Computer Science", 2016, 2,
                    List.of("en_4", "ro_5"), List.of("Java", "Kotlin", "SQL"), true, true, false, jobs.get(0), 1, jobs.get(1), 21);
            seed(store, "Andrei Ionescu", "Android Developer", null, "Bucuresti", "2", "1", "2", "Computer Science", 2021, 1,
                    List.of("en_3", "ro_5"), List.of("Kotlin", "Compose", "Android"), false, false, true, jobs.get(1), 1);
            seed(store, "Elena Dumitru", "Account Manager", "Northwind Logistics", "Bucuresti", "4", "2", "3", "Economics", 2012, 20,
                    List.of("en_4", "fr_3", "ro_5"), List.of("Sales", "Negotiation"), true, false, false, jobs.get(2), 3);
            seed(store, "Radu Georgescu", "Warehouse Supervisor", "Northwind Logistics", "Timisoara", "5", "5", "1", "", 2008, 60,
                    List.of("ro_5", "de_2"), List.of("Logistics", "Team leading"), true, false, false, jobs.get(3), 1);
            seed(store, "Ioana Marin", "Nurse", "Healthy Clinic", "Iasi", "3", "4", "2", "Medicine", 2015, 5,
                    List.of("ro_5", "en_2"), List.of("Patient care", "First aid"), false, true, true);
            seed(store, "Mihai Stan", "Financial Analyst", null, "Cluj-Napoca", "2", "3", "3", "Economics", 2019, 3,
                    List.of("en_5", "ro_5"), List.of("Excel", "Reporting", "SQL"), true, false, false, jobs.get(5), 2);
        }

        private void seed(Store store, String name, String title, String company, String city, String level, String domain,
                          String study, String specialization, int graduated, int lastActive, List<String> languages,
                          List<String> skills, boolean license, boolean video, boolean recommended, Object... applications) {
            Talent t = new Talent();
            t.id = store.newId();
            t.slug = Store.slugify(name) + "-" + t.id;
            t.name = name;
            t.title = title;
            t.company = company;
            t.city = city;
            t.careerLevel = level;
            t.domain = domain;
            t.studyLevel = study;
            t.specialization = specialization;
            t.graduateYear = graduated;
            t.lastActiveDays = lastActive;
            t.languages = languages;
            t.skills = skills;
            t.driversLicense = license;
            t.recommended = recommended;
            t.summary = title + (company == null ? "" : " at " + company) + "; " + String.join(", ", skills) + ".";
            if (video) {
                int i = 0;
                for (String q : Store.SELF_INTERVIEW_QUESTIONS.values()) {
                    if (i++ == 2) break;
                    t.videos.add(map("id", t.slug + "-video-" + i, "name", q, "question", q, "questionId", String.valueOf(i),
                            "url", "videos/" + t.slug + "-" + i + ".mp4", "thumbnailUrl", null, "hidden", false, "userSlug", t.slug,
                            "jobSlug", null, "jobTitle", null, "streams", List.of()));
                }
            }
            for (int i = 0; i < applications.length; i += 2) t.applications.put(((Job) applications[i]).id, (Integer) applications[i + 1]);
            seeded.add(t);
        }

        /** Every candidate: the seeded ones, then the candidate accounts (each seen as a talent). */
        List<Talent> all(Store store) {
            List<Talent> out = new ArrayList<>(seeded);
            for (User u : store.users.values()) {
                if (!"USER".equals(u.role) || u.deactivated) continue;
                Talent t = accounts.computeIfAbsent(u.id, id -> new Talent());
                t.id = u.id;
                t.slug = u.slug();
                t.name = u.fullName().isEmpty() ? u.email : u.fullName();
                for (Integer job : u.applications.keySet()) t.applications.putIfAbsent(job, 1);
                out.add(t);
            }
            return out;
        }

        Talent bySlug(Store store, String slug) {
            for (Talent t : all(store)) if (t.slug.equals(slug)) return t;
            throw new ApiException(404, "Candidate not found.");
        }
    }

    private TalentApi() { }

    static Data data(Req r) { return r.store.part(Data.class, () -> new Data(r.store)); }

    static void register(ApiServer s) {
        s.on("GET", "v3/talent-search", TalentApi::search);
        s.on("GET", "v1/talent-search/filters", TalentApi::searchFilters);
        s.on("GET", "v3/{jobSlug}/applicants", TalentApi::applicants);
        s.on("GET", "v3/{jobSlug}/applicant-stats", TalentApi::stats);
        s.on("GET", "v3/{jobSlug}/favorite-candidates", r -> {
            Job job = r.store.jobBySlug(r.param("jobSlug"));
            int me = r.user().id;
            List<Talent> liked = data(r).all(r.store).stream().filter(t -> t.likedBy.contains(me)).toList();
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

    /**
     * A shared talent-search link's filters as a CvFilter: its keyword, city, order, target, last
     * activity, and its domains, career levels and study levels (ids of the static lists).
     */
    private static Object searchFilters(Req r) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        String url = r.q("url");
        String raw = url == null ? null : java.net.URI.create(url.replace(" ", "%20")).getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) q.computeIfAbsent(ApiServer.decode(pair.substring(0, eq)).replace("[]", ""), k -> new ArrayList<>())
                    .add(ApiServer.decode(pair.substring(eq + 1)));
        }
        java.util.function.BiFunction<String, Map<String, String>, List<Object>> named = (key, list) ->
                JobApi.named(list, q.getOrDefault(key, List.of()), false);
        String location = q.getOrDefault("location", List.of()).stream().findFirst().orElse(null);
        return map("keyword", String.join(" ", q.getOrDefault("keyword", List.of())),
                "location", location == null ? List.of() : List.of(location),
                "sort", q.getOrDefault("sort", List.of("relevant")).get(0), "target", q.getOrDefault("target", List.of("full")).get(0),
                "lastActivity", q.getOrDefault("lastActivity", List.of("")).get(0),
                "domains", named.apply("domains", Store.DOMAINS), "careerLevels", named.apply("careerLevels", Store.CAREER_LEVELS),
                "studyLevels", named.apply("studyLevels", Store.STUDY_LEVELS), "radiusInKm", 30);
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
        out.add(stat(LIKES, "Liked candidates", "likes", all.stream().filter(t -> t.likedBy.contains(me)).count()));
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
                .filter(t -> suits(t, job) && !t.applications.containsKey(job.id)).toList());
        found.sort(Comparator.comparingInt((Talent t) -> -fit(t, job)).thenComparingInt(t -> t.lastActiveDays));
        String cursor = r.q("cursor");
        return page(r, found, job, cursor == null ? 0 : JobApi.parseInt(cursor), "cursor", "suggestion");
    }

    /** A candidate suits a job when the domain or the career level matches or they share a city. */
    private static boolean suits(Talent t, Job job) { return fit(t, job) > 0; }

    private static int fit(Talent t, Job job) {
        return (job.domains.contains(t.domain) ? 2 : 0) + (job.careerLevels.contains(t.careerLevel) ? 1 : 0) + (job.cities.contains(t.city) ? 1 : 0);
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
        return t -> (keyword.isEmpty() || keywordScore(t, keyword, target, fields) > 0)
                && (location == null || near(t.city, location, radiusKm))
                && (domains.isEmpty() || domains.contains(t.domain))
                && (levels.isEmpty() || levels.contains(t.careerLevel))
                && (studies.isEmpty() || studies.contains(t.studyLevel))
                && languages.stream().allMatch(l -> speaks(t, l))
                && (activeDays == 0 || t.lastActiveDays <= activeDays)
                && (specialization.isEmpty() || norm(t.specialization).contains(specialization))
                && (from == 0 || t.graduateYear >= from) && (to == 0 || t.graduateYear <= to)
                && (!license || t.driversLicense) && (!video || !t.videos.isEmpty()) && (!present || t.company != null)
                && (!recommended || t.recommended) && (!mini || t.miniInterview)
                && (!applicantsOnly || !t.applications.isEmpty());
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
            texts.addAll(List.of(t.name, t.title, t.summary));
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
            case "distance" -> Comparator.comparingDouble((Talent t) -> origin == null || !Store.CITIES.containsKey(t.city)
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
            items.add(resume(t, job, r.user, interest));
        }
        boolean more = offset + limit < talents.size();
        return map("items", items, "total", talents.size(), "page", offset / limit + 1, "pages", (talents.size() + limit - 1) / limit,
                "apiRequestId", UUID.randomUUID().toString(), "savedResumeSearch", null, "suggestions", List.of(),
                "cursor", cursorMode != null && more ? String.valueOf(offset + limit) : null);
    }

    /** A candidate as ResumeDataForList; with a job, its application to that job. */
    static Map<String, Object> resume(Talent t, Job job, User viewer, String interest) {
        Integer status = job == null ? null : t.applications.get(job.id);
        Map<String, Object> application = status == null ? null
                : map("jobTitle", job.title, "status", STATUSES.get(status), "statusId", status, "evaluation", null);
        List<String> preferences = new ArrayList<>();
        if (t.careerLevel != null) preferences.add(Store.CAREER_LEVELS.get(t.careerLevel));
        if (t.domain != null) preferences.add(Store.DOMAINS.get(t.domain));
        int me = viewer == null ? 0 : viewer.id;
        return map("slug", t.slug, "privateInformation", map("name", t.name, "interviewVideos", t.videos),
                "location", t.city, "imgUrl", null, "application", application,
                "leadExperience", t.title == null ? null : map("title", t.title, "company", t.company),
                "preferences", preferences, "skills", t.skills, "cvCompletion", t.title == null ? 40 : 100,
                "activityStatus", t.lastActiveDays <= 7 ? "active" : null, "locked", false,
                "interest", map("type", interest, "value", interestText(interest, job)),
                "experienceSummary", t.title == null ? null : t.title + (t.company == null ? "" : ", " + t.company),
                "hasInterviewVideo", !t.videos.isEmpty(), "hasJobInterviewVideo", false, "videos", t.videos,
                "likedByMe", t.likedBy.contains(me), "dislikedByMe", t.dislikedBy.contains(me), "numberOfLikes", t.likedBy.size());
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
        Data d = data(r);
        String id = d.searchIds.computeIfAbsent(criteria.toString(), k -> String.valueOf(r.store.newId()));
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
            items.add(resume(t, null, r.user, "suggestion"));
        }
        return map("items", items, "total", withVideos.size(), "page", offset / limit + 1, "perPage", limit,
                "pages", (withVideos.size() + limit - 1) / limit);
    }

    /** A like or a dislike added or taken back; one replaces the other. Answers the story. */
    private static Object react(Req r, boolean like, boolean add) {
        int me = r.user().id;
        Talent t = data(r).bySlug(r.store, r.param("slug"));
        Set<Integer> set = like ? t.likedBy : t.dislikedBy;
        if (add) {
            set.add(me);
            (like ? t.dislikedBy : t.likedBy).remove(me);
        } else {
            set.remove(me);
        }
        return resume(t, null, r.user, "suggestion");
    }

    static String norm(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }
}
