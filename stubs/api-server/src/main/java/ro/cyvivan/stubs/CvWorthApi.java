// Stand-in for the app's backend, which can't be had: what a candidate's CV is worth.
// The suggested monthly salary (in euros) of a job title in a city, computed from the stored jobs
// whose titles share its words; the last work experience of the stored résumé fills the form, and
// a request may save its title, city and salary there. Each result is kept under an id, with a
// public link and a private one that also names its owner.
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Resumes.Experience;
import ro.cyvivan.stubs.Store.Job;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static ro.cyvivan.stubs.Store.map;

final class CvWorthApi {
    /** The stored jobs pay in RON; the CV worth speaks in euros. */
    static final int RON_PER_EUR = 5;
    private static final int INTERVALS = 5;
    private static final String LINK = "https://careers.example/en/cv-worth/";

    /** The results by id (a private id maps to the same result), and each user's last one. */
    static final class Results {
        final Map<String, Result> byId = new LinkedHashMap<>();
        final Map<Integer, String> lastOf = new LinkedHashMap<>();
    }

    record Result(String id, String privateId, int ownerId, String owner, JsonNode input, Map<String, Object> output) { }

    private CvWorthApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/resume/last-work-experience", r -> {
            Experience last = null;
            for (Experience e : ResumeApi.data(r.store).of(r.user()).experiences.values()) {
                if (last == null || String.valueOf(e.start).compareTo(String.valueOf(last.start)) >= 0) last = e;
            }
            return last == null ? map() : ResumeApi.experienceWrite(last);
        });
        s.on("POST", "v1/resume-operation/resume/suggested-salary", CvWorthApi::suggest);
        s.on("GET", "v1/resume-operation/resume/suggested-salary/{id}", r -> {
            Result res = r.store.part(Results.class, Results::new).byId.get(r.param("id"));
            if (res == null) throw new ApiException(404, "This result does not exist.");
            return output(res, r.param("id").equals(res.privateId) || (r.user != null && r.user.id == res.ownerId));
        });
        s.on("GET", "v1/resume-operation/resume/last-suggested-salary", r -> {
            Results data = r.store.part(Results.class, Results::new);
            String id = data.lastOf.get(r.user().id);
            return id == null ? map() : read(data.byId.get(id), true);
        });
    }

    /** POST: a title, a city and a salary of at least 350 EUR; the jobs like the title give the range. */
    private static Object suggest(Req r) {
        Store.User u = r.user();
        JsonNode exp = r.body.path("experienceWrite");
        String title = exp.path("title").asText("").trim(), location = exp.path("location").asText("").trim();
        JsonNode salary = exp.path("salary").path("data");
        int amount = salary.path("amount").asInt(0);
        new Form().check(!title.isEmpty(), "title", "This value should not be blank.")
                .check(!location.isEmpty(), "location", "This value should not be blank.")
                .check(amount >= 350 && "EUR".equalsIgnoreCase(salary.path("currency").asText("")), "salary", "This value is not a valid salary.").done();

        List<Job> like = new ArrayList<>();
        for (Job j : r.store.jobs.values()) if ("active".equals(j.state) && j.salaryMax > 0 && sharesWord(title, j.title)) like.add(j);
        List<Job> here = like.stream().filter(j -> j.cities.stream().anyMatch(c -> c.equalsIgnoreCase(location))).toList();
        Map<String, Object> suggestion = suggestion(here.isEmpty() ? like : here, title, location);

        // The same title elsewhere: each other city of the jobs like it, and remote work.
        Map<String, List<Job>> byCity = new LinkedHashMap<>();
        for (Job j : like) {
            for (String c : j.cities) if (!c.equalsIgnoreCase(location)) byCity.computeIfAbsent(c, k -> new ArrayList<>()).add(j);
            if (j.remote) byCity.computeIfAbsent("", k -> new ArrayList<>()).add(j);
        }
        List<Object> items = new ArrayList<>();
        byCity.forEach((city, jobs) -> items.add(map("locationLabel", city.isEmpty() ? "Remote" : city,
                "salarySuggestion", suggestion(jobs, title, city), "jobNumber", jobs.size(), "isRemote", city.isEmpty())));

        // How many of these jobs pay in each of INTERVALS equal steps of their whole range, on the
        // half thousands the chart's labels read.
        List<Object> intervals = new ArrayList<>();
        if (!like.isEmpty()) {
            int low = like.stream().mapToInt(j -> j.salaryMin).min().getAsInt() / RON_PER_EUR / 500 * 500;
            int high = like.stream().mapToInt(j -> j.salaryMax).max().getAsInt() / RON_PER_EUR;
            int step = Math.max(500, (high - low + INTERVALS * 500 - 1) / (INTERVALS * 500) * 500);
            for (int i = 0; i < INTERVALS; i++) {
                int from = low + i * step, to = from + step;
                boolean last = i == INTERVALS - 1;
                long count = like.stream().map(j -> (j.salaryMin + j.salaryMax) / 2 / RON_PER_EUR)
                        .filter(mid -> mid >= from && (mid < to || last)).count();
                intervals.add(map("min", from, "max", to, "value", (int) count));
            }
        }
        int worth = (Integer) suggestion.get("salary");
        Set<Integer> benefitIds = new LinkedHashSet<>();
        for (Job j : here.isEmpty() ? like : here) benefitIds.addAll(j.benefits);
        List<Object> benefits = new ArrayList<>();
        for (int id : benefitIds) {
            String[] b = Store.BENEFITS.get(id);
            benefits.add(map("id", id, "name", b[1], "typeId", Integer.parseInt(b[0]), "type", Store.BENEFIT_TYPES.get(b[0])));
        }

        if (r.body.path("experienceSave").asBoolean(false)) save(r, title, location, amount, exp.path("predictedGroup").asText(null));

        Results data = r.store.part(Results.class, Results::new);
        String id = Store.randomToken().substring(0, 12), privateId = Store.randomToken().substring(0, 16);
        Map<String, Object> output = map("salarySuggestion", suggestion,
                "suggestionStatistic", map("items", items, "salaryIntervalList", intervals,
                        "salaryEvolutionPercentage", worth == 0 ? 0 : (worth - amount) * 100 / amount),
                "benefits", benefits);
        Result res = new Result(id, privateId, u.id, u.fullName(), r.body, output);
        data.byId.put(id, res);
        data.byId.put(privateId, res);
        data.lastOf.put(u.id, id);
        return output(res, true);
    }

    /** The range of the given jobs, in euros; the suggestion is its middle. */
    private static Map<String, Object> suggestion(List<Job> jobs, String title, String location) {
        int min = (int) jobs.stream().mapToInt(j -> j.salaryMin).average().orElse(0) / RON_PER_EUR;
        int max = (int) jobs.stream().mapToInt(j -> j.salaryMax).average().orElse(0) / RON_PER_EUR;
        return map("min", min, "max", max, "salary", (min + max) / 2,
                "minSalaryLimit", jobs.stream().mapToInt(j -> j.salaryMin).min().orElse(0) / RON_PER_EUR,
                "occupation", title, "location", location);
    }

    private static boolean sharesWord(String title, String jobTitle) {
        String job = jobTitle.toLowerCase(Locale.ROOT);
        for (String w : title.toLowerCase(Locale.ROOT).split("\\W+")) if (w.length() > 2 && job.contains(w)) return true;
        return false;
    }

    /** The title and city become the last work experience's (a new one when no experience has that title), with the salary. */
    private static void save(Req r, String title, String location, int amount, String group) {
        Map<Integer, Experience> experiences = ResumeApi.data(r.store).of(r.user).experiences;
        Experience e = experiences.values().stream().filter(x -> title.equalsIgnoreCase(x.title)).findFirst().orElse(null);
        if (e == null) {
            e = new Experience();
            e.title = title;
            e.start = java.time.YearMonth.now().toString();
            experiences.put(r.store.newId(), e);
        }
        e.location = location;
        e.salary = amount;
        e.currency = "EUR";
        e.predictedGroup = group;
        ResumeApi.changed(r);
    }

    private static Object output(Result res, boolean own) {
        Map<String, Object> out = new LinkedHashMap<>(res.output);
        out.put("result", read(res, own));
        return out;
    }

    /** CvWorthRead: the links, and the owner's name only where the private link or the owner asks. */
    private static Object read(Result res, boolean own) {
        return map("id", res.id, "input", res.input, "url", LINK + res.id, "privateUrl", own ? LINK + res.privateId : null,
                "ownerNameLabel", own ? res.owner : null);
    }
}
