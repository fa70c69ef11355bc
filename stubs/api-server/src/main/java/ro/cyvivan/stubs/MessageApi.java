// Stand-in for the app's backend, which can't be had: conversations between a company and a
// candidate and their messages; a company writes first from a candidate's CV (once unlocked).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static ro.cyvivan.stubs.Store.map;

public final class MessageApi {
    private static final int PAGE = 10;

    static final class Conversation {
        int id;
        User company, candidate;
        final List<Map<String, Object>> messages = new ArrayList<>();
        /** Who has deleted it from their list. */
        final Set<Integer> hiddenFor = new LinkedHashSet<>();
        /** Messages each side has read, by the reader's id: the count read so far. */
        final Map<Integer, Integer> read = new LinkedHashMap<>();

        User other(User me) { return me.id == company.id ? candidate : company; }
    }

    /** Per server: every conversation. */
    public static final class Data {
        final Map<Integer, Conversation> conversations = new LinkedHashMap<>();

        /** Unread messages of a user, over all the conversations they have. */
        public int unread(User u) {
            int n = 0;
            for (Conversation c : conversations.values()) if (in(c, u)) n += c.messages.size() - c.read.getOrDefault(u.id, 0);
            return n;
        }
    }

    private MessageApi() { }

    public static Data data(Store store) { return store.part(Data.class, Data::new); }

    static void register(ApiServer s) {
        s.on("GET", "v1/conversations", r -> {
            boolean unreadOnly = "unread".equals(r.q("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Conversation c : data(r.store).conversations.values()) {
                if (!in(c, r.user()) || c.hiddenFor.contains(r.user.id) || c.messages.isEmpty()) continue;
                Map<String, Object> row = conversation(r.store, c, r.user);
                if (!unreadOnly || Boolean.TRUE.equals(((Map<?, ?>) row.get("lastMessage")).get("unread"))) out.add(0, row);
            }
            int offset = Math.max(0, r.qi("offset", 0));
            return out.subList(Math.min(offset, out.size()), Math.min(offset + PAGE, out.size()));
        });
        s.on("GET", "v1/conversations/{id}", r -> conversation(r.store, own(r), r.user));
        s.on("DELETE", "v1/conversations/{id}", r -> {
            own(r).hiddenFor.add(r.user.id);
            return null;
        });
        s.on("GET", "v1/messages/{conversationId}/messages", r -> {
            Conversation c = own(r, r.param("conversationId"));
            c.read.put(r.user.id, c.messages.size());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.messages) out.add(message(r.store, c, m, r.user));
            int offset = Math.max(0, r.qi("offset", 0));
            return out.subList(Math.min(offset, out.size()), Math.min(offset + PAGE, out.size()));
        });
        s.on("POST", "v1/messages/{slug}/send", r -> {
            Conversation c = own(r, r.param("slug"));
            String body = r.str("body");
            new ApiServer.Form().check(body != null && !body.isBlank(), "body", "Write a message.").done();
            return message(r.store, c, add(r.store, c, r.user, body.trim(), null), r.user);
        });
        s.on("POST", "v2/resume-operation/{userSlug}/message", r -> {
            User candidate = CvApi.candidate(r, r.param("userSlug"));
            if (!CvApi.data(r.store).isUnlocked(r.user, candidate)) throw new ApiException(403, "Unlock the CV to write to the candidate.");
            String text = r.str("message");
            new ApiServer.Form().check(text != null && !text.isBlank(), "message", "Write a message.").done();
            String jobSlug = r.str("jobSlug");
            add(r.store, start(r.store, r.user, candidate), r.user, text.trim(), jobSlug == null ? null : r.store.jobBySlug(jobSlug));
            return null;
        });
    }

    /** A message from one side of a company-candidate conversation (begun when there is none); its id. */
    public static int write(Store store, User company, User candidate, User from, String body) {
        Conversation c = start(store, company, candidate);
        add(store, c, from, body, null);
        return c.id;
    }

    /** The conversation of this company with this candidate, begun when there is none. */
    static Conversation start(Store store, User company, User candidate) {
        for (Conversation c : data(store).conversations.values()) {
            if (c.company == company && c.candidate == candidate) {
                c.hiddenFor.clear();
                return c;
            }
        }
        Conversation c = new Conversation();
        c.id = store.newId();
        c.company = company;
        c.candidate = candidate;
        data(store).conversations.put(c.id, c);
        return c;
    }

    /** A message, about a job (or none). */
    private static Map<String, Object> add(Store store, Conversation c, User from, String body, Store.Job job) {
        Map<String, Object> m = map("id", store.newId(), "from", from.id, "body", body, "jobId", job == null ? 0 : job.id, "createdAt", Store.now());
        c.messages.add(m);
        c.read.put(from.id, c.messages.size());
        c.hiddenFor.clear();
        return m;
    }

    private static boolean in(Conversation c, User u) { return c.company == u || c.candidate == u; }

    private static Conversation own(Req r) { return own(r, r.param("id")); }

    private static Conversation own(Req r, String id) {
        Conversation c = data(r.store).conversations.get(JobApi.parseInt(id));
        if (c == null || !in(c, r.user())) throw new ApiException(404, "Conversation not found.");
        return c;
    }

    private static Map<String, Object> conversation(Store store, Conversation c, User me) {
        User other = c.other(me);
        Map<String, Object> last = c.messages.isEmpty() ? map("conversationId", c.id, "body", "", "createdAt", "")
                : message(store, c, c.messages.get(c.messages.size() - 1), me);
        String name = other.fullName().isEmpty() ? other.email : other.fullName();
        return map("id", c.id, "title", name, "subTitle", other == c.company ? "Company" : "Candidate", "url", String.valueOf(c.id),
                "imgUrl", AccountApi.picture(store, other), "createdAt", last.get("createdAt"), "lastMessage", last,
                "params", List.of(map("id", "messagingStatus", "value", "on"), map("id", "slug", "value", String.valueOf(c.id)),
                        map("id", "privacyHash", "value", workplace(store, other))));
    }

    /** The main employer profile (workplace) of a company account, which its details show. */
    private static String workplace(Store store, User u) {
        List<Store.Company> profiles = WorkplaceApi.profiles(store, u);
        return profiles.isEmpty() ? null : profiles.get(0).slug();
    }

    private static Map<String, Object> message(Store store, Conversation c, Map<String, Object> m, User me) {
        int index = c.messages.indexOf(m);
        boolean sent = m.get("from").equals(me.id);
        Store.Job job = store.jobs.get((Integer) m.get("jobId"));
        return map("conversationId", c.id, "jobId", m.get("jobId"), "jobTitle", job == null ? null : job.title,
                "senderImgUrl", AccountApi.picture(store, sent ? me : c.other(me)),
                "conversationTitle", null, "header", null, "body", m.get("body"), "createdAt", m.get("createdAt"),
                "unread", !sent && index >= c.read.getOrDefault(me.id, 0), "sent", sent, "messageEvent", false);
    }
}
