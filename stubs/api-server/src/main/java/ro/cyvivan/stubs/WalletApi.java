// Stand-in for the app's backend, which can't be had: the wallet's lists (transactions, orders,
// the ways to earn and spend credits) and the company billing data that orders are invoiced to.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

final class WalletApi {
    /** The credits an account's first confirmed phone number earns (ResumeApi's confirmation pays them). */
    static final double PHONE_CONFIRM_CREDITS = 2.0;
    /**
     * What earns and what spends credits, with the credits each platform gives or takes: only what a route does. The
     * personal wallet that shows these lists spends on nothing here (the hire guarantee is bought through Play Billing).
     */
    private static final Map<String, List<Object>> OPERATIONS = Map.of(
            "earn", List.of(operation("earn", "phone-confirm", "Confirm your phone number", PHONE_CONFIRM_CREDITS)),
            "spend", List.of());

    private WalletApi() { }

    static void register(ApiServer s) {
        s.on("GET", "v1/wallet/transactions", r -> {
            Wallets.Wallet w = Wallets.of(r.store).of(r.user());
            List<Map<String, Object>> all = new ArrayList<>();
            double in = 0, out = 0;
            for (Map<String, Object> t : w.transactions) {
                if (!inRange(r, t) || !matches(r.q("owner"), t.get("owner")) || !matches(r.q("serviceType"), t.get("serviceType"))) continue;
                all.add(t);
                double amount = Double.parseDouble((String) t.get("amount"));
                if (amount >= 0) in += amount; else out -= amount;
            }
            Map<String, Object> page = page(r, all);
            page.put("balance", w.credits);
            page.put("totalDepositAmount", in);
            page.put("totalDebitAmount", out);
            page.put("owners", new ArrayList<>(distinct(w.transactions, "owner")));
            page.put("serviceTypes", new ArrayList<>(distinct(w.transactions, "serviceType")));
            return page;
        });
        s.on("GET", "v1/wallet/orders", r -> orders(r, r.q("userSlug")));
        s.on("GET", "v1/wallet/user-orders", r -> orders(r, null));
        s.on("GET", "v1/wallet/transaction-operations", r -> {
            r.user();
            List<Object> items = OPERATIONS.get(r.q("type"));
            if (items == null) throw new ApiException(400, "Unknown operation type.");
            return map("about", "Credits are the currency of your wallet: earn them on the platforms below and spend them on services.", "items", items);
        });
        s.on("GET", "v1/company", r -> {
            Map<String, Object> c = Wallets.of(r.store).companies.get(r.user().id);
            if (c == null) throw new ApiException(404, "No billing data yet.");
            return c;
        });
        s.on("POST", "v1/company", r -> saveCompany(r, true));
        s.on("PUT", "v1/company", r -> saveCompany(r, false));
        s.on("GET", "v1/company/check-identifier/{value}", r -> {
            r.user();
            for (Map<String, Object> c : Wallets.of(r.store).companies.values()) {
                if (r.param("value").equalsIgnoreCase(String.valueOf(c.get("identifier")))) {
                    return map("name", c.get("companyName"), "address", String.valueOf(c.getOrDefault("locationName", "")),
                            "registrationNumber", c.get("registrationNumber"));
                }
            }
            throw new ApiException(404, "No company has this identifier.");
        });
    }

    /** The wallet's orders in the date range; with userSlug, those of the user it names (their slug, or the email the owners filter lists). */
    private static Object orders(Req r, String userSlug) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : Wallets.of(r.store).of(r.user()).orders) {
            User by = r.store.users.get((Integer) o.get("userId"));
            if (inRange(r, o) && (userSlug == null || by != null && (userSlug.equals(by.slug()) || userSlug.equalsIgnoreCase(by.email)))) all.add(o);
        }
        Map<String, Object> page = page(r, all);
        page.put("balance", Wallets.of(r.store).of(r.user).credits);
        return page;
    }

    /** The billing data: identifier, company name and the contact's names are required. */
    private static Object saveCompany(Req r, boolean create) {
        Map<Integer, Map<String, Object>> companies = Wallets.of(r.store).companies;
        Map<String, Object> old = companies.get(r.user().id);
        if (create == (old != null)) throw new ApiException(400, create ? "The billing data exists already." : "No billing data yet.");
        new ApiServer.Form().check(!blank(r, "identifier"), "identifier", "This value should not be blank.")
                .check(!blank(r, "companyName"), "companyName", "This value should not be blank.")
                .check(!blank(r, "firstName"), "firstName", "This value should not be blank.")
                .check(!blank(r, "lastName"), "lastName", "This value should not be blank.").done();
        @SuppressWarnings("unchecked")
        Map<String, Object> c = ApiServer.JSON.convertValue(r.body, LinkedHashMap.class);
        c.put("id", create ? r.store.newId() : old.get("id"));
        companies.put(r.user.id, c);
        return null;
    }

    private static boolean blank(Req r, String field) {
        String v = r.str(field);
        return v == null || v.isBlank();
    }

    private static Map<String, Object> page(Req r, List<Map<String, Object>> all) {
        int limit = Math.max(1, r.qi("limit", 10)), page = Math.max(1, r.qi("page", 1));
        int pages = (all.size() + limit - 1) / limit;
        List<Map<String, Object>> items = all.subList(Math.min((page - 1) * limit, all.size()), Math.min(page * limit, all.size()));
        return map("items", new ArrayList<>(items), "total", all.size(), "pages", pages, "page", page);
    }

    /** The entry's day is within fromDate..toDate (yyyy-MM-dd), either end open when not sent. */
    private static boolean inRange(Req r, Map<String, Object> entry) {
        String day = ((String) entry.get("createdAt")).substring(0, 10), from = r.q("fromDate"), to = r.q("toDate");
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private static boolean matches(String wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }

    private static LinkedHashSet<Object> distinct(List<Map<String, Object>> entries, String field) {
        LinkedHashSet<Object> out = new LinkedHashSet<>();
        for (Map<String, Object> e : entries) if (e.get(field) != null) out.add(e.get(field));
        return out;
    }

    private static Object operation(String type, String identifier, String details, double amount) {
        return map("type", type, "identifier", identifier, "details", details,
                "platforms", List.of(map("platformName", "cyvivan", "ctaUrl", null, "amount", amount)));
    }
}
