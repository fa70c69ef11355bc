// Stand-in for the app's backend, which can't be had: the candidate's own résumé on the stand-in
// server (P07) - the account's phone number with its verification code; work experiences and
// studies; the suggestions of their forms (job titles, employers, specialisations).
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Reply;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Resumes.Experience;
import ro.cyvivan.stubs.Resumes.Study;
import ro.cyvivan.stubs.Store.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import static ro.cyvivan.stubs.Store.map;

final class ResumeApi {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{8,15}");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern MONTH = Pattern.compile("\\d{4}-(0[1-9]|1[0-2])");
    private static final int SUGGESTIONS = 10;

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
        s.on("POST", "v1/resume/work-experience", r -> {
            Experience e = experience(r, new Experience());
            int id = r.store.newId();
            data(r.store).of(r.user).experiences.put(id, e);
            return Reply.json(201, map("id", id));
        });
        s.on("GET", "v1/resume/work-experience/{id}", r -> experienceWrite(experienceOf(r)));
        s.on("PUT", "v1/resume/work-experience/{id}", r -> {
            experience(r, experienceOf(r));
            return map("id", Integer.parseInt(r.param("id")));
        });
        s.on("DELETE", "v1/resume/work-experience/{id}", r -> {
            data(r.store).of(r.user).experiences.remove(experienceKey(r));
            return null;
        });
        s.on("POST", "v1/resume/study", r -> {
            Study st = study(r, new Study());
            data(r.store).of(r.user).studies.put(r.store.newId(), st);
            return Reply.json(201, null);
        });
        s.on("GET", "v1/resume/study/{id}", r -> studyWrite(studyOf(r)));
        s.on("PUT", "v1/resume/study/{id}", r -> {
            study(r, studyOf(r));
            return null;
        });
        s.on("DELETE", "v1/resume/study/{id}", r -> {
            data(r.store).of(r.user).studies.remove(studyKey(r));
            return null;
        });
        s.on("GET", "v1/resume/study/specialization/autocomplete", r -> {
            String q = lower(r.q("q"));
            List<Object> out = new ArrayList<>();
            Store.FACULTIES.forEach((id, name) -> { if (!q.isEmpty() && lower(name).contains(q)) out.add(map("id", id, "text", name)); });
            return out;
        });
        s.on("GET", "v1/resume/study/specialization/{id}", r -> {
            String name = Store.FACULTIES.get(r.param("id"));
            if (name == null) throw new ApiException(404, "Specialization not found.");
            return map("id", r.param("id"), "text", name);
        });
        s.on("GET", "v1/employer-tooltip", r -> {
            String q = lower(r.q("q"));
            List<Object> out = new ArrayList<>();
            for (Store.Company c : r.store.companies.values()) {
                if (q.isEmpty() || !lower(c.name()).contains(q) || out.size() == SUGGESTIONS) continue;
                out.add(map("id", String.valueOf(c.id()), "name", c.name(), "text", c.name(), "location", "", "logo", ""));
            }
            return out;
        });
        s.on("GET", "v1/job-title-autocomplete", r -> {
            // The titles of the stored jobs and of the candidates' experiences that contain the term.
            String q = lower(r.q("term"));
            Set<String> titles = new LinkedHashSet<>();
            r.store.jobs.values().forEach(j -> titles.add(j.title));
            data(r.store).byUser.values().forEach(res -> res.experiences.values().forEach(e -> titles.add(e.title)));
            List<Object> out = new ArrayList<>();
            for (String t : titles) {
                if (t == null || q.isEmpty() || !lower(t).contains(q) || out.size() == SUGGESTIONS) continue;
                out.add(map("id", Store.slugify(t), "name", t, "type", "occupation"));
            }
            return out;
        });
    }

    private static String lower(String s) { return s == null ? "" : s.trim().toLowerCase(Locale.ROOT); }

    private static int experienceKey(Req r) {
        int id = JobApi.parseInt(r.param("id"));
        if (!data(r.store).of(r.user()).experiences.containsKey(id)) throw new ApiException(404, "Work experience not found.");
        return id;
    }

    private static Experience experienceOf(Req r) { return data(r.store).of(r.user).experiences.get(experienceKey(r)); }

    private static int studyKey(Req r) {
        int id = JobApi.parseInt(r.param("id"));
        if (!data(r.store).of(r.user()).studies.containsKey(id)) throw new ApiException(404, "Study not found.");
        return id;
    }

    private static Study studyOf(Req r) { return data(r.store).of(r.user).studies.get(studyKey(r)); }

    /** Checks an ExperienceWrite and copies it into e: title, employer and a start month are needed, the end is not before the start. */
    private static Experience experience(Req r, Experience e) {
        r.user();
        String title = r.str("title"), company = r.str("company"), start = r.str("start"), end = r.str("end");
        JsonNode salary = r.body.path("salary");
        Integer rating = r.body.hasNonNull("rating") ? r.body.get("rating").asInt() : null;
        new Form().check(title != null && !title.isBlank(), "title", "This value should not be blank.")
                .check(company != null && !company.isBlank(), "company", "This value should not be blank.")
                .check(start != null && MONTH.matcher(start).matches(), "start", "Choose when you started.")
                .check(end == null || MONTH.matcher(end).matches(), "end", "This value is not a valid date.")
                .check(start == null || end == null || end.compareTo(start) >= 0, "start", "The end date can't be before the start date.")
                .check(rating == null || (rating >= 0 && rating <= 5), "rating", "Rate from 1 to 5 stars.")
                .check(!salary.hasNonNull("amount") || salary.get("amount").asInt() >= 0, "salary", "This value is not valid.")
                .done();
        e.title = title.trim();
        e.company = company.trim();
        e.location = r.str("location");
        e.start = start;
        e.end = end;
        e.description = r.str("description");
        e.predictedGroup = r.str("predictedGroup");
        e.rating = rating;
        e.salary = salary.hasNonNull("amount") ? salary.get("amount").asInt() : null;
        e.currency = salary.hasNonNull("currency") ? salary.get("currency").asText() : null;
        e.confidential = salary.hasNonNull("confidential") ? salary.get("confidential").asBoolean() : null;
        return e;
    }

    static Object experienceWrite(Experience e) {
        return map("title", e.title, "company", e.company, "rating", e.rating, "location", e.location, "start", e.start, "end", e.end,
                "salary", e.salary == null ? null : map("amount", e.salary, "currency", e.currency, "confidential", e.confidential),
                "description", e.description, "predictedGroup", e.predictedGroup);
    }

    /** Checks a StudyWrite and copies it into st: an institution and a known study level are needed, years in order. */
    private static Study study(Req r, Study st) {
        r.user();
        String institution = r.str("institution"), level = r.str("studyLevel"), specialization = r.str("specialization");
        Integer from = r.body.hasNonNull("admissionYear") ? r.body.get("admissionYear").asInt() : null;
        Integer to = r.body.hasNonNull("graduationYear") ? r.body.get("graduationYear").asInt() : null;
        new Form().check(institution != null && !institution.isBlank(), "institution", "This value should not be blank.")
                .check(level != null && Store.STUDY_LEVELS.containsKey(level), "studyLevel", "Choose the study level.")
                .check(from == null || to == null || from <= to, "admissionYear", "The graduation year can't be before the admission year.")
                .check(specialization == null || specialization.isEmpty() || Store.FACULTIES.containsKey(specialization),
                        "specialization", "Choose a specialization from the list.")
                .done();
        st.institution = institution.trim();
        st.studyLevel = level;
        st.specialization = specialization == null || specialization.isEmpty() ? null : specialization;
        st.location = r.str("location");
        st.description = r.str("description");
        st.admissionYear = from;
        st.graduationYear = to;
        return st;
    }

    static Object studyWrite(Study st) {
        return map("institution", st.institution, "location", st.location, "admissionYear", st.admissionYear,
                "graduationYear", st.graduationYear, "studyLevel", st.studyLevel, "specialization", st.specialization,
                "description", st.description);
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
