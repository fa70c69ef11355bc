// Stand-in for the app's backend, which can't be had: a company's view of candidates' CVs (the
// stored résumé with its interview videos, its price and lock, the candidate's status for a job and
// application to it with its evaluation, the company's comments, the candidates whose CVs share the
// most with it), the company's account status, and the unlocks, which take the CV's price in
// credits from the company's wallet once per candidate (its package's monthly unlocks cost nothing).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static ro.cyvivan.stubs.Store.map;

public final class CvApi {
    /** What unlocking a CV's contact data costs, and its price before the discount. */
    static final int PRICE = 5, FULL_PRICE = 10;
    /** The statuses a company moves a candidate to from the CV (TalentApi.STATUSES' codes). */
    static final List<Integer> OPERATIONS = List.of(21, 3, 23, 22, 4);

    /** Per server: what each company has unlocked and its comments (the statuses are TalentApi's one table). */
    public static final class Data {
        public final Map<Integer, Set<Integer>> unlocked = new LinkedHashMap<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();

        boolean isUnlocked(User company, User candidate) {
            return unlocked.getOrDefault(company.id, Set.of()).contains(candidate.id);
        }
    }

    private CvApi() { }

    public static Data data(Store store) { return store.part(Data.class, Data::new); }

    static void register(ApiServer s) {
        // The account is "expired" while an order of its wallet is unpaid (the CV then names the order).
        s.on("GET", "v1/company/get-status", r -> {
            List<Object> unpaid = Wallets.of(r.store).of(r.user()).orders.stream().filter(o -> "unpaid".equals(o.get("status")))
                    .map(o -> o.get("id")).toList();
            return map("orderInfo", map("type", unpaid.isEmpty() ? "active" : "expired", "orders", unpaid),
                    "premiumInfo", map("hasSubscription", SubscriptionApi.data(r.store).current.containsKey(r.user.id)));
        });
        s.on("GET", "v2/user-resume-detail/{userSlug}", r -> resume(r, candidate(r, r.param("userSlug")), null));
        s.on("GET", "v2/job/{jobSlug}/user-resume-detail/{slug}", r -> resume(r, candidate(r, r.param("slug")), r.param("jobSlug")));
        s.on("GET", "v1/{slug}/similar-users", r -> {
            User me = candidate(r, r.param("slug"));
            List<Set<String>> mine = traits(r.store, me);
            Map<User, Integer> scores = new LinkedHashMap<>();
            for (User u : r.store.users.values()) {
                if (u == me || !"USER".equals(u.role) || u.deactivated) continue;
                List<Set<String>> theirs = traits(r.store, u);
                int score = 0;
                for (int i = 0; i < mine.size(); i++) {
                    for (String t : theirs.get(i)) if (mine.get(i).contains(t)) score += TRAIT_WEIGHTS[i];
                }
                if (score > 0) scores.put(u, score);
            }
            List<User> ranked = new ArrayList<>(scores.keySet());
            ranked.sort(Comparator.comparingInt(u -> -scores.get(u)));
            int offset = Math.max(0, r.qi("offset", 0)), limit = Math.max(1, r.qi("limit", 10));
            List<Object> out = new ArrayList<>();
            // Each as the talent lists show a candidate (ResumeDataForList).
            for (User u : ranked.subList(Math.min(offset, ranked.size()), Math.min(offset + limit, ranked.size()))) {
                out.add(TalentApi.resume(r.store, TalentApi.talent(r.store, TalentApi.data(r.store), u), null, r.user, "suggestion"));
            }
            return out;
        });
        s.on("GET", "v1/resume-operation/{userSlug}/price", r -> {
            candidate(r, r.param("userSlug"));
            return map("price", price(r), "fullPrice", FULL_PRICE);
        });
        s.on("GET", "v1/resume-operation/get-operation-job", r -> {
            r.user();
            String slug = r.q("jobSlug");
            return slug == null ? map("jobId", 0, "jobSlug", null, "title", null) : operationJob(r.store.jobBySlug(slug));
        });
        s.on("GET", "v1/job-operation/select-job", r -> {
            String term = r.q("term");
            List<Object> out = new ArrayList<>();
            for (CompanyJobs.Posted p : CompanyJobs.of(r.store).jobsOf(r.user())) {
                // Only the company's active jobs: not its drafts, nor the suspended ones.
                if (p.job.state.equals("active") && (term == null || p.job.title.toLowerCase().contains(term.toLowerCase()))) out.add(operationJob(p.job));
            }
            return out;
        });
        s.on("GET", "v1/available-resume-operations/{slug}", r -> {
            User c = candidate(r, r.param("slug"));
            int status = status(r, c, r.q("jobSlug"));
            List<Object> operations = new ArrayList<>();
            for (int next : OPERATIONS) {
                if (next != status) operations.add(map("name", TalentApi.STATUSES.get(next), "type", "status", "operationId", String.valueOf(next), "active", true));
            }
            return map("currentStatus", map("id", String.valueOf(status), "name", TalentApi.STATUSES.get(status)), "availableOperations", operations);
        });
        s.on("POST", "v2/resume-operation/{userSlug}/status/{status}", r -> {
            User c = candidate(r, r.param("userSlug"));
            int status = JobApi.parseInt(r.param("status"));
            if (!OPERATIONS.contains(status)) throw new ApiException(400, "Unknown status.");
            String jobSlug = r.str("jobSlug");
            TalentApi.setStatus(r.store, c, job(r, jobSlug), r.user, status);
            return map("jobId", r.body.path("jobId").asInt(), "jobSlug", jobSlug, "title", r.str("title"));
        });
        for (String what : List.of("contact", "message", "download")) {
            s.on("POST", "v2/resume-operation/{userSlug}/check-unlock/" + what, r -> {
                unlock(r, candidate(r, r.param("userSlug")));
                return map("jobId", r.body.path("jobId").asInt(), "jobSlug", r.str("jobSlug"), "title", r.str("title"));
            });
        }
        s.on("GET", "v1/user-resume-comments/{userSlug}", r -> {
            User c = candidate(r, r.param("userSlug"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : data(r.store).comments) {
                if (m.get("candidate").equals(c.id) && m.get("company").equals(r.user.id)) out.add(comment(m));
            }
            return out;
        });
        s.on("POST", "v1/resume-operation/{userId}/add-comment", r -> {
            User c = r.store.users.get(JobApi.parseInt(r.param("userId")));
            if (c == null || !"USER".equals(c.role)) throw new ApiException(404, "Candidate not found.");
            String body = commentBody(r);
            data(r.store).comments.add(0, map("id", r.store.newId(), "candidate", c.id, "company", r.user().id,
                    "ownerName", r.user.fullName().isEmpty() ? r.user.email : r.user.fullName(), "commentBody", body, "createdAt", Store.now()));
            return null;
        });
        s.on("PUT", "v1/resume-operation/{commentId}/comment", r -> {
            String body = commentBody(r);
            ownComment(r).put("commentBody", body);
            return null;
        });
        s.on("DELETE", "v1/resume-operation/{commentId}/comment", r -> {
            data(r.store).comments.remove(ownComment(r));
            return null;
        });
    }

    /** A candidate account by its slug ("user-ID"); only a company, or the candidate themself, may look. */
    static User candidate(Req r, String slug) {
        if (!"COMPANY".equals(r.user().role) && !r.user().slug().equals(slug)) throw new ApiException(403, "Only companies see candidates' CVs.");
        for (User u : r.store.users.values()) {
            if (u.slug().equals(slug) && "USER".equals(u.role) && !u.deactivated) return u;
        }
        throw new ApiException(404, "Candidate not found.");
    }

    /** Takes the CV's price from the company's wallet (none for an unlock its package includes), once: later unlocks of the same candidate are free. */
    static void unlock(Req r, User candidate) {
        Data d = data(r.store);
        if (d.isUnlocked(r.user, candidate)) return;
        if (!SubscriptionApi.includedUnlock(r.store, r.user, true)) Wallets.of(r.store).charge(r.store, r.user, PRICE, "CV unlock: " + candidate.fullName(), "unlock");
        d.unlocked.computeIfAbsent(r.user.id, k -> new LinkedHashSet<>()).add(candidate.id);
    }

    /** What the company's next unlock costs: nothing while its package includes one this month. */
    static int price(Req r) {
        return SubscriptionApi.includedUnlock(r.store, r.user(), false) ? 0 : PRICE;
    }

    /** What a shared job title, location, or other trait (domain, skill, preference) weighs in similar-users. */
    private static final int[] TRAIT_WEIGHTS = {3, 2, 1};

    /** A candidate's CV traits, lower-cased: job titles, location, and the rest (domain, skills, preferences). */
    private static List<Set<String>> traits(Store store, User c) {
        Resumes.Resume own = ResumeApi.data(store).of(c);
        TalentApi.Talent t = TalentApi.talent(store, TalentApi.data(store), c);
        Set<String> titles = new HashSet<>(), location = new HashSet<>(), other = new HashSet<>();
        for (Resumes.Experience e : own.experiences.values()) addTrait(titles, e.title);
        addTrait(location, t.city);
        addTrait(other, t.domain == null ? null : Store.DOMAINS.get(t.domain));
        addTrait(other, t.skills);
        own.preferences.forEach((k, on) -> { if (on) addTrait(other, k); });
        return List.of(titles, location, other);
    }

    /** A text, or each of a list's. */
    private static void addTrait(Set<String> into, Object value) {
        if (value instanceof Collection<?> list) {
            for (Object o : list) addTrait(into, o);
            return;
        }
        if (value instanceof String text && !text.isBlank()) into.add(text.trim().toLowerCase(Locale.ROOT));
    }

    /** The job of a slug the app sends (none when blank). */
    private static Store.Job job(Req r, String jobSlug) {
        return jobSlug == null || jobSlug.isBlank() ? null : r.store.jobBySlug(jobSlug);
    }

    static int status(Req r, User candidate, String jobSlug) {
        return TalentApi.status(r.store, candidate, job(r, jobSlug), r.user());
    }

    /**
     * The résumé as the company sees it (the stored CV, contact data only once unlocked, its AI
     * interview and the answers to the interviews of the job, or of the company's own jobs). Seeing it
     * marks the application viewed. The candidate sees their own whole.
     */
    private static Map<String, Object> resume(Req r, User c, String jobSlug) {
        Store.Job job = job(r, jobSlug);
        if (c != r.user) TalentApi.viewed(r.store, c, job, r.user);
        boolean open = c == r.user || data(r.store).isUnlocked(r.user, c);
        Map<String, Object> out = ResumeApi.publicResume(r.store, c);
        if (job != null && c.applications.containsKey(job.id)) out.put("application", application(r.store, c, job));
        out.put("id", c.id);
        out.put("slug", c.slug());
        out.put("privateInformation", map("name", c.fullName(), "phone", open ? c.phone : null, "email", open ? c.email : null));
        out.put("imgUrl", ResumeApi.pictureUrl(c, ResumeApi.data(r.store).of(c)));
        out.put("locked", !open);
        out.put("price", String.valueOf(price(r)));
        out.put("fullPrice", FULL_PRICE);
        out.put("interviewVideos", AiInterviewApi.videos(r.store, c));
        CompanyJobs jobs = CompanyJobs.of(r.store);
        out.put("jobInterviewVideos", InterviewApi.videoItems(r.store, c, j -> job != null ? j == job
                : c == r.user || jobs.posted.containsKey(j.id) && jobs.posted.get(j.id).owner == r.user.id));
        return out;
    }

    /** The candidate's application to the job, with its evaluation (EvaluationApi's; none for a CV it can't evaluate). */
    static Map<String, Object> application(Store store, User c, Store.Job job) {
        Map<String, Object> evaluation;
        try {
            evaluation = EvaluationApi.evaluate(store, c, job);
        } catch (ApiServer.ApiException e) {
            evaluation = null;
        }
        int status = TalentApi.status(store, c, job, null);
        return map("jobTitle", job.title, "createdAt", c.applications.get(job.id), "status", TalentApi.STATUSES.get(status), "statusId", status,
                "evaluation", evaluation);
    }

    private static Map<String, Object> operationJob(Store.Job j) {
        return map("jobId", j.id, "jobSlug", j.slug, "title", j.title);
    }

    private static Map<String, Object> comment(Map<String, Object> m) {
        List<Object> operations = List.of(map("name", "Edit", "type", "comment", "operationMethod", "PUT"),
                map("name", "Delete", "type", "comment", "operationMethod", "DELETE"));
        return map("id", m.get("id"), "ownerName", m.get("ownerName"), "commentBody", m.get("commentBody"),
                "createdAt", m.get("createdAt"), "availableOperations", operations);
    }

    private static String commentBody(Req r) {
        String body = r.str("comment");
        if (body == null) body = r.str("body");
        new ApiServer.Form().check(body != null && !body.isBlank(), "comment", "Write a comment.").done();
        return body.trim();
    }

    private static Map<String, Object> ownComment(Req r) {
        int id = JobApi.parseInt(r.param("commentId"));
        for (Map<String, Object> m : data(r.store).comments) {
            if (m.get("id").equals(id) && m.get("company").equals(r.user().id)) return m;
        }
        throw new ApiException(404, "Comment not found.");
    }
}
