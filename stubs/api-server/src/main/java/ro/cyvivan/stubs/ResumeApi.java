// Stand-in for the app's backend, which can't be had: the candidate's own résumé on the stand-in
// server - the account's phone number with its verification code; the personal data, work
// experiences and studies, skills, spoken languages, driving licence, job preferences, picture,
// attachments, imported CV file and video CV; the own CV as the app shows it, with its
// completion, and as a PDF file; the suggestions of the forms (job titles, employers, specialisations, skills).
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Reply;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Resumes.Experience;
import ro.cyvivan.stubs.Resumes.Study;
import ro.cyvivan.stubs.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static ro.cyvivan.stubs.Store.map;

final class ResumeApi {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{8,15}");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern MONTH = Pattern.compile("\\d{4}-(0[1-9]|1[0-2])");
    private static final int SUGGESTIONS = 10;

    private ResumeApi() { }

    static Resumes data(Store store) { return store.part(Resumes.class, Resumes::new); }

    /** The résumé parts the apply wizard shares (gender, birth date, location, languages, CV file). */
    static ApplyApi.Resume shared(Store store, User u) { return ApplyApi.data(store).of(u); }

    static void register(ApiServer s) {
        s.on("GET", "v2/user/phone-number", r -> map("number", r.user().phone));
        s.on("POST", "v1/user-phone/info", r -> {
            String number = number(r.str("number"));
            boolean inUse = r.store.users.values().stream().anyMatch(u -> u != r.user() && number.equals(u.phone));
            return map("isAlreadyInUse", inUse, "isConfirmed", number.equals(r.user.phone));
        });
        s.on("POST", "v1/user-phone/verify", ResumeApi::verifyPhone);
        s.on("POST", "v1/user-phone/confirm", ResumeApi::confirmPhone);
        registerResume(s);
        s.on("POST", "v1/resume/work-experience", r -> {
            Experience e = experience(r, new Experience());
            int id = r.store.newId();
            data(r.store).of(r.user).experiences.put(id, e);
            changed(r);
            return Reply.json(201, map("id", id));
        });
        s.on("GET", "v1/resume/work-experience/{id}", r -> experienceWrite(experienceOf(r)));
        s.on("PUT", "v1/resume/work-experience/{id}", r -> {
            experience(r, experienceOf(r));
            changed(r);
            return map("id", Integer.parseInt(r.param("id")));
        });
        s.on("DELETE", "v1/resume/work-experience/{id}", r -> {
            data(r.store).of(r.user).experiences.remove(experienceKey(r));
            return changed(r);
        });
        s.on("POST", "v1/resume/study", r -> {
            Study st = study(r, new Study());
            int id = r.store.newId();
            data(r.store).of(r.user).studies.put(id, st);
            changed(r);
            return Reply.json(201, map("id", id));
        });
        s.on("GET", "v1/resume/study/{id}", r -> studyWrite(studyOf(r)));
        s.on("PUT", "v1/resume/study/{id}", r -> {
            study(r, studyOf(r));
            return changed(r);
        });
        s.on("DELETE", "v1/resume/study/{id}", r -> {
            data(r.store).of(r.user).studies.remove(studyKey(r));
            return changed(r);
        });
        s.on("GET", "v1/resume/study/specialization/autocomplete", r -> {
            String q = lower(r.q("q"));
            List<Object> out = new ArrayList<>();
            Set<String> names = new LinkedHashSet<>();
            Store.FACULTIES.forEach((id, name) -> { if (!q.isEmpty() && lower(name).contains(q) && names.add(name)) out.add(map("id", id, "text", name, "name", name)); });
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
                // A page without a logo answers an empty one: the app reads the tooltip's logo as a string.
                out.add(map("id", String.valueOf(c.id()), "name", c.name(), "text", c.name(), "location", "", "logo", java.util.Objects.toString(WorkplaceApi.logo(r.store, c), "")));
            }
            return out;
        });
        // v1/job-title-autocomplete is answered once, by JobPostApi: the titles of the stored jobs and of the
        // candidates' experiences that contain the term, with what the job editor reads beside them.
    }

    static void registerResume(ApiServer s) {
        s.on("GET", "v1/resume/personal-data", r -> personalData(r.user(), data(r.store).of(r.user), shared(r.store, r.user)));
        s.on("POST", "v1/resume/personal-data", ResumeApi::savePersonalData);
        s.on("GET", "v1/own-resume-detail", r -> ownResume(r.store, r.user()));
        s.on("GET", "v1/skill-autocomplete", r -> {
            String q = lower(r.q("q"));
            List<Object> out = new ArrayList<>();
            for (String skill : SKILLS) if (!q.isEmpty() && lower(skill).contains(q)) out.add(map("id", Store.slugify(skill), "preferredLabel", skill));
            return out;
        });
        s.on("GET", "v1/resume/skill/list", r -> skillList(data(r.store).of(r.user())));
        s.on("POST", "v1/resume/skill/add/{id}", r -> {
            // A known skill by its id, or a skill the candidate names.
            String id = r.param("id").trim();
            String label = SKILLS.stream().filter(k -> Store.slugify(k).equals(id) || k.equalsIgnoreCase(id)).findFirst().orElse(id);
            new Form().check(!label.isBlank(), "skill", "Name the skill.").done();
            Resumes.Resume res = data(r.store).of(r.user());
            new Form().check(res.skills.size() < MAX_SKILLS, "skill", "You can add at most " + MAX_SKILLS + " skills.").done();
            res.skills.put(Store.slugify(label), label);
            return changed(r);
        });
        s.on("DELETE", "v1/resume/skill/remove/{id}", r -> {
            Resumes.Resume res = data(r.store).of(r.user());
            if (res.skills.remove(r.param("id")) == null) throw new ApiException(404, "Skill not found.");
            return changed(r);
        });
        s.on("POST", "v1/resume/spoken-language", r -> {
            String language = r.str("shortName"), level = r.str("level");
            new Form().check(language != null && Store.LANGUAGES.containsKey(language), "shortName", "Choose a language from the list.")
                    .check(level != null && Store.LANGUAGE_LEVELS.containsKey(level), "level", "Choose the level.").done();
            boolean added = shared(r.store, r.user()).languages.put(language, level) == null;
            changed(r);
            return added ? Reply.json(201, null) : null;
        });
        s.on("DELETE", "v1/resume/spoken-language/{code}", r -> {
            if (shared(r.store, r.user()).languages.remove(r.param("code")) == null) throw new ApiException(404, "This language is not in your CV.");
            return changed(r);
        });
        s.on("POST", "v1/resume/driving-skills", r -> {
            data(r.store).of(r.user()).drivingLicence = r.body.path("licenceCatB").asBoolean(false);
            return changed(r);
        });
        s.on("GET", "v1/resume/preferences", r -> preferences(data(r.store).of(r.user())));
        s.on("POST", "v1/resume/preferences", ResumeApi::savePreferences);
        s.on("POST", "v1/resume/picture/upload", r -> upload(r, IMAGE));
        s.on("POST", "v1/resume/picture", r -> {
            Resumes.Resume res = data(r.store).of(r.user());
            String id = String.valueOf(r.str("id")), name = uploaded(r);
            // The uploaded bytes become the CV's picture, in place of the last one, at an address of their own
            // (the app names every photo alike, and a picture cached by its address would stay the old one).
            StorageApi.Files files = StorageApi.data(r.store);
            if (res.picture != null) files.remove(r.user.slug() + "/" + res.picture);
            byte[] picture = files.bytes.remove(PICTURES + "/" + id);
            if (picture != null) files.put(PICTURES, r.user.slug() + "/" + id + "-" + name, picture, files.types.remove(PICTURES + "/" + id));
            res.picture = id + "-" + name;
            return changed(r);
        });
        s.on("POST", "v1/resume/upload/save-for-parse", r -> upload(r, DOCUMENT));
        s.on("POST", "v1/resume/upload/upload-new", r -> {
            shared(r.store, r.user()).cvFile = uploaded(r);
            return changed(r);
        });
        s.on("POST", "v1/resume/attachment/upload", r -> {
            Resumes.Resume res = data(r.store).of(r.user());
            new Form().check(res.attachments.size() < MAX_ATTACHMENTS, "file", "You can attach at most " + MAX_ATTACHMENTS + " files.").done();
            String id = String.valueOf(r.store.newId()), name = fileName(r, DOCUMENT);
            res.attachments.put(id, name);
            keep(r, ATTACHMENTS, r.user.slug() + "/" + id + "/" + name, "application/octet-stream");
            return changed(r);
        });
        s.on("DELETE", "v1/resume/attachment/remove/{id}", r -> {
            String name = data(r.store).of(r.user()).attachments.remove(r.param("id"));
            if (name == null) throw new ApiException(404, "Attachment not found.");
            StorageApi.data(r.store).remove(r.user.slug() + "/" + r.param("id") + "/" + name);
            return changed(r);
        });
        // "Download my CV": the own CV as a PDF file.
        s.on("GET", "v1/resume/download", r -> new Reply(200, cvPdf(r.store, r.user()), "application/pdf"));
        s.on("GET", "v1/resume/video", r -> {
            Resumes.Resume res = data(r.store).of(r.user());
            if (res.video == null) throw new ApiException(404, "There is no video CV.");
            return map("name", res.video, "status", 1);
        });
        // The video CV: a file uploaded to the storage's resume_video folder, named here once there.
        s.on("POST", "v1/resume/video", r -> {
            Resumes.Resume res = data(r.store).of(r.user());
            String name = r.str("name");
            new Form().check(name != null && !name.isBlank(), "name", "This value should not be blank.").done();
            new Form().check(StorageApi.data(r.store).has(VIDEO_FOLDER + name), "name", "The video was not uploaded.").done();
            if (res.video != null && !res.video.equals(name)) StorageApi.data(r.store).remove(VIDEO_FOLDER + res.video);
            res.video = name;
            return changed(r);
        });
        s.on("DELETE", "v1/resume/video", r -> {
            Resumes.Resume res = data(r.store).of(r.user());
            if (res.video == null) throw new ApiException(404, "There is no video CV.");
            StorageApi.data(r.store).remove(VIDEO_FOLDER + res.video);
            res.video = null;
            return changed(r);
        });
    }

    private static final List<String> SKILLS = List.of("Java", "Kotlin", "Android", "SQL", "Project management", "Sales",
            "Negotiation", "Accounting", "Excel", "Customer service", "Driving", "Nursing", "English", "Teamwork");
    private static final int MAX_SKILLS = 30, MAX_ATTACHMENTS = 10;
    static final String VIDEO_FOLDER = "resume_video/";
    /** The file store's bucket of the CV pictures ("{user slug}/{file}"), and of pictures uploaded and not set yet ("{upload id}"). */
    static final String PICTURES = "pictures";
    /** The file store's bucket of the CVs' attachments ("{user slug}/{attachment id}/{file}"). */
    static final String ATTACHMENTS = "attachments";
    private static final Pattern IMAGE = Pattern.compile("(?i).+\\.(jpe?g|png|gif|webp)");
    private static final Pattern DOCUMENT = Pattern.compile("(?i).+\\.(pdf|docx?|odt|rtf|txt|jpe?g|png)");
    private static final Pattern FILE = Pattern.compile("name=\"(\\w+)\"; filename=\"([^\"]+)\"");

    /** The name of the file a multipart request carries, if it is of the kind asked for (400 otherwise). */
    private static String fileName(Req r, Pattern kind) {
        r.user();
        Matcher m = FILE.matcher(new String(r.raw, StandardCharsets.ISO_8859_1));
        String name = r.contentType.startsWith("multipart/") && m.find() ? m.group(2) : "";
        new Form().check(kind.matcher(name).matches(), "file", "This file type is not accepted.").done();
        return name;
    }

    /** A file kept until the request that uses it names it (FileUploadWrite: id, name); a picture's bytes too. */
    private static Object upload(Req r, Pattern kind) {
        String name = fileName(r, kind), id = Store.randomToken().substring(0, 12);
        data(r.store).uploads.put(id, name);
        if (kind == IMAGE) keep(r, PICTURES, id, "image/jpeg");
        return map("id", id, "name", name);
    }

    /** Keeps the multipart body's file part (its bytes and type) in the file store under "bucket/path". */
    private static void keep(Req r, String bucket, String path, String defaultType) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        Matcher m = Pattern.compile("filename=\"[^\"]*\"\r\n(?:Content-Type: *([^\r\n]+)\r\n)?(?:[^\r\n]+\r\n)*\r\n").matcher(body);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (m.find() && b.find()) {
            int end = body.indexOf("\r\n--" + b.group(1), m.end());
            StorageApi.data(r.store).put(bucket, path, body.substring(m.end(), end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1),
                    m.group(1) == null ? defaultType : m.group(1).trim());
        }
    }

    /** The file an earlier upload kept, named by the body's id. */
    private static String uploaded(Req r) {
        r.user();
        String name = data(r.store).uploads.remove(String.valueOf(r.str("id")));
        if (name == null) throw new ApiException(400, "Upload the file first.");
        return name;
    }

    /** The answer to a change of the own résumé: no content (what the wizard and companies read is computed from it). */
    static Object changed(Req r) {
        r.user();
        return null;
    }

    private static Object personalData(User u, Resumes.Resume res, ApplyApi.Resume cv) {
        List<Object> links = new ArrayList<>();
        res.links.forEach((id, url) -> links.add(map("id", id, "url", url)));
        return map("gender", cv.gender, "firstName", u.firstName, "lastName", u.lastName, "birthDate", cv.birthDate,
                "resumeLocation", cv.location, "email", u.email, "socialLinks", links, "privacyLevel", res.privacyLevel,
                "details", res.details);
    }

    /**
     * The personal data form: names, a birth date of someone 16 or older, a location; an email and
     * a gender when they are sent (the apply wizard sends neither).
     */
    private static Object savePersonalData(Req r) {
        User u = r.user();
        String first = trim(r.str("firstName")), last = trim(r.str("lastName")), email = trim(r.str("email"));
        String gender = r.str("gender"), birth = r.str("birthDate"), location = trim(r.str("resumeLocation"));
        LocalDate born = date(birth);
        int privacy = r.body.path("privacyLevel").asInt(0);
        User other = email.isEmpty() ? null : r.store.userByEmail(email);
        new Form().check(!first.isEmpty(), "firstName", "This value should not be blank.")
                .check(!last.isEmpty(), "lastName", "This value should not be blank.")
                .check(email.isEmpty() || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "email", "This value is not a valid email address.")
                .check(other == null || other == u, "email", "An account with this email already exists.")
                .check(born != null && Period.between(born, LocalDate.now()).getYears() >= 16, "birthDate", "You must be at least 16 years old.")
                .check(gender == null || gender.isEmpty() || "M".equals(gender) || "F".equals(gender), "gender", "Choose your gender.")
                .check(!location.isEmpty(), "resumeLocation", "Enter the city you live in.")
                .check(privacy == 0 || Store.PRIVACY_LEVELS.containsKey(String.valueOf(privacy)), "privacyLevel", "Choose who sees your CV.")
                .done();
        Resumes.Resume res = data(r.store).of(u);
        ApplyApi.Resume cv = shared(r.store, u);
        u.firstName = first;
        u.lastName = last;
        if (!email.isEmpty()) u.email = email;
        cv.gender = gender == null || gender.isEmpty() ? cv.gender : gender;
        cv.birthDate = birth;
        cv.location = location;
        if (r.body.has("details")) res.details = r.str("details");
        if (privacy != 0) res.privacyLevel = privacy;
        if (r.body.has("socialLinks")) res.links.clear();
        r.body.path("socialLinks").forEach(l -> {
            String url = l.path("url").asText("").trim();
            if (!url.isEmpty()) res.links.put(l.path("id").asText(""), url);
        });
        return changed(r);
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }

    /** A birth date as the app sends it (an ISO date-time with an offset, or a date). */
    private static LocalDate date(String s) {
        if (s == null) return null;
        try {
            return OffsetDateTime.parse(s).toLocalDate();
        } catch (DateTimeParseException e) {
            try { return LocalDate.parse(s.length() >= 10 ? s.substring(0, 10) : s); } catch (DateTimeParseException e2) { return null; }
        }
    }

    private static Object skillList(Resumes.Resume res) {
        List<Object> out = new ArrayList<>();
        res.skills.forEach((id, label) -> out.add(map("id", id, "preferredLabel", label)));
        return out;
    }

    private static final List<String> PREFERENCES = List.of("withRemote", "onCompanyPremises", "travel", "relocation",
            "fullTime", "partTime", "recruitmentProjects");
    private static final List<String> CURRENCIES = List.of("RON", "EUR", "USD");

    private static Object preferences(Resumes.Resume res) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        PREFERENCES.forEach(k -> out.put(k, res.preferences.getOrDefault(k, false)));
        out.put("salary", res.salary == null ? null : map("amount", res.salary, "currency", res.salaryCurrency, "confidential", res.salaryConfidential));
        return out;
    }

    /** The job preferences: the seven flags and an expected salary (a positive amount in a known currency). */
    private static Object savePreferences(Req r) {
        Resumes.Resume res = data(r.store).of(r.user());
        JsonNode salary = r.body.path("salary");
        int amount = salary.path("amount").asInt(0);
        String currency = salary.path("currency").asText("RON");
        new Form().check(amount >= 0 && amount <= 1_000_000, "salary.amount", "This value is not a valid salary.")
                .check(amount == 0 || CURRENCIES.contains(currency), "salary.currency", "Choose the currency.").done();
        PREFERENCES.forEach(k -> res.preferences.put(k, r.body.path(k).asBoolean(false)));
        res.salary = amount > 0 ? amount : null;
        res.salaryCurrency = amount > 0 ? currency : null;
        res.salaryConfidential = salary.path("confidential").asBoolean(false);
        return changed(r);
    }

    private static final Map<String, String> PREFERENCE_LABELS = Map.of("withRemote", "Remote work", "onCompanyPremises",
            "At the company's office", "travel", "Abroad", "relocation", "Field trips", "fullTime", "Full time",
            "partTime", "Part time", "recruitmentProjects", "Paid by the hour");

    /**
     * The CV's completion: the share of its eight parts that are filled (photo, personal data,
     * experience, studies, skills, languages, preferences, video CV).
     */
    static int completion(User u, Resumes.Resume res, ApplyApi.Resume cv) {
        boolean[] parts = {res.picture != null, cv.birthDate != null && cv.location != null && u.phone != null,
                !res.experiences.isEmpty(), !res.studies.isEmpty(), !res.skills.isEmpty(), !cv.languages.isEmpty(),
                res.preferences.containsValue(true) || res.salary != null, res.video != null};
        int filled = 0;
        for (boolean part : parts) if (part) filled++;
        return Math.round(filled * 100f / parts.length);
    }

    /** The own CV (ResumeData), as the CV editor shows it. */
    static Map<String, Object> ownResume(Store store, User u) {
        Resumes.Resume res = data(store).of(u);
        ApplyApi.Resume cv = shared(store, u);
        Map<String, Object> out = publicResume(u, res, cv);
        List<Object> attachments = new ArrayList<>();
        StorageApi.Files files = StorageApi.data(store);
        res.attachments.forEach((id, name) -> attachments.add(map("id", id, "originalName", name, "imageUrl", null,
                "downloadLink", files.url(u.slug() + "/" + id + "/" + name), "mimeType", files.types.get(ATTACHMENTS + "/" + u.slug() + "/" + id + "/" + name))));
        List<Object> links = new ArrayList<>();
        res.links.forEach((id, url) -> links.add(map("id", id, "url", url)));
        // The AI interview's answers (AiInterviewApi's store) and the jobs' interview answers; a company's account has none
        // and takes no AI interview.
        List<Map<String, Object>> videos;
        try { videos = AiInterviewApi.videos(store, u); } catch (ApiException e) { videos = List.of(); }
        List<Object> jobVideos = InterviewApi.videoItems(store, u, j -> true);
        out.put("id", u.id);
        out.put("slug", u.slug());
        out.put("privateInformation", map("name", u.fullName(), "phone", u.phone, "email", u.email,
                "videoUrl", res.video == null ? null : StorageApi.data(store).url(VIDEO_FOLDER + res.video), "attachments", attachments,
                "personalLinks", links, "interviewVideos", videos, "jobInterviewVideos", jobVideos,
                "interviewVideoStatus", "COMPANY".equals(u.role) ? null : videos.isEmpty() ? "missing" : "completed"));
        out.put("imgUrl", pictureUrl(u, res));
        out.put("cvCompletion", completion(u, res, cv));
        out.put("privacyLevel", res.privacyLevel);
        out.put("hasResume", cv.cvFile != null || !res.experiences.isEmpty() || !res.studies.isEmpty());
        return out;
    }

    /** Where the CV's picture is read from (the file store, on the request's address), or null. */
    static String pictureUrl(User u, Resumes.Resume res) {
        return res.picture == null ? null : StorageApi.address(PICTURES, u.slug() + "/" + res.picture).toString();
    }

    /** The own CV as a one-page PDF: name and contact, city, about-me text, work experience, studies, skills and languages. */
    static byte[] cvPdf(Store store, User u) {
        Resumes.Resume res = data(store).of(u);
        ApplyApi.Resume cv = shared(store, u);
        List<String> lines = new ArrayList<>(List.of(u.fullName(), u.email + (u.phone == null ? "" : ", " + u.phone),
                java.util.Objects.toString(cv.location, ""), java.util.Objects.toString(res.details, ""), "Work experience"));
        res.experiences.values().forEach(e -> lines.add(e.title + ", " + e.company + " (" + e.start + " - " + (e.end == null ? "present" : e.end) + ")"));
        lines.add("Studies");
        res.studies.values().forEach(st -> lines.add(st.institution + ", " + Store.STUDY_LEVELS.get(st.studyLevel)));
        lines.add("Skills: " + String.join(", ", res.skills.values()));
        lines.add("Languages: " + String.join(", ", cv.languages.keySet().stream().map(Store.LANGUAGES::get).toList()));
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The experience a CV leads with: a present one before ended ones, then the latest started. */
    static Experience lead(Resumes.Resume res) {
        return res.experiences.values().stream().min(java.util.Comparator.comparing((Experience e) -> e.end != null)
                .thenComparing(e -> e.start == null ? "" : e.start, java.util.Comparator.reverseOrder())).orElse(null);
    }

    static Map<String, Object> publicResume(Store store, User u) { return publicResume(u, data(store).of(u), shared(store, u)); }

    /** What any reader of the CV may see: no contact data. */
    static Map<String, Object> publicResume(User u, Resumes.Resume res, ApplyApi.Resume cv) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        List<Object> experiences = new ArrayList<>();
        int months = 0;
        for (Map.Entry<Integer, Resumes.Experience> en : res.experiences.entrySet()) {
            Resumes.Experience e = en.getValue();
            months += months(e.start, e.end);
            experiences.add(map("id", en.getKey(), "title", e.title, "company", e.company, "start", e.start, "end", e.end,
                    "period", e.start + " -> " + (e.end == null ? "present" : e.end), "description", e.description,
                    "location", e.location, "salary", e.salary == null || Boolean.TRUE.equals(e.confidential) ? null : e.salary + " " + e.currency));
        }
        List<Object> studies = new ArrayList<>();
        res.studies.forEach((id, st) -> studies.add(map("id", id, "institution", st.institution,
                "specialization", st.specialization == null ? null : Store.FACULTIES.get(st.specialization),
                "studyLevel", Store.STUDY_LEVELS.get(st.studyLevel), "admissionYear", st.admissionYear == null ? null : String.valueOf(st.admissionYear),
                "graduationYear", st.graduationYear == null ? null : String.valueOf(st.graduationYear),
                "duration", st.admissionYear == null || st.graduationYear == null ? null : (st.graduationYear - st.admissionYear) + " years",
                "description", st.description, "location", st.location)));
        List<Object> languages = new ArrayList<>();
        cv.languages.forEach((code, level) -> languages.add(map("name", Store.LANGUAGES.get(code), "shortName", code,
                "level", Store.LANGUAGE_LEVELS.get(level))));
        List<Object> preferences = new ArrayList<>();
        res.preferences.forEach((k, on) -> {
            if (on) preferences.add(map("preferenceType", k.equals("withRemote") || k.equals("onCompanyPremises")
                    || k.equals("travel") || k.equals("relocation") ? "location" : "timeAndPay", "value", PREFERENCE_LABELS.get(k)));
        });
        LocalDate born = date(cv.birthDate);
        out.put("location", cv.location);
        out.put("age", born == null ? null : String.valueOf(Period.between(born, LocalDate.now()).getYears()));
        out.put("gender", cv.gender);
        out.put("shortDescription", res.details);
        out.put("experiences", experiences);
        Experience lead = lead(res);
        out.put("leadExperience", lead == null ? null : map("title", lead.title, "company", lead.company));
        out.put("experienceSummary", map("duration", experiences.isEmpty() ? null : (months / 12) + " years " + (months % 12) + " months"));
        out.put("studies", studies);
        out.put("skills", new ArrayList<>(res.skills.values()));
        // As the CV screens read them; a skill is highlighted only against a search, which this answer has none of.
        out.put("skillsWithHighlight", res.skills.values().stream().map(name -> map("name", name, "highlight", false)).toList());
        out.put("spokenLanguages", languages);
        out.put("licenceCatB", Boolean.TRUE.equals(res.drivingLicence));
        out.put("preferences", preferences);
        out.put("expectedSalary", res.salary == null || Boolean.TRUE.equals(res.salaryConfidential) ? 0 : res.salary);
        out.put("salaryCurrency", res.salaryCurrency);
        return out;
    }

    /** Months between two "yyyy-MM" months (the end included; none is now). */
    static int months(String start, String end) {
        try {
            LocalDate from = LocalDate.parse(start + "-01"), to = end == null ? LocalDate.now() : LocalDate.parse(end + "-01");
            return Math.max(0, (int) Period.between(from, to).toTotalMonths() + 1);
        } catch (DateTimeParseException | NullPointerException e) {
            return 0;
        }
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
                .check(start == null || MONTH.matcher(start).matches(), "start", "This value is not a valid date.")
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
                .check(from == null || to == null || from <= to, "graduationYear", "The graduation year can't be before the admission year.")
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
        // The wallet's earn list promises credits for an account's first confirmed number.
        Wallets.Wallet wallet = Wallets.of(r.store).of(u);
        if (wallet.transactions.stream().noneMatch(t -> "phone-confirm".equals(t.get("serviceType"))))
            Wallets.of(r.store).deposit(r.store, u, WalletApi.PHONE_CONFIRM_CREDITS, "Phone number confirmed", "phone-confirm");
        data.pendingNumber.remove(u.id);
        data.sentCodes.remove(number);
        return null;
    }
}
