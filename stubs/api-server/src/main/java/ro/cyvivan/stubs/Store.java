// Stand-in for the app's backend, which can't be had: the in-memory data of the stand-in server
// (accounts, sessions, companies, jobs, saved searches, alerts, notifications, static lists),
// seeded with a handful of companies and jobs at start.
package ro.cyvivan.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class User {
        public int id;
        public String email, password, firstName = "", lastName = "", role, walletType, phone;
        public boolean deactivated, ageVisible = true;
        public String termsAcceptedAt;
        /** The account's last request (a candidate's activity, which the talent search reads). */
        public Instant lastActive = Instant.now();
        public final Set<String> pushTokens = new LinkedHashSet<>();
        public final Set<Integer> favorites = new LinkedHashSet<>();
        /** Jobs the user's CV was evaluated against (GET v1/resume-evaluated-jobs). */
        public final Set<Integer> evaluated = new LinkedHashSet<>();
        public final Map<Integer, String> applications = new LinkedHashMap<>();
        public final Map<Integer, Alert> notificationSettings = new LinkedHashMap<>();
        public final List<Map<String, Object>> notifications = new ArrayList<>();
        public final Map<Integer, SavedSearch> searches = new LinkedHashMap<>();
        public final Map<Integer, Alert> alerts = new LinkedHashMap<>();
        public final Map<String, Alert> resumeAlerts = new LinkedHashMap<>();
        /** Keywords of the user's job searches, most recent first, each once (KeywordApi). */
        public final List<String> keywords = new ArrayList<>();

        public String fullName() { return (firstName + " " + lastName).trim(); }
        public String slug() { return "user-" + id; }
    }

    /** A saved job search: the filters of one search, stored as the app's JobSearch fields. */
    public static final class SavedSearch {
        public int id;
        public String keyword, location, sort = "";
        public List<String> careerLevels = List.of(), domains = List.of(), employmentTypes = List.of(),
                benefits = List.of(), spokenLanguages = List.of();
        public int remote;
    }

    /**
     * A job-search alert (search id as int), a resume-search alert (id given by the app) or one
     * notification type's setting: on/off, recency and the status (1 on, 0 off) of each channel.
     */
    public static final class Alert {
        public String id;
        public int searchId;
        public boolean active = true;
        /** Created from the job list with isAdmin=1: the list offers its notify switch. */
        public boolean admin;
        public int recency = 1;
        public final Map<Integer, Integer> channels = new LinkedHashMap<>(Map.of(1, 1, 2, 1));
    }

    public record Company(int id, String slug, String name, String description, double rating, boolean premium) { }

    public static final class Job {
        public int id, salaryMin, salaryMax, views, vacancies = 1;
        public String slug, title, description, createdAt;
        /** The employer's own apply address (the job editor's), or null. */
        public String ownApplyUrl;
        public Company company;
        public List<String> cities, careerLevels, domains, employmentTypes, spokenLanguages;
        public List<Integer> benefits;
        public boolean remote, partialRemote, relocation, salaryConfidential;
        /** The level (LANGUAGE_LEVELS' id) asked in each spoken language, and the skills asked (id -> label). */
        public Map<String, String> languageLevels = new LinkedHashMap<>(), skills = new LinkedHashMap<>();
        /** "active" (listed in searches), "passive" (suspended) or "archived" (a draft); a company's own jobs change it. */
        public String state = "active";
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    public final Map<String, Integer> resetTokens = new LinkedHashMap<>();
    public final Set<String> guestPushTokens = new LinkedHashSet<>();
    /** Job searches of guests (store-wide ids): registering, the guest's alert on one takes it into the account. */
    public final Map<Integer, SavedSearch> guestSearches = new LinkedHashMap<>();
    public final Map<Integer, Company> companies = new LinkedHashMap<>();
    public final Map<Integer, Job> jobs = new LinkedHashMap<>();
    /** Each part's own data (one object per class and server), kept beside that part's endpoints. */
    private final Map<Class<?>, Object> parts = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> type, Supplier<T> create) {
        return (T) parts.computeIfAbsent(type, k -> create.get());
    }

    private int nextId = 1;

    // Static lists. GeneralData lists carry string ids, GeneralObject lists int ids.
    public static final Map<String, String> CAREER_LEVELS = ordered("1", "Entry level", "2", "Junior", "3", "Middle", "4", "Senior", "5", "Manager");
    public static final Map<String, String> EMPLOYMENT_TYPES = ordered("1", "Full time", "2", "Part time", "3", "Internship", "4", "Project based");
    public static final Map<String, String> DOMAINS = ordered("1", "IT / Software", "2", "Sales", "3", "Finance", "4", "Healthcare", "5", "Logistics");
    public static final Map<String, String> LANGUAGES = ordered("en", "English", "ro", "Romanian", "de", "German", "fr", "French");
    public static final Map<String, String> LANGUAGE_LEVELS = ordered("1", "Beginner", "2", "Elementary", "3", "Intermediate", "4", "Advanced", "5", "Native");
    public static final Map<String, String> STUDY_LEVELS = ordered("1", "High school", "2", "Bachelor", "3", "Master", "4", "Doctorate");
    public static final Map<String, String> FACULTIES = ordered("1", "Computer Science", "2", "Economics", "3", "Medicine", "4", "Law");
    public static final Map<String, String> SELF_INTERVIEW_QUESTIONS = ordered("1", "Tell us about yourself.",
            "2", "Why do you want to change your job?", "3", "What is your greatest professional achievement?");
    public static final Map<String, String> LAST_ACTIVITIES = ordered("7", "Last week", "30", "Last month", "90", "Last 3 months");
    public static final Map<String, String> BENEFIT_TYPES = ordered("1", "Financial", "2", "Health", "3", "Time off", "4", "Learning", "5", "Office");
    /** Benefit id -> {type id, name}. */
    public static final Map<Integer, String[]> BENEFITS = new LinkedHashMap<>();
    public static final Map<String, String> DEACTIVATION_REASONS = ordered("1", "I found a job", "2", "I get too many emails",
            "3", "I don't find relevant jobs", "4", "Privacy concerns", "7", "Other reason");
    public static final String OTHER_REASON = "7";
    public static final Map<String, String> PRIVACY_LEVELS = ordered("1", "Public", "2", "Visible to companies I apply to", "3", "Private");
    public static final Map<String, String> NOTIFICATION_TYPES = ordered("1", "Job alerts", "2", "Application updates", "3", "Messages", "4", "Newsletter");
    public static final Map<String, String> CHANNELS = ordered("1", "Email", "2", "App");
    public static final Map<String, String> RECENCIES = ordered("1", "Daily", "2", "Weekly");
    /** City -> {lat, lon} and city -> country: the places a user picks (the Places stand-in's places.tsv, the one table of both). */
    public static final Map<String, double[]> CITIES = new LinkedHashMap<>();
    public static final Map<String, String> COUNTRIES = new LinkedHashMap<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Store.class.getResourceAsStream("/ro/cyvivan/stubs/places/places.tsv"), StandardCharsets.UTF_8))) {
            for (String line : in.lines().filter(l -> !l.isBlank() && !l.startsWith("#")).toList()) {
                String[] f = line.split("\t");
                CITIES.put(f[1], new double[]{Double.parseDouble(f[3]), Double.parseDouble(f[4])});
                COUNTRIES.put(f[1], f[2].substring(f[2].lastIndexOf(',') + 1).trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String[][] benefits = {{"1", "1", "Meal tickets"}, {"2", "1", "Performance bonus"}, {"3", "2", "Private health insurance"},
                {"4", "3", "Flexible hours"}, {"5", "3", "Extra vacation days"}, {"6", "4", "Training budget"}, {"7", "5", "Free parking"}};
        for (String[] b : benefits) BENEFITS.put(Integer.parseInt(b[0]), new String[]{b[1], b[2]});
    }

    public Store() {
        Company a = company("Acme Software", "Builds business software.", 4.5, true);
        Company b = company("Northwind Logistics", "Moves goods across the country.", 3.9, false);
        Company c = company("Healthy Clinic", "Private medical clinics.", 4.1, false);
        job(a, "Senior Java Developer", "Backend services in Java and Kotlin, REST APIs.", 9000, 12000, 2, List.of("Bucuresti", "Cluj-Napoca"), List.of("4"), List.of("1"), List.of("1"), List.of("en", "ro"), List.of(2, 4, 6), true);
        job(a, "Junior Android Developer", "Android apps in Kotlin with Compose.", 4500, 6000, 5, List.of("Cluj-Napoca"), List.of("2"), List.of("1"), List.of("1"), List.of("en"), List.of(1, 6), false);
        job(a, "Sales Account Manager", "Grow our software sales in the region.", 6000, 8000, 9, List.of("Bucuresti"), List.of("3"), List.of("2"), List.of("1"), List.of("ro", "en"), List.of(1, 2), false);
        job(b, "Warehouse Team Leader", "Lead a warehouse shift of twelve people.", 4000, 5000, 1, List.of("Timisoara"), List.of("5"), List.of("5"), List.of("1"), List.of("ro"), List.of(1, 7), false);
        job(b, "Logistics Intern", "Learn route planning and stock control.", 2500, 3000, 3, List.of("Timisoara", "Iasi"), List.of("1"), List.of("5"), List.of("3"), List.of("ro"), List.of(6), false);
        job(b, "Financial Analyst", "Budgets, reports and cost control.", 7000, 9000, 12, List.of("Bucuresti"), List.of("3"), List.of("3"), List.of("1", "2"), List.of("en"), List.of(2, 3), true);
        job(c, "Nurse", "Day shifts in our outpatient clinic.", 4000, 5500, 4, List.of("Iasi"), List.of("3"), List.of("4"), List.of("1", "2"), List.of("ro"), List.of(3, 5), false);
        job(c, "Medical Receptionist", "Front desk and appointments, part time.", 3000, 3500, 7, List.of("Iasi", "Bucuresti"), List.of("2"), List.of("4"), List.of("2"), List.of("ro", "en"), List.of(1, 4), false);
    }

    int newId() { return nextId++; }

    private Company company(String name, String description, double rating, boolean premium) {
        Company c = new Company(newId(), slugify(name), name, description, rating, premium);
        companies.put(c.id(), c);
        return c;
    }

    private void job(Company company, String title, String description, int min, int max, int daysAgo, List<String> cities,
                     List<String> levels, List<String> domains, List<String> types, List<String> languages, List<Integer> benefits, boolean remote) {
        Job j = new Job();
        j.id = newId();
        j.slug = slugify(title) + "-" + j.id;
        j.title = title;
        j.description = description;
        j.company = company;
        j.salaryMin = min;
        j.salaryMax = max;
        j.createdAt = Instant.now().minus(daysAgo, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
        j.cities = cities;
        j.careerLevels = levels;
        j.domains = domains;
        j.employmentTypes = types;
        j.spokenLanguages = languages;
        languages.forEach(l -> j.languageLevels.put(l, "3"));
        j.benefits = benefits;
        j.remote = remote;
        jobs.put(j.id, j);
    }

    /** The accounts that applied to the job. */
    public List<User> applicants(Job j) {
        return users.values().stream().filter(u -> u.applications.containsKey(j.id)).toList();
    }

    public Job jobBySlug(String slug) {
        for (Job j : jobs.values()) if (j.slug.equals(slug)) return j;
        throw new ApiServer.ApiException(404, "Job not found.");
    }

    public User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    public User userForToken(String token) {
        Integer id = sessions.get(token);
        User u = id == null ? null : users.get(id);
        return u == null || u.deactivated ? null : u;
    }

    public String newSession(User u) {
        String token = randomToken();
        sessions.put(token, u.id);
        return token;
    }

    public void endSessions(User u) { sessions.values().removeIf(id -> id == u.id); }

    public static String randomToken() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public User newUser(String email, String password, String walletType) {
        User u = new User();
        u.id = newId();
        u.email = email;
        u.password = password;
        u.walletType = "business".equals(walletType) ? "business" : "personal";
        u.role = "business".equals(u.walletType) ? "COMPANY" : "USER";
        NOTIFICATION_TYPES.keySet().forEach(type -> {
            Alert setting = new Alert();
            setting.id = type;
            u.notificationSettings.put(Integer.parseInt(type), setting);
        });
        users.put(u.id, u);
        notify(u, "Welcome! Your account was created.");
        return u;
    }

    /** Adds a notification to the user's history, newest first. */
    public void notify(User u, String body) {
        u.notifications.add(0, map("notificationId", String.valueOf(newId()), "type", "info", "messageType", null,
                "status", 0, "body", body, "createdAt", now(), "cta", null, "ctaUrl", null, "routeName", null, "routeParams", List.of()));
    }

    public static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    public static String slugify(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** A LinkedHashMap from key/value pairs; null values are kept. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> ordered(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
