// Stand-in for the app's backend, which can't be had: the profile's AI video interview. The question
// generator (resume/interview-generate-question) asks the self-interview questions and one about each
// job of the CV and each job applied to, leaving out those already answered; the speech service
// (common/tts) is a plain stand-in, not a voice: it answers with silence as long as the text would
// take to read; the answers' videos (v1/resume/interview-video), uploaded to the file store, join the
// candidate's CV.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Form;
import ro.cyvivan.stubs.ApiServer.Reply;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.User;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static ro.cyvivan.stubs.Store.map;

public final class AiInterviewApi {
    /** Where VideoUploader stores the answers in the bucket. */
    static final String FOLDER = "resume_interview_video/";
    private static final int MAX_QUESTIONS = 5;
    private static final int SAMPLE_RATE = 8000;

    /** Per server: each candidate's interview videos, as the companies see them on the CV. */
    public static final class Data {
        final Map<Integer, List<Map<String, Object>>> byUser = new LinkedHashMap<>();

        List<Map<String, Object>> of(User u) { return byUser.computeIfAbsent(u.id, k -> new ArrayList<>()); }
    }

    private AiInterviewApi() { }

    static Data data(Store store) { return store.part(Data.class, Data::new); }

    static void register(ApiServer s) {
        s.on("GET", "resume/interview-generate-question", AiInterviewApi::generate);
        s.on("POST", "common/tts", AiInterviewApi::speech);
        s.on("POST", "v1/resume/interview-video", AiInterviewApi::addVideo);
        s.on("DELETE", "v1/resume/interview-video/{id}", r -> {
            List<Map<String, Object>> videos = videosOf(r);
            Map<String, Object> video = videos.stream().filter(v -> r.param("id").equals(v.get("id"))).findFirst()
                    .orElseThrow(() -> new ApiException(404, "Video not found."));
            videos.remove(video);
            StorageApi.data(r.store).remove(FOLDER + video.get("file"));
            return null;
        });
    }

    static List<Map<String, Object>> videosOf(Req r) { return videos(r.store, r.user()); }

    /** The candidate's interview videos, as the companies see them on the CV. */
    public static List<Map<String, Object>> videos(Store store, User u) {
        if (!"USER".equals(u.role)) throw new ApiException(403, "Only candidates have an interview.");
        return data(store).of(u);
    }

    /** The questions not answered yet: the self-interview's, then the CV's jobs and the jobs applied to. */
    private static Object generate(Req r) {
        User u = r.user();
        Set<String> answered = new LinkedHashSet<>();
        for (Map<String, Object> v : videosOf(r)) answered.add(String.valueOf(v.get("question")));
        List<Map<String, Object>> questions = new ArrayList<>();
        for (String q : Store.SELF_INTERVIEW_QUESTIONS.values()) add(questions, answered, q, "normal");
        for (Resumes.Experience e : ResumeApi.data(r.store).of(u).experiences.values()) {
            add(questions, answered, "What did you achieve as " + e.title + " at " + e.company + "?", "generated");
        }
        for (Integer jobId : u.applications.keySet()) {
            Store.Job job = r.store.jobs.get(jobId);
            if (job != null) add(questions, answered, "Why would you be a good " + job.title + "?", "generated");
        }
        return map("questions", questions);
    }

    private static void add(List<Map<String, Object>> questions, Set<String> answered, String text, String type) {
        if (questions.size() < MAX_QUESTIONS && !answered.contains(text)) questions.add(map("type", type, "question", text));
    }

    /** A WAV file of silence, half a second a word (one second at least). */
    private static Object speech(Req r) {
        String text = r.str("text");
        if (text == null || text.isBlank()) throw new ApiException(400, "There is no text to read.");
        int words = text.trim().split("\\s+").length;
        int samples = SAMPLE_RATE * Math.max(2, words) / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        out.writeBytes(header.array());
        out.writeBytes(new byte[samples * 2]);
        return new Reply(200, out.toByteArray(), "audio/wav");
    }

    /** An answer uploaded to the file store (id, name: the file, question: its text) joins the CV. */
    private static Object addVideo(Req r) {
        List<Map<String, Object>> videos = videosOf(r);
        String id = r.str("id"), file = r.str("name"), question = r.str("question");
        new Form().check(id != null && !id.isBlank(), "id", "The video has no id.")
                .check(file != null && StorageApi.data(r.store).has(FOLDER + file), "name", "The video was not uploaded.")
                .check(question != null && !question.isBlank(), "question", "The video answers no question.").done();
        videos.removeIf(v -> id.equals(v.get("id")));
        User u = r.user();
        videos.add(map("id", id, "name", question, "question", question, "questionId", id, "file", file,
                "url", StorageApi.data(r.store).url(FOLDER + file),
                "thumbnailUrl", null, "hidden", r.body.path("hidden").asBoolean(false), "userSlug", u.slug(),
                "jobSlug", null, "jobTitle", null, "streams", List.of()));
        return null;
    }
}
