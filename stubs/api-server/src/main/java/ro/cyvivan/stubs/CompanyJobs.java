// Stand-in for the app's backend, which can't be had: the data of the companies' own jobs (P09),
// one object per server (Store.part) - each employer's profiles, posted jobs with the JobModel
// they were saved with, their activation (package, period) and the employer's credits.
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

    /** One job a company posted: the search's Job, the form it was saved with and its activation. */
    public static final class Posted {
        public Job job;
        public int owner;
        public ObjectNode model;
        public String packageId;
        /** When the paid activation ends; null for a job never activated. */
        public Instant activeTill;
        public String lastActivity = Store.now();
        public final List<String> benefits = new ArrayList<>();
    }

    /** The employer profiles of each user (the first is the main one). */
    public final Map<Integer, List<Company>> profiles = new LinkedHashMap<>();
    public final Map<Integer, Posted> posted = new LinkedHashMap<>();
    /** Credits of each employer account; none until paid for (a test's own call may set them). */
    public final Map<Integer, Integer> credits = new LinkedHashMap<>();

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

    int daysLeft(Posted p) {
        return p.activeTill == null ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(Instant.now(), p.activeTill) + 1);
    }

    /** Copies the form's fields onto the job that searches and the detail read. */
    static void apply(Store store, Job j, JsonNode m) {
        j.title = text(m, "title");
        j.description = text(m, "description");
        j.salaryMin = m.path("salaryMin").asInt(0);
        j.salaryMax = m.path("salaryMax").asInt(0);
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
        for (JsonNode l : m.path("spokenLanguages")) languages.add(text(l, "shortName"));
        j.spokenLanguages = languages;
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
