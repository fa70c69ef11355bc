// Stand-in for the app's backend, which can't be had: jobs of the stand-in server - search with
// keyword, location, filters, order and paging, the list variants (saved, applied, similar),
// static lists, favourites and job detail, all computed from the stored jobs.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.SavedSearch;
import ro.cyvivan.stubs.Store.User;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;

import static ro.cyvivan.stubs.Store.map;

final class JobApi {
    private static final int DEFAULT_LIMIT = 20;

    private JobApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v2/jobs", r -> search(r, true));
        s.on("GET", "v1/jobs", r -> search(r, false));
        s.on("GET", "v1/favorite-jobs", r -> page(r, userJobs(r, r.user().favorites), r.qi("offset", 0), null, null));
        s.on("GET", "v1/applied-jobs", r -> page(r, userJobs(r, r.user().applications.keySet()), r.qi("offset", 0), null, null));
        s.on("GET", "v3/jobs/similar", JobApi::similar);
        s.on("GET", "v1/resume-evaluated-jobs", r -> page(r, userJobs(r, r.user().evaluated), r.qi("offset", 0), null, null));
        s.on("GET", "v1/job-search-params", r -> jobSearch(criteria(query(r.q("url")))));
        s.on("POST", "v1/job/{slug}/favorite", r -> favorite(r, true));
        s.on("DELETE", "v1/job/{slug}/favorite", r -> favorite(r, false));
        s.on("GET", "v1/job-operation/{slug}/detail", r -> detail(r, r.store.jobBySlug(r.param("slug"))));
        s.on("GET", "v1/job-operation/{slug}/job-item", r -> jobData(r.store, r.store.jobBySlug(r.param("slug")), r.user));
        s.on("GET", "v1/job-operation/{slug}/user-detail", JobApi::userDetail);
        // static lists: GeneralData lists carry string ids, GeneralObject lists int ids
        Map<String, Map<String, String>> generalData = Map.of("career-levels", Store.CAREER_LEVELS, "employment-types", Store.EMPLOYMENT_TYPES,
                "recruiting-domains", Store.DOMAINS, "spoken-languages", Store.LANGUAGES, "spoken-language-levels", Store.LANGUAGE_LEVELS,
                "study-levels", Store.STUDY_LEVELS, "last-activities", Store.LAST_ACTIVITIES,
                "self-interview-questions", Store.SELF_INTERVIEW_QUESTIONS);
        generalData.forEach((name, list) -> s.on("GET", "v1/static-lists/" + name, r -> named(list, list.keySet(), false)));
        Map<String, Map<String, String>> generalObject = Map.of("deactivation-reasons", Store.DEACTIVATION_REASONS,
                "resume-privacy-levels", Store.PRIVACY_LEVELS, "faculties", Store.FACULTIES);
        generalObject.forEach((name, list) -> s.on("GET", "v1/static-lists/" + name, r -> named(list, list.keySet(), true)));
        s.on("GET", "supported-locales", r -> Store.LANGUAGES.entrySet().stream().map(e -> map("language", e.getKey(), "name", e.getValue())).toList());
        s.on("GET", "v1/static-lists/salary-currencies", r -> List.of("RON", "EUR", "USD"));
        s.on("GET", "v1/static-lists/benefits", r -> benefits(Store.BENEFITS.keySet()));
        s.on("GET", "searchable-benefits", r -> {
            List<Object> types = new ArrayList<>();
            Store.BENEFIT_TYPES.forEach((id, name) -> {
                List<Object> children = new ArrayList<>();
                Store.BENEFITS.forEach((b, v) -> { if (v[0].equals(id)) children.add(map("id", b, "name", v[1], "parentId", Integer.parseInt(id))); });
                types.add(map("id", Integer.parseInt(id), "name", name, "childList", children));
            });
            return types;
        });
    }

    /** The search criteria of a query: the parameters ApiService.searchJobs sends. */
    static SavedSearch criteria(Function<String, List<String>> values) {
        SavedSearch c = new SavedSearch();
        c.keyword = first(values.apply("keyword"));
        c.location = first(values.apply("location"));
        c.sort = Objects.requireNonNullElse(first(values.apply("sort")), "");
        c.careerLevels = values.apply("careerLevels");
        c.domains = values.apply("domain");
        c.employmentTypes = values.apply("employmentTypes");
        c.benefits = values.apply("benefits");
        c.spokenLanguages = values.apply("spokenLanguages");
        String remote = first(values.apply("remote"));
        c.remote = "1".equals(remote) || "true".equals(remote) ? 1 : 0;
        return c;
    }

    static boolean isEmpty(SavedSearch c) {
        return c.keyword == null && c.location == null && c.remote == 0 && c.careerLevels.isEmpty() && c.domains.isEmpty()
                && c.employmentTypes.isEmpty() && c.benefits.isEmpty() && c.spokenLanguages.isEmpty();
    }

    /** GET v2/jobs (cursor paging) and GET v1/jobs (offset paging). */
    private static Object search(Req r, boolean cursorPaging) {
        SavedSearch c = criteria(r::qs);
        String savedId = r.q("jobSearchId");
        if (r.user != null && savedId != null && isEmpty(c)) {
            SavedSearch saved = r.user.searches.get(parseInt(savedId));
            if (saved != null) c = saved;
        }
        List<Job> found = new ArrayList<>();
        for (Job j : r.store.jobs.values()) if (j.state.equals("active") && matches(j, c)) found.add(j);
        found.sort(order(c, parseDouble(r.q("_lat")), parseDouble(r.q("_lon"))));
        SavedSearch saved = isEmpty(c) ? null : r.user == null ? AlertApi.saveGuestSearch(r.store, c) : AlertApi.saveSearch(r.user, c);
        if (r.user != null && c.keyword != null) KeywordApi.remember(r.user, c.keyword);
        int offset = cursorPaging ? parseInt(Objects.requireNonNullElse(r.q("cursor"), "0")) : r.qi("offset", 0);
        return page(r, found, offset, saved, cursorPaging ? "cursor" : null);
    }

    /** A JobListResult page of the given jobs. */
    private static Map<String, Object> page(Req r, List<Job> jobs, int offset, SavedSearch saved, String cursorMode) {
        int limit = Math.max(1, r.qi("limit", DEFAULT_LIMIT));
        offset = Math.max(0, offset);
        List<Object> items = new ArrayList<>();
        for (Job j : jobs.subList(Math.min(offset, jobs.size()), Math.min(offset + limit, jobs.size()))) {
            // With the job's interview questions the user has not answered (an applicant's card offers them).
            Map<String, Object> item = jobData(r.store, j, r.user);
            item.put("unansweredJobInterviewQuestions", InterviewApi.unanswered(r.store, r.user, j));
            items.add(item);
        }
        boolean more = offset + limit < jobs.size();
        Store.Alert alert = saved == null || r.user == null ? null : r.user.alerts.values().stream().filter(a -> a.searchId == saved.id).findFirst().orElse(null);
        return map("items", items, "total", jobs.size(), "page", offset / limit + 1, "pages", (jobs.size() + limit - 1) / limit,
                "nextCursor", cursorMode != null && more ? String.valueOf(offset + limit) : null,
                "searchId", saved == null ? null : String.valueOf(saved.id), "apiRequestId", UUID.randomUUID().toString(),
                "jobSearchAlertExists", alert != null, "jobSearchAlertAdmin", alert != null && alert.admin);
    }

    private static List<Job> userJobs(Req r, java.util.Collection<Integer> ids) {
        List<Job> out = new ArrayList<>();
        for (Integer id : ids) if (r.store.jobs.containsKey(id)) out.add(r.store.jobs.get(id));
        Collections.reverse(out); // newest first
        return out;
    }

    static boolean matches(Job j, SavedSearch c) {
        if (c.keyword != null && score(j, c.keyword) == 0) return false;
        if (c.location != null && j.cities.stream().noneMatch(city -> norm(city).contains(norm(c.location)))) return false;
        if (c.remote == 1 && !j.remote) return false;
        return anyOf(j.careerLevels, c.careerLevels) && anyOf(j.domains, c.domains) && anyOf(j.employmentTypes, c.employmentTypes)
                && anyOf(j.spokenLanguages, c.spokenLanguages)
                && j.benefits.stream().map(String::valueOf).toList().containsAll(c.benefits);
    }

    /** Relevance to a keyword: every word must occur; words in the title count double. 0 = no match. */
    private static int score(Job j, String keyword) {
        String title = norm(j.title), rest = norm(j.description + " " + j.company.name() + " "
                + j.domains.stream().map(Store.DOMAINS::get).toList());
        int score = 0;
        for (String word : norm(keyword).split("\\s+")) {
            if (word.isEmpty()) continue;
            if (title.contains(word)) score += 2;
            else if (rest.contains(word)) score += 1;
            else return 0;
        }
        return Math.max(score, 1);
    }

    private static Comparator<Job> order(SavedSearch c, Double lat, Double lon) {
        Comparator<Job> recent = Comparator.comparing((Job j) -> j.createdAt).reversed();
        return switch (c.sort) {
            case "recent" -> recent;
            case "salary" -> Comparator.comparingInt((Job j) -> j.salaryMax).reversed().thenComparing(recent);
            case "distance" -> lat == null || lon == null ? recent
                    : Comparator.comparingDouble((Job j) -> distance(j, lat, lon)).thenComparing(recent);
            default -> c.keyword == null ? recent : Comparator.comparingInt((Job j) -> -score(j, c.keyword)).thenComparing(recent);
        };
    }

    private static double distance(Job j, double lat, double lon) {
        double best = Double.MAX_VALUE;
        for (String city : j.cities) {
            double[] p = Store.CITIES.get(city);
            if (p != null) best = Math.min(best, Math.hypot(p[0] - lat, (p[1] - lon) * Math.cos(Math.toRadians(lat))));
        }
        return best;
    }

    /** GET v3/jobs/similar: jobs sharing domain, career level or city, the closest first. */
    private static Object similar(Req r) {
        Job base = r.store.jobBySlug(Objects.requireNonNullElse(r.q("jobSlug"), ""));
        Map<Job, Integer> scores = new LinkedHashMap<>();
        for (Job j : r.store.jobs.values()) {
            int score = 2 * overlap(j.domains, base.domains) + overlap(j.careerLevels, base.careerLevels) + overlap(j.cities, base.cities);
            if (j != base && score > 0 && j.state.equals("active")) scores.put(j, score);
        }
        List<Job> found = new ArrayList<>(scores.keySet());
        found.sort(Comparator.comparingInt((Job j) -> -scores.get(j)).thenComparing((Job j) -> j.createdAt, Comparator.reverseOrder()));
        return page(r, found, r.qi("offset", 0), null, null);
    }

    private static Object favorite(Req r, boolean save) {
        User u = r.user();
        Job j = r.store.jobBySlug(r.param("slug"));
        if (save) u.favorites.add(j.id); else u.favorites.remove(j.id);
        return map("id", j.id);
    }

    private static Object userDetail(Req r) {
        Job j = r.store.jobBySlug(r.param("slug"));
        User u = r.user;
        // A company's own job takes none of a candidate's actions.
        CompanyJobs.Posted own = CompanyJobs.of(r.store).posted.get(j.id);
        boolean owner = u != null && own != null && own.owner == u.id;
        return map("liked", u != null && u.favorites.contains(j.id), "disliked", false,
                "applied", u != null && u.applications.containsKey(j.id), "appliedAt", u == null ? null : u.applications.get(j.id),
                "applicationViewedAt", viewedAt(r.store, j, u), "spokenLanguages", languages(j, r), "escoSkills", skills(j),
                "userActionsGranted", u != null && !owner, "applyGranted", !owner && (u == null || !u.applications.containsKey(j.id)),
                "evaluation", EvaluationApi.stored(r.store, u, j), "unansweredJobInterviewQuestions", InterviewApi.unanswered(r.store, u, j));
    }

    /** When the job's company opened the user's application (null when it did not, or there is none). */
    private static String viewedAt(Store store, Job j, User u) {
        return u == null || !u.applications.containsKey(j.id) ? null : TalentApi.viewedAt(store, u, j);
    }

    /** JobData: one job as a list item, with the user's own flags. */
    static Map<String, Object> jobData(Store store, Job j, User u) {
        return map("id", j.id, "slug", j.slug, "title", j.title, "rating", j.company.rating(),
                "locations", j.cities.stream().map(city -> map("prefLabel", city, "name", city,
                        "latitude", Store.CITIES.containsKey(city) ? (Object) Store.CITIES.get(city)[0] : null,
                        "longitude", Store.CITIES.containsKey(city) ? (Object) Store.CITIES.get(city)[1] : null)).toList(),
                "companyName", j.company.name(), "companyLogo", WorkplaceApi.logo(store, j.company), "salary", salary(j), "estimatedSalary", JobPostApi.estimate(store, j),
                "applications", store.applicants(j).size(), "appliedAt", u == null ? null : u.applications.get(j.id),
                "applicationViewedAt", viewedAt(store, j, u),
                "liked", u != null && u.favorites.contains(j.id), "disliked", false, "responsive", true,
                "premium", CompanyJobs.premium(store, j), "highlighted", CompanyJobs.premium(store, j), "applicationType", 1, "autoApply", false,
                "ownApplyUrl", j.ownApplyUrl, "active", j.state.equals("active"), "selected", false, "state", j.state);
    }

    /** JobDetail; each call counts as a view. */
    private static Object detail(Req r, Job j) {
        Store store = r.store;
        j.views++;
        Map<String, List<Object>> byType = new LinkedHashMap<>();
        for (Object b : benefits(j.benefits)) byType.computeIfAbsent(String.valueOf(((Map<?, ?>) b).get("typeId")), k -> new ArrayList<>()).add(b);
        List<Object> benefitGroups = new ArrayList<>();
        byType.forEach((type, list) -> benefitGroups.add(map("type", Integer.parseInt(type), "benefits", list)));
        Store.Company c = j.company;
        return map("jobId", j.id, "title", j.title, "slug", j.slug,
                "locations", j.cities.stream().map(city -> map("name", city, "slug", Store.slugify(city))).toList(),
                "employmentTypes", j.employmentTypes.stream().map(Store.EMPLOYMENT_TYPES::get).toList(), "remote", j.remote,
                "partialRemote", j.partialRemote, "relocation", j.relocation, "salary", salary(j),
                "estimatedSalary", JobPostApi.estimate(store, j),
                "employer", map("employerName", c.name(), "employerId", c.id(), "slug", c.slug(), "confidential", false, "employerLogo", WorkplaceApi.logo(store, c),
                        "rating", c.rating(), "description", c.description(), "responsive", true, "premium", CompanyJobs.premium(store, c), "showRating", true),
                "vacancies", j.vacancies, "totalViews", j.views,
                "workplace", map("name", c.name(), "slug", c.slug(), "rating", c.rating(), "description", c.description(), "logoUrl", WorkplaceApi.logo(store, c),
                        "responsive", true, "premium", CompanyJobs.premium(store, c), "showRating", true),
                "description", j.description, "benefits", benefitGroups, "salaryConfidential", j.salaryConfidential,
                "careerLevels", j.careerLevels.stream().map(id -> map("name", Store.CAREER_LEVELS.get(id), "slug", id)).toList(),
                "escoSkills", skills(j), "highlighted", CompanyJobs.premium(store, j), "active", j.state.equals("active"), "applicationType", 1,
                "spokenLanguages", languages(j, r), "hasOwnApplyUrl", j.ownApplyUrl != null, "ownApplyUrl", j.ownApplyUrl, "shareUrl", "jobs/" + j.slug, "state", j.state);
    }

    /** JobSearch: the app's form of saved search criteria. */
    static Map<String, Object> jobSearch(SavedSearch c) {
        return map("keyword", c.keyword, "location", c.location == null ? List.of() : List.of(c.location),
                "careerLevels", named(Store.CAREER_LEVELS, c.careerLevels, false), "domain", named(Store.DOMAINS, c.domains, false),
                "employmentType", named(Store.EMPLOYMENT_TYPES, c.employmentTypes, false),
                "benefits", c.benefits.stream().filter(id -> Store.BENEFITS.containsKey(parseInt(id)))
                        .map(id -> map("id", parseInt(id), "name", Store.BENEFITS.get(parseInt(id))[1], "selected", true)).toList(),
                "spokenLanguages", named(Store.LANGUAGES, c.spokenLanguages, false), "remote", c.remote, "filter", "",
                "sort", c.sort, "radiusInKm", 0);
    }

    /** A title for a saved search, e.g. "java, Bucuresti, Senior". */
    static String title(SavedSearch c) {
        List<String> parts = new ArrayList<>();
        if (c.keyword != null) parts.add(c.keyword);
        if (c.location != null) parts.add(c.location);
        c.careerLevels.forEach(id -> parts.add(Store.CAREER_LEVELS.getOrDefault(id, id)));
        c.domains.forEach(id -> parts.add(Store.DOMAINS.getOrDefault(id, id)));
        c.employmentTypes.forEach(id -> parts.add(Store.EMPLOYMENT_TYPES.getOrDefault(id, id)));
        if (c.remote == 1) parts.add("Remote");
        return parts.isEmpty() ? "All jobs" : String.join(", ", parts);
    }

    /** [{id, name}] of the given ids of a static list (int ids for GeneralObject lists). */
    static List<Object> named(Map<String, String> list, java.util.Collection<String> ids, boolean intIds) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) if (list.containsKey(id)) out.add(map("id", intIds ? Integer.valueOf(id) : id, "name", list.get(id)));
        return out;
    }

    private static List<Object> benefits(java.util.Collection<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (Integer id : ids) {
            String[] b = Store.BENEFITS.get(id);
            out.add(map("id", id, "name", b[1], "typeId", Integer.parseInt(b[0]), "type", Store.BENEFIT_TYPES.get(b[0])));
        }
        return out;
    }

    /** The job's languages with the level asked in each (none when the job names none); matched: the signed-in user's CV has it. */
    private static List<Object> languages(Job j, Req r) {
        Map<String, String> known = r.user == null ? Map.of() : ApplyApi.data(r.store).of(r.user).languages;
        return j.spokenLanguages.stream().map(id -> {
            String level = j.languageLevels.get(id);
            return (Object) map("name", Store.LANGUAGES.get(id), "shortName", id, "level", level == null ? null : Integer.valueOf(level),
                    "levelName", Store.LANGUAGE_LEVELS.get(level), "matched", known.containsKey(id));
        }).toList();
    }

    /** The skills the job asks for (EscoSkill). */
    private static List<Object> skills(Job j) {
        List<Object> out = new ArrayList<>();
        j.skills.forEach((id, label) -> out.add(map("id", id, "preferredLabel", label)));
        return out;
    }

    /** The salary text; a job without a salary, or a confidential one, has none. */
    static String salary(Job j) { return j.salaryMax == 0 || j.salaryConfidential ? null : j.salaryMin + " - " + j.salaryMax + " RON"; }

    private static int overlap(List<String> a, List<String> b) { return (int) a.stream().filter(b::contains).count(); }

    private static boolean anyOf(List<String> have, List<String> wanted) {
        return wanted.isEmpty() || wanted.stream().anyMatch(have::contains);
    }

    /** The query of a full or relative URL, as a lookup of (possibly "[]"-suffixed) parameters. */
    private static Function<String, List<String>> query(String url) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        String raw = url == null ? null : URI.create(url.replace(" ", "%20")).getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) q.computeIfAbsent(ApiServer.decode(pair.substring(0, eq)).replace("[]", ""), k -> new ArrayList<>())
                    .add(ApiServer.decode(pair.substring(eq + 1)));
        }
        return name -> q.getOrDefault(name, List.of());
    }

    private static String first(List<String> values) {
        return values.isEmpty() || values.get(0).isBlank() ? null : values.get(0).trim();
    }

    private static String norm(String s) { return s.toLowerCase(Locale.ROOT); }

    static int parseInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException | NullPointerException e) { return -1; }
    }

    private static Double parseDouble(String s) {
        try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { return null; }
    }
}
