// Stand-in for the app's backend, which can't be had: the AI interview questions that some jobs ask
// their applicants (v1/job-interview/interview-questions), the written answers to them
// (v1/job-interview/save-text-answer-list) and the video answers uploaded to the file store
// (v1/job-interview/add-interview-video, removed by delete-interview-video). A question stays
// unanswered until the user answers it either way. The audio interview's room (v1/interview/start,
// v1/interview/end) is named and given a token here; the media server it names is not rebuilt (see
// the README), so the app's connect to it fails.
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static ro.cyvivan.stubs.Store.map;

public final class InterviewApi {
    /** Where VideoUploader stores the job interviews' answers in the bucket. */
    static final String FOLDER = "job_interview_video/";
    /**
     * The interview's questions by job id (question id -> text; the developer jobs' are seeded, a
     * company's own come from its job editor), those switched off there, and each user's answers by question id.
     */
    public static final class Data {
        public final Map<Integer, Map<Integer, String>> questions = new LinkedHashMap<>();
        final Set<Integer> disabled = new LinkedHashSet<>();
        public final Map<Integer, Map<Integer, String>> answers = new LinkedHashMap<>();
        /** Each user's video answers by question id (the video's id, its file and the question). */
        public final Map<Integer, Map<Integer, Map<String, Object>>> videos = new LinkedHashMap<>();

        public Map<Integer, String> answersOf(User u) { return answers.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

        public Map<Integer, Map<String, Object>> videosOf(User u) { return videos.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

        /** Each user's open audio interview rooms: room name -> token. */
        public final Map<Integer, Map<String, String>> rooms = new LinkedHashMap<>();

        boolean answered(User u, int questionId) { return answersOf(u).containsKey(questionId) || videosOf(u).containsKey(questionId); }
    }

    private InterviewApi() { }

    public static Data data(Store store) {
        return store.part(Data.class, () -> {
            Data d = new Data();
            // The developer jobs interview their applicants.
            int id = 1;
            for (Job j : store.jobs.values()) {
                if (!j.title.endsWith("Developer")) continue;
                Map<Integer, String> q = new LinkedHashMap<>();
                q.put(id++, "Which project of yours are you most proud of, and why?");
                q.put(id++, "How do you keep up with " + (j.title.contains("Android") ? "Android" : "Java") + " and its tools?");
                d.questions.put(j.id, q);
            }
            return d;
        });
    }

    static void register(ApiServer s) {
        s.on("POST", "v1/job-interview/interview-questions", InterviewApi::questions);
        s.on("POST", "v1/job-interview/save-text-answer-list", InterviewApi::saveTextAnswers);
        s.on("POST", "v1/job-interview/add-interview-video", InterviewApi::addVideo);
        s.on("DELETE", "v1/job-interview/{jobSlug}/delete-interview-video/{id}", InterviewApi::deleteVideo);
        // The app sends the slug as "/slug" (v1/interview/start{slug}).
        s.on("GET", "v1/interview/start{slug}", r -> startRoom(r, r.store.jobBySlug(r.param("slug").replaceFirst("^/", "")), s.baseUrl()));
        s.on("GET", "v1/interview/end/{slug}", r -> {
            Job j = r.store.jobBySlug(r.param("slug"));
            data(r.store).rooms.getOrDefault(r.user().id, new LinkedHashMap<>()).remove(roomName(r.user(), j));
            return null;
        });
    }

    static String roomName(User u, Job j) { return "interview-" + j.slug + "-" + u.id; }

    /** Opens (or reopens) the user's audio interview room for the job, with a new token; the media server's address is this server's. */
    private static Object startRoom(Req r, Job j, String baseUrl) {
        User u = r.user();
        String room = roomName(u, j), token = java.util.UUID.randomUUID().toString();
        data(r.store).rooms.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(room, token);
        return map("token", token, "room_name", room, "livekit_url", baseUrl.replaceFirst("^http", "ws"));
    }

    /** The job's questions as its editor holds them (InterviewQuestion: id, question, enabled, readOnly). */
    static List<Object> editorQuestions(Store store, Job j) {
        Data d = data(store);
        List<Object> out = new ArrayList<>();
        d.questions.getOrDefault(j.id, Map.of()).forEach((id, text) -> out.add(map("id", id, "question", text,
                "enabled", !d.disabled.contains(id), "readOnly", false)));
        return out;
    }

    /** The questions the job editor saved (InterviewQuestion list): a known id keeps its question, a new one gets an id; blank ones go. */
    static void saveQuestions(Store store, Job j, JsonNode list) {
        Data d = data(store);
        Map<Integer, String> old = d.questions.getOrDefault(j.id, Map.of()), kept = new LinkedHashMap<>();
        for (JsonNode q : list) {
            String text = q.path("question").asText("").trim();
            if (text.isEmpty()) continue;
            int id = q.hasNonNull("id") && old.containsKey(q.get("id").asInt()) ? q.get("id").asInt() : store.newId();
            kept.put(id, text);
            if (q.path("enabled").asBoolean(true)) d.disabled.remove(id); else d.disabled.add(id);
        }
        d.questions.put(j.id, kept);
    }

    /**
     * The candidate's video answers to the interviews of the jobs [which] takes, as the CV lists them
     * (InterviewVideoItem, each with its job).
     */
    static List<Object> videoItems(Store store, User u, Predicate<Job> which) {
        Data d = data(store);
        List<Object> out = new ArrayList<>();
        d.videos.getOrDefault(u.id, Map.of()).forEach((questionId, v) -> {
            Integer jobId = jobOf(d, questionId);
            Job j = jobId == null ? null : store.jobs.get(jobId);
            if (j == null || !which.test(j)) return;
            out.add(map("id", v.get("id"), "name", v.get("question"), "question", v.get("question"), "questionId", String.valueOf(questionId),
                    "url", StorageApi.data(store).url(FOLDER + v.get("name")), "thumbnailUrl", null, "hidden", v.get("hidden"),
                    "userSlug", u.slug(), "jobSlug", j.slug, "jobTitle", j.title, "streams", List.of()));
        });
        return out;
    }

    /** The questions of the job (as JobDetailActions.unansweredJobInterviewQuestions) that the user has not answered. */
    public static List<Object> unanswered(Store store, User u, Job j) {
        List<Object> out = new ArrayList<>();
        if (u == null) return out;
        Data d = data(store);
        d.questions.getOrDefault(j.id, Map.of()).forEach((id, text) -> {
            if (!d.answered(u, id) && !d.disabled.contains(id)) out.add(map("questionId", id, "question", text));
        });
        return out;
    }

    /**
     * The interviews of the jobs the user applied to (those of filterJobSlugs, when given), sortJobSlug's
     * first; questionStatus "unanswered" keeps only the questions not answered yet, and jobs left
     * without any.
     */
    private static Object questions(Req r) {
        User u = r.user();
        Data d = data(r.store);
        List<String> slugs = new ArrayList<>();
        for (JsonNode s : r.body.path("filterJobSlugs")) slugs.add(s.asText());
        boolean unansweredOnly = "unanswered".equals(r.body.path("questionStatus").asText(null));
        String first = r.body.path("sortJobSlug").asText(null);
        List<Object> items = new ArrayList<>();
        for (Job j : r.store.jobs.values()) {
            if (!u.applications.containsKey(j.id) || !d.questions.containsKey(j.id)) continue;
            if (!slugs.isEmpty() && !slugs.contains(j.slug)) continue;
            List<Object> questions = new ArrayList<>();
            d.questions.get(j.id).forEach((id, text) -> {
                if (d.disabled.contains(id) || unansweredOnly && d.answered(u, id)) return;
                // A question's "answer" lists its video answers; written ones are not among them.
                Map<String, Object> video = d.videosOf(u).get(id);
                questions.add(map("questionId", id, "question", text, "answer", video == null ? List.of() : List.of(video)));
            });
            if (questions.isEmpty()) continue;
            Map<String, Object> item = map("jobTitle", j.title, "jobSlug", j.slug, "questions", questions);
            if (j.slug.equals(first)) items.add(0, item); else items.add(item);
        }
        return map("items", items, "total", items.size(), "page", 1, "pages", 1);
    }

    /** Keeps each answer (textAnswers: questionId, answerText) to a question of a job the user applied to. */
    private static Object saveTextAnswers(Req r) {
        User u = r.user();
        Data d = data(r.store);
        JsonNode list = r.body.path("textAnswers");
        if (!list.isArray() || list.isEmpty()) throw new ApiException(400, "Please answer at least one question.");
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (JsonNode a : list) {
            int id = a.path("questionId").asInt();
            String text = a.path("answerText").asText("").trim();
            Integer jobId = jobOf(d, id);
            if (jobId == null) throw new ApiException(404, "Question not found.");
            if (!u.applications.containsKey(jobId)) throw new ApiException(403, "Apply for the job before its interview.");
            if (text.isEmpty()) throw new ApiException(400, "Please write an answer to each question.");
            answers.put(id, text);
        }
        d.answersOf(u).putAll(answers);
        return null;
    }

    /** A video answer (questionId, id, name: its file in the store, locale) to a question of a job the user applied to. */
    private static Object addVideo(Req r) {
        User u = r.user();
        Data d = data(r.store);
        int questionId = r.body.path("questionId").asInt();
        String id = r.str("id"), file = r.str("name");
        Integer jobId = jobOf(d, questionId);
        if (jobId == null) throw new ApiException(404, "Question not found.");
        if (!u.applications.containsKey(jobId)) throw new ApiException(403, "Apply for the job before its interview.");
        new ApiServer.Form().check(id != null && !id.isBlank(), "id", "The video has no id.")
                .check(file != null && StorageApi.data(r.store).has(FOLDER + file), "name", "The video was not uploaded.").done();
        d.videosOf(u).put(questionId, map("id", id, "name", file, "question", d.questions.get(jobId).get(questionId),
                "locale", r.str("locale"), "hidden", false));
        return null;
    }

    private static Object deleteVideo(Req r) {
        User u = r.user();
        Data d = data(r.store);
        Job job = r.store.jobBySlug(r.param("jobSlug"));
        Map<Integer, Map<String, Object>> videos = d.videosOf(u);
        for (Integer questionId : d.questions.getOrDefault(job.id, Map.of()).keySet()) {
            Map<String, Object> video = videos.get(questionId);
            if (video != null && r.param("id").equals(video.get("id"))) {
                videos.remove(questionId);
                StorageApi.data(r.store).remove(FOLDER + video.get("name"));
                return null;
            }
        }
        throw new ApiException(404, "Video not found.");
    }

    private static Integer jobOf(Data d, int questionId) {
        for (Map.Entry<Integer, Map<Integer, String>> e : d.questions.entrySet())
            if (e.getValue().containsKey(questionId)) return e.getKey();
        return null;
    }
}
