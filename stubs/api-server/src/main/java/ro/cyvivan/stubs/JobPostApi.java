// Stand-in for the app's backend, which can't be had: posting and editing a company's job -
// the job template, saving a draft, activating with a package paid in credits, the activation
// packages and their price, and the form's helpers (suggested salary, autocompletes, domain
// detection, the account's subscribers and employer profiles), computed from the stored data.
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.CompanyJobs.Posted;
import ro.cyvivan.stubs.Store.Company;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static ro.cyvivan.stubs.Store.map;

final class JobPostApi {
    /** The activation packages: id -> {title, base credits, benefits...}. */
    private static final Map<String, String[]> PACKAGES = new LinkedHashMap<>();

    static {
        PACKAGES.put("standard", new String[]{"Standard", "20", "Listed for 30 days", "Applications in your account"});
        PACKAGES.put("pro", new String[]{"Pro", "40", "Listed for 30 days", "Applications in your account",
                "Highlighted in search results", "Sent to matching candidates"});
    }

    private JobPostApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/job-operation/job-template", JobPostApi::template);
        s.on("POST", "v2/publication/activate", r -> publish(r, null));
        s.on("POST", "v2/publication/activate/{slug}", r -> publish(r, r.param("slug")));
        s.on("POST", "v2/publication/activation-services", r -> services(r, null));
        s.on("POST", "v2/publication/activation-services/{slug}", r -> services(r, r.param("slug")));
        s.on("POST", "v2/publication/calculate-price", r -> price(r, null));
        s.on("POST", "v2/publication/calculate-price/{slug}", r -> price(r, r.param("slug")));
        s.on("POST", "v1/job-operation/suggested-salary", JobPostApi::suggestedSalary);
        s.on("GET", "v1/job-operation/domain/autocomplete", r -> {
            List<Object> out = new ArrayList<>();
            Store.DOMAINS.forEach((id, name) -> { if (starts(name, r.q("term"))) out.add(map("id", id, "text", name, "parent", null)); });
            return out;
        });
        s.on("POST", "v1/domain/detect", r -> {
            Map<String, Object> found = detect(r.store, r.str("title"), r.str("description"));
            if (found == null) throw new ApiException(404, "No domain matches this job; choose one.");
            return found;
        });
        s.on("GET", "v1/job-title-autocomplete", JobPostApi::titles);
        s.on("GET", "v1/skill-suggestions", r -> {
            // The words of the title and of the domain's active jobs' titles, as skills.
            Set<String> words = new LinkedHashSet<>();
            String escoId = r.q("escoId");
            List<String> titles = new ArrayList<>(List.of(String.valueOf(r.q("title"))));
            for (Job j : r.store.jobs.values()) if (escoId != null && j.state.equals("active") && j.domains.contains(escoId)) titles.add(j.title);
            for (String t : titles) for (String w : t.split("[^\\p{L}\\p{N}+#]+")) if (w.length() > 2 && !w.equals("null")) words.add(w);
            return words.stream().limit(10).map(w -> map("id", Store.slugify(w), "preferredLabel", w)).toList();
        });
        s.on("GET", "v1/location-tooltip", r -> {
            List<Object> out = new ArrayList<>();
            Store.CITIES.keySet().stream().sorted().filter(c -> starts(c, r.q("q"))).forEach(c -> out.add(map("locality", c, "country", Store.COUNTRIES.get(c))));
            return out;
        });
        s.on("GET", "v1/static-lists/reposting-numbers", r -> List.of(map("id", "0", "name", "No reposting"), map("id", "1", "name", "Once"),
                map("id", "2", "name", "Twice")));
        s.on("GET", "v1/job-operation/account-subscribers", r -> {
            User u = r.user();
            return List.of(map("id", u.id, "name", u.fullName().isEmpty() ? u.email : u.fullName(), "email", u.email, "type", "owner"));
        });
        s.on("GET", "v1/employer/profile-list/{ownClaimed}", r -> {
            List<Company> own = CompanyJobs.of(r.store).profiles(r.store, r.user());
            List<Object> out = new ArrayList<>();
            for (Company c : own) {
                Map<String, Object> m = WorkplaceApi.employer(r.store, c, c == own.get(0));
                m.put("activeJobs", r.store.jobs.values().stream().filter(j -> j.company == c && j.state.equals("active")).count());
                out.add(m);
            }
            return out;
        });
    }

    /** GET job-template: the company's own job as its form holds it, or a new form. */
    private static Object template(Req r) {
        CompanyJobs data = CompanyJobs.of(r.store);
        User u = r.user();
        String slug = r.q("jobSlug");
        if (slug == null) {
            return map("title", "", "vacancies", 1, "description", "", "salaryMin", 0, "salaryMax", 0, "salaryConfidential", false,
                    "workPlacement", "OFFICE", "hiringRelocate", false, "locations", List.of(), "allLanguagesRequired", false,
                    "employmentTypes", List.of(), "careerLevels", List.of(), "spokenLanguages", List.of(), "benefits", List.of(),
                    "skills", List.of(), "companyName", data.profiles(r.store, u).get(0).name(), "subscribers", List.of(u.id),
                    "interviewQuestions", List.of(), "internalAgent", false, "isTitleEditable", true, "active", false,
                    "inActivePeriod", false);
        }
        Posted p = data.own(u, slug);
        ObjectNode model = CompanyJobs.model(r.store, p);
        model.put("jobId", p.job.id);
        model.put("packageId", p.packageId);
        model.put("active", p.job.state.equals("active"));
        model.put("inActivePeriod", data.inActivePeriod(p));
        // The title of a job that has been paid for stays as it was activated.
        model.put("isTitleEditable", !data.inActivePeriod(p));
        return model;
    }

    /** POST activate[/slug][?draftMode=1]: saves the form; without draftMode it also activates the job. */
    private static Object publish(Req r, String slug) {
        CompanyJobs data = CompanyJobs.of(r.store);
        User u = r.user();
        JsonNode body = r.body;
        JsonNode m = body.path("jobModel");
        boolean draft = r.qi("draftMode", 0) == 1;
        Posted p = slug == null ? null : data.own(u, slug);
        Form form = new Form().check(!CompanyJobs.text(m, "title").isBlank(), "title", "Please enter the job title.");
        if (!draft) {
            boolean remote = "REMOTE".equals(CompanyJobs.text(m, "workPlacement"));
            int min = m.path("salaryMin").asInt(0), max = m.path("salaryMax").asInt(0);
            form.check(!CompanyJobs.text(m, "description").isBlank(), "description", "Please add a job description.")
                    .check(remote || !CompanyJobs.strings(m.path("locations")).isEmpty(), "locations", "Please add at least one location.")
                    .check(!CompanyJobs.strings(m.path("careerLevels")).isEmpty(), "careerLevels", "Please choose a career level.")
                    .check(!CompanyJobs.strings(m.path("employmentTypes")).isEmpty(), "employmentTypes", "Please choose an employment type.")
                    .check(m.path("vacancies").asInt(0) > 0, "vacancies", "Please enter the number of vacancies.")
                    .check(min >= 0, "salaryMin", "The salary cannot be negative.")
                    .check(max == 0 || max >= min, "salaryMax", "The maximum salary must not be below the minimum.");
        }
        form.done();
        String packageId = CompanyJobs.text(body, "packageId");
        int needed = 0;
        if (!draft) {
            if (!PACKAGES.containsKey(packageId)) throw new ApiException(400, "Please choose an activation package.");
            if (p == null || !p.job.state.equals("active")) SubscriptionApi.checkActiveJobs(r.store, u);
            needed = cost(data, p, packageId, m, body.path("repostingNumber").asInt(0));
            int available = (int) Wallets.of(r.store).of(u).credits;
            if (needed > available)
                throw new ApiException(400, "Not enough credits: the activation costs " + needed + " credits and your account has " + available + ".");
        }
        if (p == null) {
            p = new Posted();
            p.owner = u.id;
            p.job = new Job();
            p.job.id = r.store.newId();
            p.job.company = data.profiles(r.store, u).get(0);
            p.job.createdAt = Store.now();
            p.job.state = "archived";
            data.posted.put(p.job.id, p);
            r.store.jobs.put(p.job.id, p.job);
        }
        // The job is posted under the employer profile the form names (the main one by default).
        Posted posted = p;
        data.profiles(r.store, u).stream().filter(c -> c.name().equals(CompanyJobs.text(m, "companyName"))).findFirst()
                .ifPresent(c -> posted.job.company = c);
        CompanyJobs.save(r.store, p, m);
        if (p.job.slug == null) p.job.slug = Store.slugify(p.job.title) + "-" + p.job.id;
        p.lastActivity = Store.now();
        if (!draft) {
            if (needed > 0) Wallets.of(r.store).charge(r.store, u, needed, "Job activation: " + p.job.title, "job");
            if (!data.inActivePeriod(p)) {
                p.activeTill = Instant.now().plus(CompanyJobs.ACTIVATION_DAYS, ChronoUnit.DAYS);
                p.paid = 0;
            }
            p.paid += needed;
            p.packageId = packageId;
            p.benefits.clear();
            String[] pkg = PACKAGES.get(packageId);
            p.benefits.addAll(List.of(pkg).subList(2, pkg.length));
            p.job.state = "active";
        } else if (!packageId.isBlank()) {
            p.packageId = packageId;
        }
        return map("slug", p.job.slug, "status", draft ? "saved" : "activated", "publicUrl", "jobs/" + p.job.slug, "nextStep", null,
                "message", draft ? "The job was saved." : "The job was activated.");
    }

    /** Credits a package costs for this form: more vacancies, remote hiring and reposts cost more. */
    private static int credits(String packageId, JsonNode model, int reposts) {
        int vacancies = Math.max(1, model.path("vacancies").asInt(1));
        boolean remote = "REMOTE".equals(CompanyJobs.text(model, "workPlacement")) || model.path("remote").asBoolean(false);
        return Integer.parseInt(PACKAGES.get(packageId)[1]) + 5 * Math.min(vacancies - 1, 10) + (remote ? 5 : 0) + 5 * Math.max(0, reposts);
    }

    /** Credits activating takes: the package's for this form, less what the job's paid period, while it lasts, was paid. */
    private static int cost(CompanyJobs data, Posted p, String packageId, JsonNode model, int reposts) {
        int full = credits(packageId, model, reposts);
        return p != null && data.inActivePeriod(p) ? Math.max(0, full - p.paid) : full;
    }

    /** POST activation-services[/slug]: the packages with their credits for the form's values. */
    private static Object services(Req r, String slug) {
        CompanyJobs data = CompanyJobs.of(r.store);
        User u = r.user();
        Posted p = slug == null ? null : data.own(u, slug);
        String preselected = CompanyJobs.text(r.body, "preSelectedPackageId");
        if (preselected.isEmpty() && p != null && p.packageId != null) preselected = p.packageId;
        int reposts = r.body.path("repostingNumber").asInt(0);
        List<Object> bundles = new ArrayList<>();
        for (Map.Entry<String, String[]> e : PACKAGES.entrySet()) {
            String[] pkg = e.getValue();
            int credits = cost(data, p, e.getKey(), r.body, reposts);
            List<Object> benefits = new ArrayList<>();
            for (String b : List.of(pkg).subList(2, pkg.length)) benefits.add(map("title", b, "highLighted", false));
            bundles.add(map("packageId", e.getKey(), "title", pkg[0], "credits", credits, "price", credits, "fullPrice", credits(e.getKey(), r.body, reposts),
                    "available", true, "selectable", true, "hire", false, "bundlePriceType", "fix", "type", "job",
                    "recommended", e.getKey().equals("pro"), "selected", e.getKey().equals(preselected),
                    "current", p != null && e.getKey().equals(p.packageId) && data.inActivePeriod(p),
                    "activationPeriodInfo", "Active for " + CompanyJobs.ACTIVATION_DAYS + " days", "benefits", benefits));
        }
        return map("bundles", bundles, "extraPackages", List.of(), "currentRepostingNumber", reposts, "repostingDisabled", p == null,
                "upgradeContext", p != null && data.inActivePeriod(p));
    }

    /** POST calculate-price[/slug]: what activating with the chosen package takes from the wallet. */
    private static Object price(Req r, String slug) {
        CompanyJobs data = CompanyJobs.of(r.store);
        User u = r.user();
        Posted p = slug == null ? null : data.own(u, slug);
        String packageId = CompanyJobs.text(r.body, "packageId");
        if (!PACKAGES.containsKey(packageId)) throw new ApiException(400, "Please choose an activation package.");
        int needed = cost(data, p, packageId, r.body.path("jobModel"), r.body.path("repostingNumber").asInt(0));
        int available = (int) Wallets.of(r.store).of(u).credits;
        return map("id", packageId, "credits", needed, "additionalCredits", 0, "voucherDiscountCredits", 0,
                "missingCredits", Math.max(0, needed - available), "euroPrice", needed + " EUR", "euroPriceRaw", String.valueOf(needed),
                "walletUsage", Math.min(needed, available) + " of " + available + " credits", "discounts", List.of());
    }

    /** POST suggested-salary: the range of the stored jobs that share the title's words or the domain. */
    private static Object suggestedSalary(Req r) {
        return suggested(r.store, CompanyJobs.text(r.body, "title"), CompanyJobs.text(r.body, "domain"), null);
    }

    /** The range of the listed (active) jobs with a salary that share the title's words or the domain, the given job aside. */
    private static Map<String, Object> suggested(Store store, String title, String domain, Job except) {
        List<Job> like = new ArrayList<>();
        for (Job j : store.jobs.values()) {
            boolean word = false;
            for (String w : title.toLowerCase(Locale.ROOT).split("\\s+")) if (w.length() > 2 && j.title.toLowerCase(Locale.ROOT).contains(w)) word = true;
            if (j != except && j.state.equals("active") && j.salaryMax > 0 && (word || (!domain.isEmpty() && j.domains.contains(domain)))) like.add(j);
        }
        if (like.isEmpty()) return map("min", 0, "max", 0, "salary", 0, "minSalaryLimit", 0, "occupation", null, "location", null);
        int min = (int) like.stream().mapToInt(j -> j.salaryMin).average().orElse(0);
        int max = (int) like.stream().mapToInt(j -> j.salaryMax).average().orElse(0);
        return map("min", min, "max", max, "salary", (min + max) / 2, "minSalaryLimit", like.stream().mapToInt(j -> j.salaryMin).min().orElse(0),
                "occupation", like.get(0).title, "location", like.get(0).cities.isEmpty() ? null : like.get(0).cities.get(0));
    }

    /** The estimate of a job that shows no salary: the suggested salary of its title and domain, from the other jobs; else null. */
    static String estimate(Store store, Job job) {
        if (JobApi.salary(job) != null) return null;
        Map<String, Object> range = suggested(store, job.title, job.domains.isEmpty() ? "" : job.domains.get(0), job);
        return (int) range.get("max") == 0 ? null : range.get("min") + " - " + range.get("max") + " RON";
    }

    /**
     * POST domain/detect: the domain whose name or stored jobs' titles share most words with the title
     * and description; null when none shares any.
     */
    static Map<String, Object> detect(Store store, String title, String description) {
        Set<String> cased = new LinkedHashSet<>(List.of(((title == null ? "" : title) + " " + (description == null ? "" : description))
                .split("[^\\p{L}\\p{N}]+")));
        Set<String> words = new LinkedHashSet<>(cased.stream().map(w -> w.toLowerCase(Locale.ROOT)).toList());
        String best = null;
        int bestScore = 0;
        for (String id : Store.DOMAINS.keySet()) {
            int score = 0;
            // A short name (IT) counts only as a whole word in the same case, the English "it" being no domain.
            for (String w : Store.DOMAINS.get(id).split("[^A-Za-z]+"))
                if (w.length() > 1 && (w.equals(w.toUpperCase(Locale.ROOT)) ? cased.contains(w) : words.contains(w.toLowerCase(Locale.ROOT)))) score += 3;
            for (Job j : store.jobs.values())
                if (j.domains.contains(id)) for (String w : j.title.toLowerCase(Locale.ROOT).split("\\s+")) if (w.length() > 2 && words.contains(w)) score++;
            if (score > bestScore) { best = id; bestScore = score; }
        }
        return best == null ? null : map("escoId", best, "domainName", Store.DOMAINS.get(best), "allDomainNames", List.of(Store.DOMAINS.get(best)),
                "occupation", title, "escoOccupationName", null);
    }

    /**
     * GET job-title-autocomplete: the titles containing the term (none for a blank one), at most ten: a company's
     * own jobs first (to repost), then the stored jobs' titles with their text and domain, then the titles of the
     * candidates' experiences; in plain text, the term itself when none holds it.
     */
    private static Object titles(Req r) {
        String term = r.q("term");
        if (term == null || term.isBlank()) return List.of();
        String q = term.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        if (r.user != null) for (Posted p : CompanyJobs.of(r.store).jobsOf(r.user)) if (p.job.title.toLowerCase(Locale.ROOT).contains(q)) {
            out.add(map("id", String.valueOf(p.job.id), "name", p.job.title, "type", "job", "slug", p.job.slug, "description", null, "domains", List.of()));
            seen.add(p.job.title);
        }
        for (Job j : r.store.jobs.values()) if (j.state.equals("active") && j.title.toLowerCase(Locale.ROOT).contains(q) && seen.add(j.title)) {
            Map<String, Object> d = detect(r.store, j.title, "");
            out.add(map("id", d == null ? Store.slugify(j.title) : d.get("escoId"), "name", j.title, "type", "occupation", "slug", null,
                    "description", r.q("plainText") != null ? j.description : "<p>" + j.description + "</p>",
                    "domains", d == null ? List.of() : List.of(map("id", d.get("escoId"), "name", d.get("domainName")))));
        }
        for (Resumes.Resume res : ResumeApi.data(r.store).byUser.values())
            for (Resumes.Experience e : res.experiences.values())
                if (e.title != null && e.title.toLowerCase(Locale.ROOT).contains(q) && seen.add(e.title))
                    out.add(map("id", Store.slugify(e.title), "name", e.title, "type", "occupation", "slug", null, "description", null, "domains", List.of()));
        // No title holds the term: for the job editor (plain text), the term itself is the title, as it takes one only from the list.
        if (out.isEmpty() && r.q("plainText") != null) out.add(map("id", Store.slugify(term.trim()), "name", term.trim(), "type", "occupation", "slug", null, "description", null, "domains", List.of()));
        return out.size() > 10 ? out.subList(0, 10) : out;
    }

    /** A word of the text starts with the term (case-insensitive); a blank term matches everything. */
    private static boolean starts(String text, String term) {
        if (term == null || term.isBlank()) return true;
        String t = term.trim().toLowerCase(Locale.ROOT);
        for (String w : text.toLowerCase(Locale.ROOT).split("[\\s/,-]+")) if (w.startsWith(t)) return true;
        return text.toLowerCase(Locale.ROOT).startsWith(t);
    }
}
