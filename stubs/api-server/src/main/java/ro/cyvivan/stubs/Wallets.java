// Stand-in for the app's backend, which can't be had: each account's wallet (its credit balance
// and the transactions that moved it), kept beside the wallet, order and payment endpoints.
package ro.cyvivan.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ro.cyvivan.stubs.Store.map;

public final class Wallets {
    public static final class Wallet {
        public double credits;
        /** Newest first: id, label, amount (signed), serviceType, owner, createdAt. */
        final List<Map<String, Object>> transactions = new ArrayList<>();
        /** Newest first: id, status (paid/unpaid), createdAt, items (quantity, value), credits, packageId, userId (who ordered). */
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    private final Map<Integer, Wallet> byUser = new LinkedHashMap<>();
    /** Each account's company billing data (GET/POST/PUT v1/company). */
    public final Map<Integer, Map<String, Object>> companies = new LinkedHashMap<>();

    public static Wallets of(Store store) { return store.part(Wallets.class, Wallets::new); }

    public Wallet of(Store.User user) { return byUser.computeIfAbsent(user.id, k -> new Wallet()); }

    /** Credits in (a paid order, a purchase): a positive transaction. */
    public void deposit(Store store, Store.User user, double amount, String label, String serviceType) {
        move(store, user, amount, label, serviceType);
    }

    /** Credits out for a service; refused (402) when the balance is too low. */
    public void charge(Store store, Store.User user, double amount, String label, String serviceType) {
        if (of(user).credits < amount) {
            throw new ApiServer.ApiException(402, "Not enough credits: " + (int) amount + " needed, "
                    + (int) of(user).credits + " in the wallet.");
        }
        move(store, user, -amount, label, serviceType);
    }

    private void move(Store store, Store.User user, double amount, String label, String serviceType) {
        Wallet w = of(user);
        w.credits += amount;
        w.transactions.add(0, map("id", String.valueOf(store.newId()), "platformName", "cyvivan",
                "amount", String.valueOf(amount), "transactionType", amount >= 0 ? "deposit" : "debit", "label", label,
                "serviceType", serviceType, "owner", user.email, "createdAt", Store.now()));
    }
}
