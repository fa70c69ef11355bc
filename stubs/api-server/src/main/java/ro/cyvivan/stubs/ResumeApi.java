// Stand-in for the app's backend, which can't be had: the candidate's own résumé on the stand-in
// server (P07) - the account's phone number with its verification code.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import static ro.cyvivan.stubs.Store.map;

final class ResumeApi {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{8,15}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private ResumeApi() { }

    static Resumes data(Store store) { return store.part(Resumes.class, Resumes::new); }

    static void register(ApiServer s) {
        s.on("GET", "v2/user/phone-number", r -> map("number", r.user().phone));
        s.on("POST", "v1/user-phone/info", r -> {
            String number = number(r.str("number"));
            boolean inUse = r.store.users.values().stream().anyMatch(u -> u != r.user() && number.equals(u.phone));
            return map("isAlreadyInUse", inUse, "isConfirmed", number.equals(r.user.phone));
        });
        s.on("POST", "v1/user-phone/verify", ResumeApi::verifyPhone);
        s.on("POST", "v1/user-phone/confirm", ResumeApi::confirmPhone);
    }

    private static String number(String raw) { return raw == null ? "" : raw.replaceAll("[\\s()-]", ""); }

    /** Sends a four-digit code to the number (into the outbox) and remembers it for the user. */
    private static Object verifyPhone(Req r) {
        User u = r.user();
        String number = number(r.str("number"));
        new Form().check(PHONE.matcher(number).matches(), "number", "This value is not a valid phone number.")
                .check(r.store.users.values().stream().noneMatch(o -> o != u && number.equals(o.phone)), "number",
                        "This phone number is used by another account.")
                .done();
        Resumes data = data(r.store);
        data.sentCodes.put(number, String.format("%04d", RANDOM.nextInt(10_000)));
        data.pendingNumber.put(u.id, number);
        return null;
    }

    /** The code sent to the user's pending number makes it the account's number. */
    private static Object confirmPhone(Req r) {
        User u = r.user();
        Resumes data = data(r.store);
        String number = number(r.body.path("phoneNumber").path("number").asText(null));
        String pending = data.pendingNumber.get(u.id);
        String code = r.str("code");
        new Form().check(number.equals(pending), "phoneNumber", "Ask for a code for this number first.").done();
        new Form().check(code != null && code.trim().equals(data.sentCodes.get(number)), "code", "The code is not valid.").done();
        u.phone = number;
        data.pendingNumber.remove(u.id);
        data.sentCodes.remove(number);
        return null;
    }
}
