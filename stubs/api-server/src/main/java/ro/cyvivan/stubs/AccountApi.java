// Stand-in for the app's backend, which can't be had: accounts and sessions of the stand-in
// server - sign-up, sign-in, password reset, sign-out, header info, missing info, push tokens,
// and the account settings (email, password, deactivation, age visibility, terms, data download).
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Reply;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static ro.cyvivan.stubs.Store.map;

final class AccountApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int MIN_PASSWORD = 6;

    private AccountApi() { }

    static void register(ApiServer s) {
        s.on("POST", "v1/openapi_register", AccountApi::signUp);
        s.on("POST", "v1/openapi_authenticate", AccountApi::signIn);
        s.on("GET", "v1/openapi_authenticate/auto_login", AccountApi::autoLogin);
        s.on("POST", "v1/openapi_social_login", AccountApi::socialLogin);
        s.on("POST", "authentication/google-login", AccountApi::googleLogin);
        s.on("POST", "v1/openapi_reset_password_request", AccountApi::resetRequest);
        s.on("POST", "v1/openapi_password_change", AccountApi::resetPassword);
        s.on("POST", "logout", r -> {
            if (r.token != null) r.store.sessions.remove(r.token);
            return null;
        });
        s.on("GET", "v1/header-info", r -> headerInfo(r.store, r.user));
        // A company's (type business) profile is its billing data, which its jobs and packages are invoiced to.
        s.on("GET", "v1/missing-info", r -> map("fields", r.user == null ? List.of() : withTerms(r.user,
                "business".equals(r.q("type")) ? Wallets.of(r.store).companies.containsKey(r.user.id) ? List.of() : List.of("profile")
                : missingInfo(r.store, r.user))));
        s.on("GET", "v1/user/user-event-properties", r -> map("userId", r.user().id, "accountId", r.user.id));
        s.on("POST", "v1/user/push-token", AccountApi::pushToken);
        s.on("POST", "v1/account-settings/change-email", AccountApi::changeEmail);
        s.on("PUT", "v1/account-settings/change-current-password", AccountApi::changePassword);
        s.on("POST", "v1/account-settings/deactivate-account", AccountApi::deactivate);
        s.on("GET", "v1/account-settings/age-visibility", r -> map("visible", r.user().ageVisible));
        s.on("POST", "v1/account-settings/toggle-age-visibility", r -> {
            r.user().ageVisible = !r.user.ageVisible;
            return null;
        });
        s.on("GET", "v1/account-settings/download-personal-data", AccountApi::personalData);
        s.on("GET", "v1/terms-and-conditions", r -> html("Terms and conditions",
                r.user != null && r.user.termsAcceptedAt != null ? "Accepted on " + r.user.termsAcceptedAt + "." : "Not accepted yet."));
        s.on("POST", "v1/terms-and-conditions", r -> {
            r.user().termsAcceptedAt = Store.now();
            return null;
        });
        s.on("GET", "v1/confidentiality", r -> html("Confidentiality", "Your data is kept only in this server's memory."));
    }

    /** LoggedUserRead: the new session's key and the header info; the key also goes in X-ApiKey. */
    private static Object session(Req r, User u) {
        r.newToken = r.store.newSession(u);
        return map("apiKey", r.newToken, "headerInfo", headerInfo(r.store, u));
    }

    private static Object signUp(Req r) {
        String email = trim(r.str("email")), password = r.str("password");
        new Form().check(!email.isEmpty(), "email", "This value should not be blank.")
                .check(email.isEmpty() || EMAIL.matcher(email).matches(), "email", "This value is not a valid email address.")
                .check(email.isEmpty() || r.store.userByEmail(email) == null, "email", "An account with this email already exists.")
                .check(password != null && password.length() >= MIN_PASSWORD, "plainPassword",
                        "The password must have at least " + MIN_PASSWORD + " characters.")
                .done();
        User u = r.store.newUser(email, password, r.str("walletType"));
        return Reply.json(201, session(r, u));
    }

    private static Object signIn(Req r) {
        String email = trim(r.str("email")), password = r.str("password");
        new Form().check(!email.isEmpty(), "username_or_email", "This value should not be blank.")
                .check(password != null && !password.isEmpty(), "plainPassword", "This value should not be blank.")
                .done();
        User u = r.store.userByEmail(email);
        if (u == null || !u.password.equals(password)) throw new ApiException(400, "Invalid credentials.");
        if (u.deactivated) throw new ApiException(403, "This account is deactivated.");
        return session(r, u);
    }

    /**
     * Sign-in with a social provider's token. The provider stand-ins (LinkedInConnectActivity...)
     * hand out "provider:email" tokens; the token's provider must be the one named by "type".
     * A known email signs in (200), an unknown one gets a new account (201).
     */
    private static Object socialLogin(Req r) {
        String email = socialEmail(trim(r.str("type")), trim(r.str("accessToken")));
        User u = socialUser(r, email);
        if (u != null) return session(r, u);
        return Reply.json(201, session(r, r.store.newUser(email, Store.randomToken(), null)));
    }

    /** Google's sign-in: the form's "code" is a "google:email" token; AccountDetails answer, the key in X-ApiKey. */
    private static Object googleLogin(Req r) {
        String email = socialEmail("google", trim(r.str("code")));
        User u = socialUser(r, email);
        int status = u == null ? 201 : 200;
        if (u == null) u = r.store.newUser(email, Store.randomToken(), null);
        r.newToken = r.store.newSession(u);
        return Reply.json(status, accountDetails(u));
    }

    /** The email of a "provider:email" token whose provider is [type]; else a 400. */
    private static String socialEmail(String type, String token) {
        int colon = token.indexOf(':');
        String email = colon < 0 ? "" : token.substring(colon + 1).trim();
        if (colon < 0 || !token.substring(0, colon).equalsIgnoreCase(type) || !EMAIL.matcher(email).matches()) {
            throw new ApiException(400, "The " + (type.isEmpty() ? "social" : type) + " sign-in could not be verified.");
        }
        return email;
    }

    /** The account of a social sign-in's email, null when there is none yet. */
    private static User socialUser(Req r, String email) {
        User u = r.store.userByEmail(email);
        if (u != null && u.deactivated) throw new ApiException(403, "This account is deactivated.");
        return u;
    }

    /** A one-time login link: the token is a pending reset token or a live session key. */
    private static Object autoLogin(Req r) {
        String token = r.q("user_token");
        Integer id = token == null ? null : r.store.resetTokens.remove(token);
        User u = id != null ? r.store.users.get(id) : token == null ? null : r.store.userForToken(token);
        if (u == null || u.deactivated) throw new ApiException(400, "The login link is invalid or expired.");
        return session(r, u);
    }

    private static Object resetRequest(Req r) {
        String emailOrPhone = trim(r.str("emailOrPhone"));
        User u = null;
        for (User candidate : r.store.users.values()) {
            if (candidate.email.equalsIgnoreCase(emailOrPhone) || emailOrPhone.equals(candidate.phone)) u = candidate;
        }
        new Form().check(!emailOrPhone.isEmpty(), "username_or_email", "This value should not be blank.")
                .check(emailOrPhone.isEmpty() || (u != null && !u.deactivated), "username_or_email", "No account was found for this email or phone.")
                .done();
        String token = Store.randomToken();
        r.store.resetTokens.put(token, u.id);
        return Reply.json(201, map("confirmationToken", token));
    }

    private static Object resetPassword(Req r) {
        String token = trim(r.str("confirmationToken")), password = r.str("password");
        Integer id = r.store.resetTokens.get(token);
        if (id == null || !r.store.users.containsKey(id)) throw new ApiException(400, "The reset link is invalid or expired.");
        new Form().check(password != null && password.length() >= MIN_PASSWORD, "password",
                "The password must have at least " + MIN_PASSWORD + " characters.").done();
        r.store.resetTokens.remove(token);
        User u = r.store.users.get(id);
        u.password = password;
        r.store.endSessions(u);
        r.store.notify(u, "Your password was reset.");
        return accountDetails(u);
    }

    private static Object pushToken(Req r) {
        String token = trim(r.str("token"));
        new Form().check(!token.isEmpty(), "token", "This value should not be blank.").done();
        (r.user == null ? r.store.guestPushTokens : r.user.pushTokens).add(token);
        return null;
    }

    private static Object changeEmail(Req r) {
        User u = r.user();
        String email = trim(r.str("email"));
        User owner = r.store.userByEmail(email);
        new Form().check(u.password.equals(r.str("currentPassword")), "currentPassword", "The current password is not correct.")
                .check(EMAIL.matcher(email).matches(), "email", "This value is not a valid email address.")
                .check(owner == null || owner == u, "email", "An account with this email already exists.")
                .done();
        u.email = email;
        r.store.notify(u, "Your email address was changed to " + email + ".");
        return null;
    }

    private static Object changePassword(Req r) {
        User u = r.user();
        String next = r.str("newPassword");
        new Form().check(u.password.equals(r.str("currentPassword")), "currentPassword", "The current password is not correct.")
                .check(next != null && next.length() >= MIN_PASSWORD, "newPassword",
                        "The password must have at least " + MIN_PASSWORD + " characters.")
                .check(next == null || next.equals(r.str("newPasswordConfirmation")), "newPasswordConfirmation", "The passwords do not match.")
                .done();
        u.password = next;
        r.store.notify(u, "Your password was changed.");
        return null;
    }

    private static Object deactivate(Req r) {
        User u = r.user();
        String reason = r.str("deactivateReasonId"), details = trim(r.str("deactivateReasonDetails"));
        new Form().check(reason != null && Store.DEACTIVATION_REASONS.containsKey(reason), "deactivateReasonId", "Choose a reason.")
                .check(!Store.OTHER_REASON.equals(reason) || !details.isEmpty(), "deactivateReasonDetails", "Tell us the reason.")
                .done();
        u.deactivated = true;
        r.store.endSessions(u);
        if (r.body.path("deleteAccount").asBoolean(false)) r.store.users.remove(u.id);
        return null;
    }

    private static Object personalData(Req r) throws Exception {
        User u = r.user();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("account.json"));
            Map<String, Object> data = map("account", accountDetails(u), "favoriteJobs", u.favorites,
                    "applications", u.applications, "notifications", u.notifications);
            zip.write(ApiServer.JSON.writerWithDefaultPrettyPrinter().writeValueAsBytes(data));
            zip.closeEntry();
        }
        return new Reply(200, bytes.toByteArray(), "application/zip");
    }

    /** An account's picture: the CV's picture, or the main employer profile's logo; null without one. */
    static String picture(Store store, User u) {
        List<Store.Company> profiles = WorkplaceApi.profiles(store, u);
        return "COMPANY".equals(u.role) ? profiles.isEmpty() ? null : WorkplaceApi.logo(store, profiles.get(0))
                : ResumeApi.pictureUrl(u, ResumeApi.data(store).of(u));
    }

    /** HeaderInfo of the signed-in user (with their picture), or of a guest (id 0, role ANONYMOUS). */
    static Map<String, Object> headerInfo(Store store, User u) {
        if (u == null) return map("userId", 0, "role", "ANONYMOUS");
        String image = picture(store, u);
        long unseen = u.notifications.stream().filter(n -> Integer.valueOf(0).equals(n.get("status"))).count();
        return map("userId", u.id, "name", u.fullName().isEmpty() ? u.email : u.fullName(), "email", u.email,
                "profileImg", image, "resumeScore", 100 - 100 * missingInfo(store, u).size() / ("COMPANY".equals(u.role) ? 3 : 10), "nrAvailableCredits", (int) Wallets.of(store).of(u).credits, "role", u.role,
                "nrUnseenNotifications", unseen, "nrTotalNotifications", u.notifications.size(), "nrUnseenMessages", MessageApi.data(store).unread(u),
                "hasSubscription", SubscriptionApi.data(store).current.containsKey(u.id), "candidateName", u.fullName(), "walletCredits", Wallets.of(store).of(u).credits,
                "hasBusinessWallet", "business".equals(u.walletType), "hireGuaranteeActive", false);
    }

    /**
     * The profile items the user has not filled in, named as MissingInfoHelper knows them: the account's
     * (a number, one asked for and not confirmed, a name), then a candidate's CV and interviews. The audio
     * interview is not among them: none is ever kept here (its media server is not stood in), and a step
     * that can't be done would keep the home's prompt up for good.
     */
    static List<String> missingInfo(Store store, User u) {
        List<String> fields = new ArrayList<>();
        if (u.phone == null) fields.add("phone");
        if (ResumeApi.data(store).pendingNumber.containsKey(u.id)) fields.add("phoneConfirm");
        if (u.fullName().isEmpty()) fields.add("profile");
        if ("COMPANY".equals(u.role)) return fields;
        ApplyApi.Resume cv = ApplyApi.data(store).of(u);
        Resumes.Resume res = ResumeApi.data(store).of(u);
        if (cv.location == null) fields.add("location");
        if (cv.birthDate == null) fields.add("profile.resume.birthDate");
        if (cv.gender == null || cv.gender.isEmpty()) fields.add("profile.gender");
        if (res.experiences.isEmpty() && !cv.noExperience) fields.add("resume.experience");
        if (res.studies.isEmpty()) fields.add("resume.study");
        if (AiInterviewApi.data(store).of(u).isEmpty()) fields.add("resume.interview.video");
        if (InterviewApi.data(store).answersOf(u).isEmpty()) fields.add("resume.interview.text");
        return fields;
    }

    /** The missing fields, "terms" first while the account has not accepted the terms (opening their screen does). */
    private static List<String> withTerms(User u, List<String> fields) {
        if (u.termsAcceptedAt != null) return fields;
        List<String> all = new ArrayList<>(fields);
        all.add(0, "terms");
        return all;
    }

    /** AccountDetails (the answer of the reset-password change). */
    static Map<String, Object> accountDetails(User u) {
        return map("id", u.id, "email", u.email, "fullName", u.fullName(), "firstName", u.firstName, "lastName", u.lastName,
                "profileImage", "", "roles", List.of(u.role), "account", map("id", u.id, "isIndividual", !"COMPANY".equals(u.role)),
                "slug", u.slug(), "profileUrl", "");
    }

    private static Reply html(String title, String text) {
        return new Reply(200, "<html><body><h1>" + title + "</h1><p>" + text + "</p></body></html>", "text/html; charset=utf-8");
    }

    static String trim(String s) { return s == null ? "" : s.trim(); }
}
