// Stand-in for the app's backend, which can't be had: the public pages of the employers
// (workplaces), built from the companies the server holds; and a company account's editing of
// its employer profiles (create, update, main, logo and gallery uploads), which the pages show.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Company;
import ro.cyvivan.stubs.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static ro.cyvivan.stubs.Store.map;

public final class WorkplaceApi {
    private WorkplaceApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/workplace/detail/{slug}", r -> detail(r, company(r.store, r.param("slug"))));
        s.on("GET", "v3/workplace/{slug}/activations", WorkplaceApi::activations);
        s.on("GET", "v1/workplace/{slug}/jobs", WorkplaceApi::jobs);
        s.on("GET", "v2/workplace/{slug}/alumni", WorkplaceApi::alumni);
        s.on("GET", "v1/workplace/{slug}/similar", WorkplaceApi::similar);
        s.on("POST", "v1/workplace/{slug}/{status}/follower", WorkplaceApi::follow);
        s.on("POST", "v1/workplace/{slug}/claim", WorkplaceApi::claim);
        s.on("POST", "v1/employer", r -> save(r, null));
        s.on("PUT", "v1/employer/{id}", r -> save(r, own(r, r.param("id"))));
        s.on("POST", "v1/employer/set-main/{id}", r -> {
            List<Company> own = CompanyJobs.of(r.store).profiles(r.store, r.user());
            Company c = own(r, r.param("id"));
            own.remove(c);
            own.add(0, c);
            return null;
        });
        s.on("POST", "v1/employer/image-upload/{type}", WorkplaceApi::upload);
    }

    /** The signed-in account's employer profile of that id, or 404. */
    private static Company own(Req r, String id) {
        for (Company c : CompanyJobs.of(r.store).profiles(r.store, r.user())) if (String.valueOf(c.id()).equals(id)) return c;
        throw new ApiException(404, "Employer not found.");
    }

    /** POST (c null: a new profile of the account) or PUT a NewEmployer: its name is required. */
    private static Object save(Req r, Company c) {
        List<Company> own = CompanyJobs.of(r.store).profiles(r.store, r.user());
        String name = CompanyJobs.text(r.body, "name").trim();
        new ApiServer.Form().check(!name.isEmpty(), "name", "Please enter the employer's name.").done();
        int id = c == null ? r.store.newId() : c.id();
        Company saved = new Company(id, c == null ? Store.slugify(name) + "-" + id : c.slug(), name,
                CompanyJobs.text(r.body, "description"), c == null ? 0 : c.rating(), c != null && c.premium());
        r.store.companies.put(id, saved);
        if (c == null) own.add(saved); else own.set(own.indexOf(c), saved);
        for (Store.Job j : r.store.jobs.values()) if (j.company.id() == id) j.company = saved;
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String f : List.of("locationName", "logo", "applyMessage", "applyMessageEnabled", "experienceOccupation", "benefits", "confidential", "ratingConfidential")) {
            fields.put(f, ApiServer.JSON.convertValue(r.body.get(f), Object.class));
        }
        data(r).profiles.put(id, fields);
        data(r).images.put(id, CompanyJobs.strings(r.body.path("images")));
        if (r.body.path("main").asBoolean(false) && c == null) { own.remove(saved); own.add(0, saved); }
        return null;
    }

    /** An image (the multipart part "image", with its own type) kept in the file store, answered as a FileResponse with its address (under the server's). */
    private static Object upload(Req r) {
        r.user();
        // ISO-8859-1 maps each byte to one char, so the part's bytes come back unchanged.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        Matcher m = Pattern.compile("name=\"image\"[^\r\n]*\r\n(?:Content-Type: *([^\r\n]+)\r\n)?(?:[^\r\n]+\r\n)*\r\n").matcher(body);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!m.find() || !b.find()) throw new ApiException(400, "Please choose an image.");
        int end = body.indexOf("\r\n--" + b.group(1), m.end());
        byte[] image = body.substring(m.end(), end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        String type = m.group(1) == null ? "image/jpeg" : m.group(1).trim();
        String name = "employer-" + r.param("type") + "-" + Store.randomToken().substring(0, 12) + "." + type.substring(type.indexOf('/') + 1);
        StorageApi.data(r.store).put("images", name, image, type);
        return map("id", r.store.newId(), "name", name, "mimeType", type, "absoluteUrl", StorageApi.address("images", name));
    }

    /** The employer's editable fields (NewEmployer) besides its name and slug. */
    static Map<String, Object> employer(Store store, Company c, boolean main) {
        Map<String, Object> m = map("id", c.id(), "name", c.name(), "slug", c.slug(), "workplaceSlug", c.slug(), "main", main,
                "description", c.description(), "images", data(store).images.getOrDefault(c.id(), List.of()));
        m.putAll(data(store).profiles.getOrDefault(c.id(), Map.of()));
        return m;
    }

    /** The logo the employer profile was last saved with, or null. */
    static String logo(Store store, Company c) {
        Object logo = data(store).profiles.getOrDefault(c.id(), Map.of()).get("logo");
        return logo instanceof String s && !s.isBlank() ? s : null;
    }

    /** A company account's claim of a page: the account and the title the claimant holds there. */
    public record Claim(int userId, String title) { }

    /** This part's data in a server: each company's followers (user ids), gallery (image addresses) and claim. */
    public static final class Data {
        final Map<Integer, Set<Integer>> followers = new LinkedHashMap<>();
        public final Map<Integer, Claim> claims = new LinkedHashMap<>();
        public final Map<Integer, List<String>> images = new LinkedHashMap<>();
        /** The fields each employer profile was last saved with (location, logo, apply message...). */
        public final Map<Integer, Map<String, Object>> profiles = new LinkedHashMap<>();

        /** Whether the user follows the company with that slug. */
        public boolean follows(Store store, String companySlug, User u) {
            return followers.getOrDefault(company(store, companySlug).id(), Set.of()).contains(u.id);
        }
    }

    public static Data data(Store store) { return store.part(Data.class, Data::new); }

    static Data data(Req r) { return data(r.store); }

    static boolean follows(Req r, Company c) {
        return r.user != null && data(r).followers.getOrDefault(c.id(), Set.of()).contains(r.user.id);
    }

    /** The company's listed (active) jobs, newest first. */
    static List<Store.Job> openJobs(Store store, Company c) {
        List<Store.Job> out = new ArrayList<>();
        for (Store.Job j : store.jobs.values()) if (j.company.id() == c.id() && j.state.equals("active")) out.add(0, j);
        return out;
    }

    /** The company's jobs as a JobListResult, cursor-paged (the cursor is the offset). */
    private static Object activations(Req r) {
        List<Store.Job> all = openJobs(r.store, company(r.store, r.param("slug")));
        int offset = Math.max(0, Integer.parseInt(Objects.requireNonNullElse(r.q("cursor"), "0")));
        int limit = Math.max(1, r.qi("limit", 10));
        List<Object> items = new ArrayList<>();
        for (Store.Job j : all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))) items.add(JobApi.jobData(r.store, j, r.user));
        return map("items", items, "total", all.size(), "pages", (all.size() + limit - 1) / limit,
                "nextCursor", offset + limit < all.size() ? String.valueOf(offset + limit) : null, "apiRequestId", UUID.randomUUID().toString());
    }

    /** The page's map (Activations): each open job at each of its cities, with the city's coordinates. */
    private static List<Object> mapActivations(Store store, Company c) {
        List<Object> out = new ArrayList<>();
        for (Store.Job j : openJobs(store, c)) {
            for (String city : j.cities) {
                double[] at = Store.CITIES.get(city);
                out.add(map("slug", j.slug, "title", j.title, "imgUrl", logo(store, c), "salary", JobApi.salary(j),
                        "latitude", at == null ? null : at[0], "longitude", at == null ? null : at[1],
                        "locations", List.of(map("name", city, "slug", Store.slugify(city)))));
            }
        }
        return out;
    }

    /** The company's jobs as a JobListResult, paged by page number (from 1). */
    private static Object jobs(Req r) {
        List<Store.Job> all = openJobs(r.store, company(r.store, r.param("slug")));
        int limit = Math.max(1, r.qi("limit", 10));
        int offset = (Math.max(1, r.qi("page", 1)) - 1) * limit;
        List<Object> items = new ArrayList<>();
        for (Store.Job j : all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))) items.add(JobApi.jobData(r.store, j, r.user));
        return map("items", items, "total", all.size(), "page", offset / limit + 1, "pages", (all.size() + limit - 1) / limit,
                "apiRequestId", UUID.randomUUID().toString());
    }

    /** The candidates whose last experience is at this company (TalentApplicantListResumeData). */
    private static Object alumni(Req r) {
        Company c = company(r.store, r.param("slug"));
        List<TalentApi.Talent> all = new ArrayList<>();
        for (TalentApi.Talent t : TalentApi.data(r).all(r.store)) if (c.name().equalsIgnoreCase(t.company)) all.add(t);
        int limit = Math.max(1, r.qi("limit", 10));
        int offset = (Math.max(1, r.qi("page", 1)) - 1) * limit;
        List<Object> items = new ArrayList<>();
        for (TalentApi.Talent t : all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))) {
            items.add(TalentApi.resume(r.store, t, null, r.user, "search"));
        }
        return map("items", items, "total", all.size(), "page", offset / limit + 1, "pages", (all.size() + limit - 1) / limit);
    }

    /** The other companies with open jobs in a city of this one's, then the rest (SimilarWorkplaceResult). */
    private static Object similar(Req r) {
        Company c = company(r.store, r.param("slug"));
        Set<String> cities = new LinkedHashSet<>();
        for (Store.Job j : openJobs(r.store, c)) cities.addAll(j.cities);
        List<Company> near = new ArrayList<>(), rest = new ArrayList<>();
        for (Company o : r.store.companies.values()) {
            if (o.id() == c.id()) continue;
            boolean shared = openJobs(r.store, o).stream().anyMatch(j -> j.cities.stream().anyMatch(cities::contains));
            (shared ? near : rest).add(o);
        }
        near.addAll(rest);
        int limit = Math.max(1, r.qi("limit", 10));
        int offset = (Math.max(1, r.qi("page", 1)) - 1) * limit;
        List<Object> items = new ArrayList<>();
        for (Company o : near.subList(Math.min(offset, near.size()), Math.min(offset + limit, near.size()))) {
            items.add(map("name", o.name(), "slug", o.slug(), "ratingsAverage", o.rating(), "logo", logo(r.store, o)));
        }
        return map("items", items, "total", near.size(), "page", offset / limit + 1, "pages", (near.size() + limit - 1) / limit);
    }

    /** status "add" (or "follow") follows the company, "remove" (or "unfollow") stops following it. */
    private static Object follow(Req r) {
        User u = r.user();
        if (!"USER".equals(u.role)) throw new ApiException(403, "Only candidates can follow a company.");
        Company c = company(r.store, r.param("slug"));
        Set<Integer> followers = data(r).followers.computeIfAbsent(c.id(), id -> new LinkedHashSet<>());
        switch (r.param("status")) {
            case "add", "follow" -> followers.add(u.id);
            case "remove", "unfollow" -> followers.remove(u.id);
            default -> throw new ApiException(400, "Unknown follower status.");
        }
        return map("isFollower", followers.contains(u.id));
    }

    /** A page is claimed once a company account holds it as a profile or has claimed it. */
    static boolean claimed(Store store, Company c) {
        return data(store).claims.containsKey(c.id())
                || CompanyJobs.of(store).profiles.values().stream().anyMatch(l -> l.stream().anyMatch(o -> o.id() == c.id()));
    }

    /** A company account claims an unclaimed page, naming its title there; the page is then shown claimed. */
    private static Object claim(Req r) {
        User u = r.user();
        if (!"COMPANY".equals(u.role)) throw new ApiException(403, "Only companies can claim a page.");
        Company c = company(r.store, r.param("slug"));
        String title = r.str("experienceOccupation");
        if (title == null || title.isBlank()) throw new ApiException(400, "Fill in your job title.");
        if (claimed(r.store, c)) throw new ApiException(409, "This page is already claimed.");
        data(r).claims.put(c.id(), new Claim(u.id, title.trim()));
        CompanyJobs.of(r.store).profiles(r.store, u).add(c);
        return detail(r, c);
    }

    /** The employer profiles of a company account, the main one first. */
    static List<Company> profiles(Store store, User u) {
        return CompanyJobs.of(store).profiles.getOrDefault(u.id, List.of());
    }

    static Company company(Store store, String slug) {
        for (Company c : store.companies.values()) if (c.slug().equals(slug)) return c;
        throw new ApiException(404, "Employer not found.");
    }

    /** EmployerProfile: the company's page; the benefits are the profile's own and those its jobs offer, by type. */
    private static Map<String, Object> detail(Req r, Company c) {
        Map<String, List<Object>> byType = new LinkedHashMap<>();
        Set<Integer> seen = new LinkedHashSet<>();
        List<Integer> own = new ArrayList<>();
        if (data(r).profiles.getOrDefault(c.id(), Map.of()).get("benefits") instanceof List<?> ids)
            for (Object id : ids) if (id instanceof Number n) own.add(n.intValue());
        List<List<Integer>> offered = new ArrayList<>(List.of(own));
        openJobs(r.store, c).forEach(j -> offered.add(j.benefits));
        for (List<Integer> list : offered) {
            for (Integer b : list) {
                String[] benefit = Store.BENEFITS.get(b);
                if (benefit == null || !seen.add(b)) continue;
                byType.computeIfAbsent(benefit[0], k -> new ArrayList<>()).add(map("id", String.valueOf(b), "name", benefit[1]));
            }
        }
        List<Object> benefits = new ArrayList<>();
        byType.forEach((type, list) -> benefits.add(map("id", type, "name", Store.BENEFIT_TYPES.get(type), "childList", list)));
        boolean candidate = r.user != null && "USER".equals(r.user.role);
        Map<String, Object> saved = data(r).profiles.getOrDefault(c.id(), Map.of());
        return map("name", c.name(), "slug", c.slug(), "description", c.description(), "ratingsAverage", c.rating(),
                "logo", logo(r.store, c), "locationName", saved.get("locationName"),
                "images", data(r).images.getOrDefault(c.id(), List.of()), "benefits", benefits, "activations", mapActivations(r.store, c), "claimed", claimed(r.store, c),
                "isFollower", follows(r, c), "canFollow", candidate, "showAlumni", true);
    }
}
