// Stand-in for the AI backend (the app's AI base URL), which can't be had: the Bia assistant's chat.
// A plain stand-in for the AI, not a model: it answers from what it was sent - the jobs whose title,
// description, city or employer hold the words of the question, or the CV file it was sent - and
// streams the answer as server-sent events; it keeps each user's conversation.
package ro.cyvivan.stubs;

import ro.cyvivan.stubs.ApiServer.Reply;
import ro.cyvivan.stubs.ApiServer.Req;
import ro.cyvivan.stubs.Store.Job;
import ro.cyvivan.stubs.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static ro.cyvivan.stubs.Store.map;

public final class AiApi {
    /** Words that say nothing about the job wanted. */
    private static final Set<String> STOP_WORDS = Set.of("job", "jobs", "work", "find", "looking", "want", "for", "the",
            "and", "with", "please", "some", "any", "like", "would", "need", "show", "search", "in", "a", "an", "me", "as");

    /** Each user's conversation, oldest first, and when it began. */
    public static final class Conversation {
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public String createdAt = Store.now();
    }

    private AiApi() { }

    public static Map<Integer, Conversation> conversations(Store store) {
        @SuppressWarnings("unchecked")
        Map<Integer, Conversation> c = store.part(Conversations.class, Conversations::new).byUser;
        return c;
    }

    private static final class Conversations {
        final Map<Integer, Conversation> byUser = new LinkedHashMap<>();
    }

    static void register(ApiServer s) {
        s.on("POST", "ai/chat", AiApi::chat);
        s.on("GET", "ai/chat/history", r -> {
            Conversation c = conversations(r.store).get(r.user().id);
            return c == null ? map("messages", List.of(), "created_at", null) : map("messages", c.messages, "created_at", c.createdAt);
        });
    }

    /** The answer to one question (form field "input") or one CV file (part "files"), streamed. */
    private static Object chat(Req r) {
        // A guest chats too (the bar's text interview opens the chat signed out); only an account's conversation is kept.
        User u = r.user;
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = parseMultipart(r, fields);
        String input = fields.getOrDefault("input", "").trim();
        Conversation conversation = u == null ? new Conversation() : conversations(r.store).computeIfAbsent(u.id, k -> new Conversation());
        conversation.messages.add(map("id", UUID.randomUUID().toString(), "type", "human", "content", input));

        String content;
        Map<String, Object> metadata = null;
        if (fileName != null) {
            if (u != null) ApplyApi.data(r.store).of(u).cvFile = fileName;
            content = "Thank you, I have your CV (" + fileName + "). Tell me which job you are looking for.";
        } else {
            List<String> words = words(input);
            List<Job> found = new ArrayList<>();
            for (Job j : r.store.jobs.values()) if (!words.isEmpty() && j.state.equals("active") && matches(j, words)) found.add(j);
            if (words.isEmpty()) {
                content = "Tell me which job you are looking for, or in which city.";
            } else if (found.isEmpty()) {
                content = "I found no jobs for \"" + String.join(" ", words) + "\". Try another job title or city.";
            } else {
                List<Object> items = new ArrayList<>();
                for (Job j : found) items.add(map("data", JobApi.jobData(r.store, j, u)));
                content = "I found **" + found.size() + "** " + (found.size() == 1 ? "job" : "jobs") + " for you: "
                        + String.join(", ", found.stream().map(j -> j.title).toList()) + ".";
                metadata = map("customData", map("jobSearchResults", map("items", items, "cursor", null, "type", "jobs"),
                        "jobSearchRequest", map("keyword", String.join(" ", words))));
            }
        }
        String id = UUID.randomUUID().toString();
        conversation.messages.add(map("id", id, "type", "ai", "content", content, "response_metadata", metadata));
        // The answer comes as a model writes it: its first half, then all of it, then the jobs found.
        StringBuilder stream = new StringBuilder();
        String half = content.substring(0, content.length() / 2);
        event(stream, "data", List.of(map("id", id, "type", "ai", "content", half)));
        event(stream, "data", List.of(map("id", id, "type", "ai", "content", content)));
        if (metadata != null) event(stream, "data", List.of(map("id", id, "type", "ai", "content", content, "response_metadata", metadata)));
        event(stream, "end", map());
        return new Reply(200, stream.toString(), "text/event-stream");
    }

    private static void event(StringBuilder out, String type, Object data) {
        try {
            out.append("event: ").append(type).append('\n')
                    .append("data: ").append(ApiServer.JSON.writeValueAsString(data)).append("\n\n");
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(Job j, List<String> words) {
        String text = (j.title + " " + j.description + " " + String.join(" ", j.cities) + " " + j.company.name()).toLowerCase(Locale.ROOT);
        return words.stream().anyMatch(text::contains);
    }

    static List<String> words(String input) {
        List<String> out = new ArrayList<>();
        for (String w : input.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 2 && !STOP_WORDS.contains(w) && !out.contains(w)) out.add(w);
        }
        return out;
    }

    /** Puts the multipart form's text fields into [fields]; the name of the file sent, if one was. */
    private static String parseMultipart(Req r, Map<String, String> fields) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!b.find()) return null;
        String body = new String(r.raw, StandardCharsets.UTF_8);
        String fileName = null;
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]+)\"").matcher(head);
            if (file.find()) fileName = ApiServer.decode(file.group(1));
            else fields.put(name.group(1), part.substring(split + 4).replaceAll("\r\n$", ""));
        }
        return fileName;
    }
}
