// Stand-in for the app's backend, which can't be had: companies' subscription packages, the
// current one of each company, its closing at the end of the period and the upgrades offered; what
// a package's benefits state of active jobs and monthly CV unlocks is what activations and unlocks allow.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.Store.User;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

public final class SubscriptionApi {
    /** The packages, cheapest first: id -> {title, credits a month, benefits...}; their active jobs and CV unlocks apply. */
    static final Map<Integer, String[]> PACKAGES = new LinkedHashMap<>();
    /** The package of a company that has bought none. */
    static final String[] FREE = {"Free", "0", "1 active job"};

    static {
        PACKAGES.put(1, new String[]{"Start", "20", "2 active jobs", "5 CV unlocks a month"});
        PACKAGES.put(2, new String[]{"Business", "50", "10 active jobs", "20 CV unlocks a month", "Talent search alerts"});
        PACKAGES.put(3, new String[]{"Enterprise", "120", "Unlimited active jobs", "60 CV unlocks a month", "Talent search alerts", "Employer branding"});
    }

    /** Per server: each company's package and the day it asked to close it (null while it stays). */
    public static final class Data {
        public final Map<Integer, Integer> current = new LinkedHashMap<>();
        public final Map<Integer, String> closeRequested = new LinkedHashMap<>();
        /** The CV unlocks each company took from its package, by month (yyyy-MM). */
        final Map<Integer, Map<String, Integer>> unlocksTaken = new LinkedHashMap<>();
    }

    private SubscriptionApi() { }

    public static Data data(Store store) { return store.part(Data.class, Data::new); }

    static void register(ApiServer s) {
        s.on("GET", "v1/subscription/stats", r -> {
            Integer id = data(r.store).current.get(r.user().id);
            // A company that has bought no package is on the free one, from which it upgrades (a 404 is the
            // payment service's maintenance to the app).
            Map<String, Object> free = map("packageId", "0", "mainTitle", "Free", "title", "0 credits a month", "credits", 0, "benefits", List.of(FREE).subList(2, FREE.length));
            return map("closeRequestDate", data(r.store).closeRequested.get(r.user.id), "currentPackage", id == null ? free : pkg(id, id),
                    "nextInvoiceDay", LocalDate.now().withDayOfMonth(1).plusMonths(1).toString());
        });
        s.on("GET", "v1/subscription/upgrade-packages", r -> {
            int current = data(r.store).current.getOrDefault(r.user().id, 0);
            List<Object> upgrades = new ArrayList<>();
            for (int id : PACKAGES.keySet()) {
                if (id > current || "1".equals(r.q("forceAllPackages")) && id != current) upgrades.add(pkg(id, current));
            }
            return map("currentSubscriptionPackage", current == 0 ? null : pkg(current, current), "upgradePackages", upgrades,
                    "periods", List.of(), "types", List.of());
        });
        s.on("POST", "v1/subscription/close-request", r -> {
            if (!data(r.store).current.containsKey(r.user().id)) throw new ApiException(400, "No subscription to close.");
            data(r.store).closeRequested.put(r.user.id, LocalDate.now().toString());
            return null;
        });
        s.on("DELETE", "v1/subscription/close-request", r -> {
            data(r.store).closeRequested.remove(r.user().id);
            return null;
        });
        s.on("POST", "v1/subscription/activate", r -> {
            int id = r.body.path("packageId").asInt();
            if (!PACKAGES.containsKey(id)) throw new ApiException(400, "Unknown package.");
            Wallets.of(r.store).charge(r.store, r.user(), credits(id), "Subscription: " + PACKAGES.get(id)[0], "subscription");
            data(r.store).current.put(r.user.id, id);
            data(r.store).closeRequested.remove(r.user.id);
            return null;
        });
    }

    static int credits(int id) { return Integer.parseInt(PACKAGES.get(id)[1]); }

    /** The account's package benefit that names what ("active job", "CV unlock"), or null. */
    private static String benefit(Store store, User u, String what) {
        Integer id = data(store).current.get(u.id);
        String[] p = id == null ? FREE : PACKAGES.get(id);
        return List.of(p).subList(2, p.length).stream().filter(b -> b.contains(what)).findFirst().orElse(null);
    }

    /** The number that benefit states: none without one, no limit when "Unlimited". */
    private static int allowance(String benefit) {
        return benefit == null ? 0 : benefit.startsWith("Unlimited") ? Integer.MAX_VALUE : Integer.parseInt(benefit.substring(0, benefit.indexOf(' ')));
    }

    /** Refuses one more active job to a company that has as many active as its package allows. */
    static void checkActiveJobs(Store store, User u) {
        String benefit = benefit(store, u, "active job");
        long active = CompanyJobs.of(store).jobsOf(u).stream().filter(p -> p.job.state.equals("active")).count();
        if (active >= allowance(benefit)) throw new ApiException(400, "Your package allows " + benefit + " at a time: suspend one or upgrade.");
    }

    /** Whether the company's package still includes a CV unlock this month; take: use it up. */
    static boolean includedUnlock(Store store, User u, boolean take) {
        Map<String, Integer> taken = data(store).unlocksTaken.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        String month = YearMonth.now().toString();
        if (taken.getOrDefault(month, 0) >= allowance(benefit(store, u, "CV unlock"))) return false;
        if (take) taken.merge(month, 1, Integer::sum);
        return true;
    }

    private static Map<String, Object> pkg(int id, int current) {
        String[] p = PACKAGES.get(id);
        List<String> benefits = List.of(p).subList(2, p.length);
        return map("packageId", String.valueOf(id), "mainTitle", p[0], "title", p[1] + " credits a month", "credits", credits(id),
                "price", credits(id), "fullPrice", credits(id), "benefits", benefits, "current", id == current, "available", true,
                "selectable", id != current);
    }
}
