// Stand-in for the app's backend, which can't be had: keyword suggestions for the search field,
// computed from the user's own keyword history (the keywords of the job searches they ran, most
// recent first) and the titles of the listed jobs. Serves the suggestion engine's
// query_suggestion, /keyword-suggestions and /job-employer-search-hints.
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static ro.cyvivan.stubs.Store.map;

final class KeywordApi {
    /** How many keywords a user's history keeps. */
    static final int HISTORY_SIZE = 20;

    private KeywordApi() { }

    static void register(ApiServer s) {
        s.on("POST", "complete/api/as/v1/engines/sample-engine/query_suggestion", KeywordApi::querySuggestion);
        s.on("GET", "keyword-suggestions", r -> suggestions(r, r.q("text"), 10));
        s.on("GET", "job-employer-search-hints", r -> {
            String prefix = norm(r.q("keyword"));
            List<Object> employers = new ArrayList<>();
            for (Store.Company c : r.store.companies.values()) {
                if (prefix.isEmpty() || startsAnyWord(c.name(), prefix)) employers.add(map("id", c.id(), "name", c.name(), "slug", c.slug(),
                        "description", c.description(), "ratingsAverage", c.rating(),
                        "activeJobs", WorkplaceApi.openJobs(r.store, c).size()));
            }
            return map("employers", employers, "jobs", suggestions(r, prefix, 10));
        });
    }

    /** A searched keyword goes to the front of the user's history; an earlier equal one (any case) is dropped. */
    static void remember(User u, String keyword) {
        String k = keyword.trim();
        if (k.isEmpty()) return;
        u.keywords.removeIf(old -> norm(old).equals(norm(k)));
        u.keywords.add(0, k);
        while (u.keywords.size() > HISTORY_SIZE) u.keywords.remove(u.keywords.size() - 1);
    }

    /** Body: {query, size, types: {documents: {fields: [name]}}}; answer: {results: {documents: [{name: suggestion}]}}. */
    private static Object querySuggestion(Req r) {
        JsonNode fields = r.body.path("types").path("documents").path("fields");
        String field = fields.isArray() && fields.size() > 0 ? fields.get(0).asText() : "title";
        int size = r.body.path("size").asInt(0);
        List<Object> documents = new ArrayList<>();
        for (String s : suggestions(r, r.str("query"), size > 0 ? size : 10)) documents.add(map(field, s));
        return map("results", map("documents", documents));
    }

    /**
     * The user's history keywords that the typed text starts (a word of), most recent first, then the
     * listed (active) jobs' titles that it starts a word of, the most frequent first; each text once (any case).
     */
    static List<String> suggestions(Req r, String typed, int size) {
        String prefix = norm(typed);
        Map<String, String> out = new LinkedHashMap<>();
        if (prefix.isEmpty()) return List.of();
        if (r.user != null) for (String k : r.user.keywords) if (startsAnyWord(k, prefix)) out.putIfAbsent(norm(k), k);
        Map<String, Integer> titles = new TreeMap<>();
        Map<String, String> shown = new LinkedHashMap<>();
        for (Store.Job j : r.store.jobs.values()) {
            if (!j.state.equals("active") || !startsAnyWord(j.title, prefix)) continue;
            titles.merge(norm(j.title), 1, Integer::sum);
            shown.putIfAbsent(norm(j.title), j.title);
        }
        titles.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.putIfAbsent(e.getKey(), shown.get(e.getKey())));
        return new ArrayList<>(out.values()).subList(0, Math.min(size, out.size()));
    }

    private static boolean startsAnyWord(String text, String prefix) {
        String t = norm(text);
        if (t.startsWith(prefix)) return true;
        for (String word : t.split("[^\\p{L}\\p{N}]+")) if (word.startsWith(prefix)) return true;
        return false;
    }

    private static String norm(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }
}
