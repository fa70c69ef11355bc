// Stand-in for the app's backend, which can't be had: the data of the companies' own jobs,
// one object per server (Store.part) - each employer's profiles, posted jobs with the editor's
// fields that only the editor reads, and their activation (package, period). What the job itself
// keeps (Store.Job, its interview questions in InterviewApi) is not kept twice; the credits that
// pay for activations are the wallet's (Wallets).
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.Store.Company;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CompanyJobs {
    /** Days a paid activation keeps a job listed. */
    static final int ACTIVATION_DAYS = 30;

    /** One job a company posted: the search's Job, the rest of the form it was saved with and its activation. */
    public static final class Posted {
        public Job job;
        public int owner;
        /** The JobModel's fields that are not the job's own (JOB_FIELDS): subscribers, apply URL, work schedule... */
        public ObjectNode form;
        public String packageId;
        /** When the paid activation ends; null for a job never activated. */
        public Instant activeTill;
        /** Credits paid for the activation period it is in (a package raised within it costs the difference). */
        public int paid;
        public String lastActivity = Store.now();
        public final List<String> benefits = new ArrayList<>();
    }

    /** The employer profiles of each user (the first is the main one). */
    public final Map<Integer, List<Company>> profiles = new LinkedHashMap<>();
    public final Map<Integer, Posted> posted = new LinkedHashMap<>();

    /** The JobModel's fields that the job keeps (apply copies them there, model reads them back). */
    static final List<String> JOB_FIELDS = List.of("title", "description", "salaryMin", "salaryMax", "salaryConfidential", "vacancies",
            "workPlacement", "hiringRelocate", "locations", "careerLevels", "employmentTypes", "assignedDomain", "domain",
            "spokenLanguages", "benefits", "skills", "interviewQuestions", "companyName", "ownApplyUrl");

    static CompanyJobs of(Store store) { return store.part(CompanyJobs.class, CompanyJobs::new); }

    /** The user's employer profiles; a new account gets one named after the account. */
    List<Company> profiles(Store store, User u) {
        return profiles.computeIfAbsent(u.id, id -> {
            String name = u.fullName().isEmpty() ? u.email.substring(u.email.indexOf('@') + 1) : u.fullName();
            Company c = new Company(store.newId(), Store.slugify(name) + "-" + id, name, "", 0, false);
            store.companies.put(c.id(), c);
            return new ArrayList<>(List.of(c));
        });
    }

    List<Posted> jobsOf(User u) {
        return posted.values().stream().filter(p -> p.owner == u.id).toList();
    }

    /** The user's own job of that slug, or 404. */
    Posted own(User u, String slug) {
        for (Posted p : posted.values()) if (p.owner == u.id && p.job.slug.equals(slug)) return p;
        throw new ApiException(404, "Job not found.");
    }

    boolean inActivePeriod(Posted p) {
        return p.activeTill != null && p.activeTill.isAfter(Instant.now());
    }

    /** A premium company: the seeded flag, or a subscription of an account holding the profile. */
    static boolean premium(Store store, Company c) {
        return c.premium() || of(store).profiles.entrySet().stream().anyMatch(e -> SubscriptionApi.data(store).current.containsKey(e.getKey())
                && e.getValue().stream().anyMatch(o -> o.id() == c.id()));
    }

    /** A premium (highlighted) job: its company's, or the job itself live on the Pro package ("Highlighted in search results"). */
    static boolean premium(Store store, Store.Job j) {
        CompanyJobs data = of(store);
        return premium(store, j.company) || data.posted.values().stream().anyMatch(p -> p.job == j && "pro".equals(p.packageId)
                && p.job.state.equals("active") && data.inActivePeriod(p));
    }

    int daysLeft(Posted p) {
        return p.activeTill == null ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(Instant.now(), p.activeTill) + 1);
    }

    /** Keeps a saved form: the job's fields on the job (and its interview questions), the rest as the editor's. */
    static void save(Store store, Posted p, JsonNode m) {
        apply(store, p.job, m);
        InterviewApi.saveQuestions(store, p.job, m.path("interviewQuestions"));
        p.form = ((ObjectNode) m).deepCopy();
        p.form.remove(JOB_FIELDS);
    }

    /** The job's form as the editor reads it back: the job's own fields, its questions, and the rest as saved. */
    static ObjectNode model(Store store, Posted p) {
        Job j = p.job;
        ObjectNode m = p.form.deepCopy();
        m.put("title", j.title).put("description", j.description).put("salaryMin", j.salaryMin).put("salaryMax", j.salaryMax)
                .put("salaryConfidential", j.salaryConfidential).put("vacancies", j.vacancies)
                .put("workPlacement", j.remote ? "REMOTE" : j.partialRemote ? "PARTIAL_REMOTE" : "OFFICE").put("hiringRelocate", j.relocation)
                .put("companyName", j.company.name()).put("ownApplyUrl", j.ownApplyUrl);
        m.set("locations", ApiServer.JSON.valueToTree(j.cities));
        m.set("careerLevels", ApiServer.JSON.valueToTree(j.careerLevels));
        m.set("employmentTypes", ApiServer.JSON.valueToTree(j.employmentTypes));
        m.set("benefits", ApiServer.JSON.valueToTree(j.benefits));
        List<Object> languages = new ArrayList<>(), skills = new ArrayList<>();
        j.spokenLanguages.forEach(l -> languages.add(Store.map("shortName", l, "level", j.languageLevels.get(l))));
        j.skills.forEach((id, label) -> skills.add(Store.map("id", id, "preferredLabel", label)));
        m.set("spokenLanguages", ApiServer.JSON.valueToTree(languages));
        m.set("skills", ApiServer.JSON.valueToTree(skills));
        m.set("interviewQuestions", ApiServer.JSON.valueToTree(InterviewApi.editorQuestions(store, j)));
        if (!j.domains.isEmpty()) {
            String name = Store.DOMAINS.get(j.domains.get(0));
            m.put("domain", j.domains.get(0));
            m.set("assignedDomain", ApiServer.JSON.valueToTree(Store.map("occupation", j.title, "escoId", j.domains.get(0),
                    "domainName", name, "allDomainNames", List.of(name), "escoOccupationName", null)));
        }
        return m;
    }

    /** Copies the form's fields onto the job that searches and the detail read. */
    static void apply(Store store, Job j, JsonNode m) {
        j.title = text(m, "title");
        j.description = text(m, "description");
        j.salaryMin = m.path("salaryMin").asInt(0);
        j.salaryMax = m.path("salaryMax").asInt(0);
        j.salaryConfidential = m.path("salaryConfidential").asBoolean(false);
        j.vacancies = m.path("vacancies").asInt(0);
        j.remote = "REMOTE".equals(text(m, "workPlacement"));
        j.partialRemote = "PARTIAL_REMOTE".equals(text(m, "workPlacement"));
        j.relocation = m.path("hiringRelocate").asBoolean(false);
        j.cities = strings(m.path("locations"));
        j.careerLevels = strings(m.path("careerLevels"));
        j.employmentTypes = strings(m.path("employmentTypes"));
        String domain = text(m.path("assignedDomain"), "escoId");
        if (domain.isEmpty()) domain = text(m, "domain");
        j.domains = domain.isEmpty() ? List.of() : List.of(domain);
        List<String> languages = new ArrayList<>();
        j.languageLevels = new LinkedHashMap<>();
        for (JsonNode l : m.path("spokenLanguages")) {
            languages.add(text(l, "shortName"));
            if (Store.LANGUAGE_LEVELS.containsKey(text(l, "level"))) j.languageLevels.put(text(l, "shortName"), text(l, "level"));
        }
        j.spokenLanguages = languages;
        j.skills = new LinkedHashMap<>();
        for (JsonNode k : m.path("skills")) {
            String label = text(k, "preferredLabel");
            if (!label.isBlank()) j.skills.put(text(k, "id").isBlank() ? Store.slugify(label) : text(k, "id"), label);
        }
        List<Integer> benefits = new ArrayList<>();
        for (JsonNode b : m.path("benefits")) benefits.add(b.asInt());
        j.benefits = benefits;
        j.ownApplyUrl = text(m, "ownApplyUrl").isBlank() ? null : text(m, "ownApplyUrl");
    }

    static String text(JsonNode n, String field) {
        JsonNode v = n.get(field);
        return v == null || v.isNull() ? "" : v.asText();
    }

    static List<String> strings(JsonNode array) {
        List<String> out = new ArrayList<>();
        for (JsonNode v : array) if (!v.asText().isBlank()) out.add(v.asText());
        return out;
    }
}
