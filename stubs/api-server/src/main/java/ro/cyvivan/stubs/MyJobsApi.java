// Stand-in for the app's backend, which can't be had: a company's own jobs - the my-jobs
// list with its keyword, city, state filter, order and paging; changing a job's state (archive,
// suspend, activate again within its paid period); the owner's detail (the applicant stats are TalentApi's).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.CompanyJobs.Posted;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

final class MyJobsApi {
    static final int PAGE_SIZE = 10;

    private MyJobsApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/my-jobs", MyJobsApi::list);
        s.on("PUT", "v1/my-jobs/{slug}/state", r -> {
            Posted p = CompanyJobs.of(r.store).own(r.user(), r.param("slug"));
            String state = r.str("state");
            if ("active".equals(state)) return activate(r, p);
            if (!"passive".equals(state) && !"archived".equals(state)) throw new ApiException(400, "Unknown job state.");
            p.job.state = state;
            p.lastActivity = Store.now();
            return null;
        });
        s.on("POST", "v1/my-jobs/{slug}/suspend", r -> {
            Posted p = CompanyJobs.of(r.store).own(r.user(), r.param("slug"));
            if (!p.job.state.equals("active")) throw new ApiException(400, "Only an active job can be suspended.");
            p.job.state = "passive";
            p.lastActivity = Store.now();
            return null;
        });
        s.on("POST", "v1/my-jobs/{slug}/instant-activate", r -> activate(r, CompanyJobs.of(r.store).own(r.user(), r.param("slug"))));
        s.on("GET", "v1/job-operation/{slug}/owner-detail", r -> {
            CompanyJobs data = CompanyJobs.of(r.store);
            Posted p = data.own(r.user(), r.param("slug"));
            boolean active = p.job.state.equals("active");
            return map("activate", !active, "suspend", active, "eligibleForInstantActivation", !active && data.inActivePeriod(p));
        });
    }

    /** Activating again without paying: only within the period paid for. */
    private static Object activate(Req r, Posted p) {
        if (!CompanyJobs.of(r.store).inActivePeriod(p))
            throw new ApiException(400, "The activation period has ended; activate the job with a package.");
        if (!p.job.state.equals("active")) SubscriptionApi.checkActiveJobs(r.store, r.user);
        p.job.state = "active";
        p.lastActivity = Store.now();
        return null;
    }

    /** GET v1/my-jobs: the user's jobs, a page (10 each) of MyJobCard. */
    private static Object list(Req r) {
        CompanyJobs data = CompanyJobs.of(r.store);
        User u = r.user();
        String filter = r.q("filter"), keyword = r.q("keyword"), location = r.q("location");
        List<Posted> found = new ArrayList<>();
        for (Posted p : data.jobsOf(u)) {
            String state = p.job.state;
            // The list's filter names: inactive is a suspended job, draft an archived one.
            if ("active".equals(filter) && !state.equals("active")) continue;
            if ("inactive".equals(filter) && !state.equals("passive")) continue;
            if ("draft".equals(filter) && !state.equals("archived")) continue;
            if (keyword != null && !norm(p.job.title + " " + p.job.description).contains(norm(keyword))) continue;
            if (location != null && p.job.cities.stream().noneMatch(c -> norm(c).contains(norm(location)))) continue;
            found.add(p);
        }
        Comparator<Posted> newest = Comparator.comparing((Posted p) -> p.job.createdAt).reversed();
        found.sort(switch (String.valueOf(r.q("sort"))) {
            case "recent" -> Comparator.comparing((Posted p) -> p.activeTill == null ? "" : p.activeTill.toString()).reversed().thenComparing(newest);
            case "lastActivity" -> Comparator.comparing((Posted p) -> p.lastActivity).reversed().thenComparing(newest);
            default -> newest;
        });
        int page = Math.max(1, r.qi("page", 1));
        List<Object> items = new ArrayList<>();
        for (Posted p : found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()), Math.min(page * PAGE_SIZE, found.size())))
            items.add(card(r.store, data, p));
        return map("items", items, "total", found.size(), "page", page, "pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** A job's card: its applications counted, all and by status (TalentApi's table), its views and likes. */
    private static Map<String, Object> card(Store store, CompanyJobs data, Posted p) {
        boolean active = p.job.state.equals("active");
        List<User> applicants = store.applicants(p.job);
        java.util.function.IntFunction<Long> count = status -> applicants.stream().filter(u -> TalentApi.status(store, u, p.job, null) == status).count();
        return map("id", p.job.id, "title", p.job.title, "slug", p.job.slug, "state", p.job.state,
                "expiresIn", active ? data.daysLeft(p) : null, "location", String.join(", ", p.job.cities), "locations", p.job.cities,
                "numberOfViews", p.job.views, "numberOfApplicants", applicants.size(), "numberOfNewApplicants", count.apply(TalentApi.NEW),
                "numberOfViewedApplicants", count.apply(TalentApi.VIEWED), "numberOfShortlistedApplicants", count.apply(21),
                "numberOfInterviewApplicants", count.apply(3), "numberOfOfferedApplicants", count.apply(23),
                "numberOfLikes", likes(store, p), "companyName", p.job.company.name(),
                "salaryRange", p.job.salaryMax > 0 ? p.job.salaryMin + " - " + p.job.salaryMax + " RON" : null,
                "eligibleForInstantActivation", !active && data.inActivePeriod(p),
                "activationInfo", p.packageId == null ? null : map("promotionType", p.packageId, "benefits", p.benefits,
                        "status", active ? "active" : p.job.state, "activeTill", p.activeTill == null ? null : p.activeTill.toString(),
                        "lastActivePeriod", p.activeTill == null ? null : "until " + p.activeTill.toString().substring(0, 10)));
    }

    private static int likes(Store store, Posted p) {
        return (int) store.users.values().stream().filter(u -> u.favorites.contains(p.job.id)).count();
    }

    private static String norm(String s) { return s.toLowerCase(Locale.ROOT); }
}
