// Stand-in for the app's backend and for the card processor behind it, which can't be had: orders
// (credits or a subscription package) kept in the wallet, what an order is paid with, and the
// payment intents the checkout hands to the payment sheet. An intent is only paid when a caller
// of succeed() (a test, standing for the processor's confirmation) says so; until then every
// order stays unpaid.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static ro.cyvivan.stubs.Store.map;

public final class PaymentApi {
    /** Per server: the payment intents by client secret (orderId, userId, status). */
    public static final class Data {
        final Map<String, Map<String, Object>> intents = new LinkedHashMap<>();
    }

    private PaymentApi() { }

    static Data data(Store store) { return store.part(Data.class, Data::new); }

    /** A new unpaid order in the user's wallet: credits to buy, or a package (packageId) to subscribe to. */
    public static String order(Store store, User user, int credits, Integer packageId) {
        String id = String.valueOf(store.newId());
        Wallets.of(store).of(user).orders.add(0, map("id", id, "status", "unpaid", "createdAt", Store.now(),
                "items", List.of(map("quantity", 1, "value", credits + " credits")), "credits", credits,
                "packageId", packageId, "userId", user.id));
        return id;
    }

    /** The processor's confirmation of an intent: its order is paid, its credits or package given. */
    public static void succeed(Store store, String clientSecret) {
        Map<String, Object> intent = data(store).intents.get(clientSecret);
        if (intent == null || "succeeded".equals(intent.get("status"))) throw new IllegalStateException("no open intent");
        intent.put("status", "succeeded");
        User user = store.users.get((Integer) intent.get("userId"));
        Map<String, Object> o = find(store, user, (String) intent.get("orderId"));
        o.put("status", "paid");
        int credits = (Integer) o.get("credits");
        Wallets.of(store).deposit(store, user, credits, "Order " + o.get("id"), "acquisition");
        Integer packageId = (Integer) o.get("packageId");
        if (packageId != null) {
            Wallets.of(store).charge(store, user, credits, "Subscription: " + SubscriptionApi.PACKAGES.get(packageId)[0], "subscription");
            SubscriptionApi.data(store).current.put(user.id, packageId);
        }
    }

    /** The open intents' client secrets, oldest first. */
    public static List<String> openIntents(Store store) {
        return data(store).intents.entrySet().stream().filter(e -> !"succeeded".equals(e.getValue().get("status")))
                .map(Map.Entry::getKey).toList();
    }

    static void register(ApiServer s) {
        s.on("GET", "v1/order/order-payment-details/{orderId}", r -> payment(r, unpaid(r, r.param("orderId"))));
        s.on("POST", "v1/subscription/payment-type", r -> {
            int id = r.body.path("packageId").asInt();
            if (!SubscriptionApi.PACKAGES.containsKey(id)) throw new ApiException(400, "Unknown package.");
            return payment(r, map("id", null, "credits", SubscriptionApi.credits(id)));
        });
        s.on("POST", "v1/subscription/order", r -> {
            int id = r.body.path("packageId").asInt();
            if (!SubscriptionApi.PACKAGES.containsKey(id)) throw new ApiException(400, "Unknown package.");
            if (!"card".equals(r.str("paymentTypeId"))) throw new ApiException(400, "Choose a payment method.");
            return map("orderId", order(r.store, r.user(), SubscriptionApi.credits(id), id), "completed", false, "paid", false);
        });
        s.on("POST", "v1/payment/create-payment-intent", r -> {
            Map<String, Object> o = unpaid(r, r.str("orderId"));
            String id = "pi_" + r.store.newId();
            String secret = id + "_secret_" + UUID.randomUUID().toString().replace("-", "");
            data(r.store).intents.put(secret, map("orderId", o.get("id"), "userId", r.user.id, "status", "requires_payment_method"));
            return map("clientSecret", secret, "ephemeralKey", map());
        });
    }

    private static Map<String, Object> find(Store store, User user, String orderId) {
        for (Map<String, Object> o : Wallets.of(store).of(user).orders) if (o.get("id").equals(orderId)) return o;
        throw new ApiException(404, "No such order.");
    }

    private static Map<String, Object> unpaid(Req r, String orderId) {
        Map<String, Object> o = find(r.store, r.user(), orderId);
        if (!"unpaid".equals(o.get("status"))) throw new ApiException(400, "The order is paid already.");
        return o;
    }

    /** How an order (or a package about to be ordered) is paid: by card, the customer from the billing data. */
    private static Map<String, Object> payment(Req r, Map<String, Object> o) {
        double balance = Wallets.of(r.store).of(r.user()).credits;
        int credits = (Integer) o.get("credits");
        Map<String, Object> c = Wallets.of(r.store).companies.getOrDefault(r.user.id, Map.of());
        Map<String, Object> customer = map("companyName", c.get("companyName"), "address", c.get("address"),
                "email", r.user.email, "firstName", c.get("firstName"), "lastName", c.get("lastName"));
        return map("paymentTitle", (o.get("id") == null ? "" : "Order " + o.get("id") + ": ") + credits + " credits",
                "paymentTypes", List.of(map("id", "card", "name", "Card", "type", "stripe", "available", true)),
                "availableCredits", (int) balance, "hasEnoughCredits", balance >= credits, "creditCards", List.of(),
                "ctaInfoLabel", "Total", "ctaInfoAmount", credits + " credits", "customer", customer);
    }
}
