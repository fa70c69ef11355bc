// Stand-in for the app's backend, which can't be had: the public pages of the employers
// (workplaces), built from the companies the server holds.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.Store.Company;
import ro.cyvivan.stubs.Store.User;

import java.util.List;
import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

final class WorkplaceApi {
    private WorkplaceApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/workplace/detail/{slug}", r -> detail(company(r.store, r.param("slug"))));
    }

    /** The employer profiles of a company account (P09's), the main one first. */
    static List<Company> profiles(Store store, User u) {
        return CompanyJobs.of(store).profiles.getOrDefault(u.id, List.of());
    }

    static Company company(Store store, String slug) {
        for (Company c : store.companies.values()) if (c.slug().equals(slug)) return c;
        throw new ApiException(404, "Employer not found.");
    }

    private static Map<String, Object> detail(Company c) {
        return map("name", c.name(), "slug", c.slug(), "description", c.description(), "ratingsAverage", c.rating(),
                "images", List.of(), "benefits", List.of(), "activations", List.of(), "claimed", true, "canFollow", true, "showAlumni", true);
    }
}
