// Stand-in for the app's backend, which can't be had: the stand-in server's saved job searches,
// job-search and resume-search alerts, notification settings and notification history.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Alert;
import ro.cyvivan.stubs.Store.SavedSearch;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static ro.cyvivan.stubs.Store.map;

final class AlertApi {
    private static final int NOTIFICATION_PAGE = 20;

    private AlertApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/user/job-searches", r -> {
            List<Object> out = new ArrayList<>();
            r.user().searches.values().forEach(c -> out.add(map("id", c.id, "name", JobApi.title(c))));
            return out;
        });
        s.on("GET", "v1/user/job-search/{id}", r -> JobApi.jobSearch(search(r.user(), r.param("id"))));
        s.on("GET", "v1/user/job-search-alerts", r -> {
            List<Object> out = new ArrayList<>();
            r.user().alerts.values().forEach(a -> out.add(jobAlert(r.user, a)));
            int offset = Math.max(0, r.qi("offset", 0)), limit = Math.max(1, r.qi("limit", Integer.MAX_VALUE));
            return out.subList(Math.min(offset, out.size()), (int) Math.min((long) offset + limit, out.size()));
        });
        s.on("POST", "v1/job-search-alert/create/{id}", r -> {
            // The user's own search, else a guest's search, which becomes the user's.
            SavedSearch guest = r.user().searches.containsKey(JobApi.parseInt(r.param("id"))) ? null
                    : r.store.guestSearches.remove(JobApi.parseInt(r.param("id")));
            SavedSearch c = guest != null ? saveSearch(r.user, guest) : search(r.user, r.param("id"));
            Alert a = r.user.alerts.values().stream().filter(x -> x.searchId == c.id).findFirst().orElse(null);
            if (a == null) {
                a = new Alert();
                a.id = String.valueOf(r.store.newId());
                a.searchId = c.id;
                r.user.alerts.put(Integer.valueOf(a.id), a);
            }
            a.active = true;
            a.admin = "1".equals(r.q("isAdmin"));
            return null;
        });
        s.on("GET", "v1/job-search-alert/{id}", r -> jobAlert(r.user(), jobAlert(r)));
        s.on("POST", "v1/job-search-alert/toggle/{id}", r -> toggle(jobAlert(r), r.q("channel")));
        s.on("POST", "v1/job-search-alert/recency/{id}/{recency}", r -> recency(jobAlert(r), r.param("recency")));
        s.on("DELETE", "v1/job-search-alert/{id}", r -> {
            r.user().alerts.remove(Integer.valueOf(jobAlert(r).id));
            return null;
        });
        s.on("DELETE", "v1/job-search-alert/delete-by-job-search/{id}", r -> {
            SavedSearch c = search(r.user(), r.param("id"));
            if (!r.user.alerts.values().removeIf(a -> a.searchId == c.id)) throw new ApiException(404, "No alert for this search.");
            return null;
        });

        s.on("GET", "v1/resume-search-alerts", r -> {
            List<Object> out = new ArrayList<>();
            r.user().resumeAlerts.values().forEach(a -> out.add(resumeAlert(r.store, a)));
            return out;
        });
        s.on("POST", "v1/resume-search-alert/save/{id}", r -> {
            Alert a = r.user().resumeAlerts.computeIfAbsent(r.param("id"), id -> new Alert());
            a.id = r.param("id");
            a.active = true;
            return null;
        });
        s.on("GET", "v1/resume-search-alert/{id}", r -> resumeAlert(r.store, resumeAlert(r)));
        s.on("DELETE", "v1/resume-search-alert/{id}", r -> {
            String id = resumeAlert(r).id;
            r.user.resumeAlerts.remove(id);
            return null;
        });
        s.on("POST", "v1/resume-search-alert/toggle/{id}", r -> toggle(resumeAlert(r), r.q("channel")));
        s.on("POST", "v1/resume-search-alert/recency/{id}/{recency}", r -> recency(resumeAlert(r), r.param("recency")));

        s.on("GET", "v1/user-disabled-notification/list", r -> {
            List<Object> out = new ArrayList<>();
            r.user().notificationSettings.values().forEach(a -> out.add(setting(a)));
            return out;
        });
        s.on("POST", "v1/user-disabled-notification/disable-all", r -> {
            r.user().notificationSettings.values().forEach(a -> a.active = false);
            return null;
        });
        s.on("GET", "v1/user-disabled-notification/{type}", r -> setting(setting(r)));
        s.on("POST", "v1/user-disabled-notification/toggle/{type}", r -> toggle(setting(r), r.q("channel")));

        s.on("GET", "v1/notifications", r -> {
            List<Map<String, Object>> all = r.user().notifications;
            int offset = Math.min(Math.max(0, r.qi("offset", 0)), all.size());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : all.subList(offset, Math.min(offset + NOTIFICATION_PAGE, all.size()))) {
                out.add(new LinkedHashMap<>(n));
                n.put("status", 1); // seen once listed
            }
            return out;
        });
        s.on("DELETE", "v1/notifications/delete-all", r -> {
            r.user().notifications.clear();
            return null;
        });
        s.on("DELETE", "v1/notifications/{id}/delete", r -> {
            if (!r.user().notifications.removeIf(n -> r.param("id").equals(n.get("notificationId"))))
                throw new ApiException(404, "Notification not found.");
            return null;
        });
    }

    /** Stores the criteria as one of the user's saved searches, reusing an identical one. */
    static SavedSearch saveSearch(User u, SavedSearch c) {
        for (SavedSearch saved : u.searches.values()) {
            if (Objects.equals(JobApi.jobSearch(saved), JobApi.jobSearch(c))) return saved;
        }
        c.id = u.searches.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.searches.put(c.id, c);
        return c;
    }

    static SavedSearch saveGuestSearch(Store store, SavedSearch c) {
        for (SavedSearch saved : store.guestSearches.values()) {
            if (Objects.equals(JobApi.jobSearch(saved), JobApi.jobSearch(c))) return saved;
        }
        c.id = store.newId();
        store.guestSearches.put(c.id, c);
        return c;
    }

    private static SavedSearch search(User u, String id) {
        SavedSearch c = u.searches.get(JobApi.parseInt(id));
        if (c == null) throw new ApiException(404, "Saved search not found.");
        return c;
    }

    private static Alert jobAlert(Req r) {
        Alert a = r.user().alerts.get(JobApi.parseInt(r.param("id")));
        if (a == null) throw new ApiException(404, "Alert not found.");
        return a;
    }

    private static Alert resumeAlert(Req r) {
        Alert a = r.user().resumeAlerts.get(r.param("id"));
        if (a == null) throw new ApiException(404, "Alert not found.");
        return a;
    }

    private static Alert setting(Req r) {
        Alert a = r.user().notificationSettings.get(JobApi.parseInt(r.param("type")));
        if (a == null) throw new ApiException(404, "Unknown notification type.");
        return a;
    }

    /** With a channel: flips that channel; without: switches the whole alert or setting on or off. */
    private static Object toggle(Alert a, String channel) {
        if (channel == null) {
            a.active = !a.active;
            return null;
        }
        Integer id = JobApi.parseInt(channel);
        if (!a.channels.containsKey(id)) throw new ApiException(400, "Unknown channel.");
        a.channels.put(id, 1 - a.channels.get(id));
        return null;
    }

    private static Object recency(Alert a, String recency) {
        if (!Store.RECENCIES.containsKey(recency)) throw new ApiException(400, "Unknown recency.");
        a.recency = Integer.parseInt(recency);
        return null;
    }

    /** [{id, name, status}] of a static list, status 1 for the selected entries. */
    private static List<Object> statuses(Map<String, String> list, Map<Integer, Integer> status) {
        List<Object> out = new ArrayList<>();
        list.forEach((id, name) -> out.add(map("id", Integer.parseInt(id), "name", name, "status", status.getOrDefault(Integer.parseInt(id), 0))));
        return out;
    }

    private static Map<String, Object> jobAlert(User u, Alert a) {
        return map("id", Integer.parseInt(a.id), "recency", statuses(Store.RECENCIES, Map.of(a.recency, 1)),
                "chanel", statuses(Store.CHANNELS, a.channels), "jobSearch", JobApi.jobSearch(u.searches.get(a.searchId)), "active", a.active);
    }

    /** A talent-search alert with the criteria of the search it was saved on. */
    private static Map<String, Object> resumeAlert(Store store, Alert a) {
        return map("id", a.id, "recency", statuses(Store.RECENCIES, Map.of(a.recency, 1)), "chanel", statuses(Store.CHANNELS, a.channels),
                "resumeSearch", TalentApi.cvFilter(TalentApi.data(store).searches.getOrDefault(a.id, Map.of())), "active", a.active,
                "label", "Talent search " + a.id);
    }

    private static Map<String, Object> setting(Alert a) {
        return map("id", Integer.parseInt(a.id), "name", Store.NOTIFICATION_TYPES.get(a.id),
                "description", Store.NOTIFICATION_TYPES.get(a.id) + " notifications", "active", a.active,
                "channel", statuses(Store.CHANNELS, a.channels));
    }
}
