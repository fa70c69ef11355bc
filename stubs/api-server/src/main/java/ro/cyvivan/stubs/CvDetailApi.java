// Stand-in for the app's backend, which can't be had: the 7.13 CV detail (P11) - the signed-in
// user's own CV, from the account and the résumé fields the server keeps for it (another user's CV,
// v2/user-resume-detail, is CvApi's).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

final class CvDetailApi {
    private CvDetailApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/own-resume-detail", CvDetailApi::own);
    }

    /** The user's CV as they see it: their contact data, never locked. */
    private static Map<String, Object> own(Req r) {
        User u = r.user();
        Map<String, Object> out = map("id", u.id, "slug", u.slug(), "privateInformation", map("name", u.fullName(),
                "phone", u.phone, "email", u.email), "locked", false, "hasResume", true);
        out.putAll(CvApi.data(r.store).resumes.getOrDefault(u.id, Map.of()));
        return out;
    }
}
