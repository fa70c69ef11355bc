// Stand-in for the AI service's job-description coaching WebSocket, which can't be had: on
// 127.0.0.1 beside the API server, it answers each request with a description written from the
// title (and the text) it was sent, streamed as the app reads it: "start", "stream" chunks, "end".
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static ro.cyvivan.stubs.Store.map;

final class CoachingSocket extends WebSocketServer {
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    CoachingSocket(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    CoachingSocket begin() throws InterruptedException {
        start();
        started.await();
        return this;
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = handshake.getFieldValue("Authorization").replaceFirst("^Bearer\\s+", "").trim();
        synchronized (store) {
            if (!"/job/ws".equals(handshake.getResourceDescriptor()) || store.userForToken(token) == null) conn.close(1008, "Unauthorized");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonNode request;
        try {
            request = ApiServer.JSON.readTree(text);
        } catch (Exception e) {
            return;
        }
        try {
            conn.send(frame("start", ""));
            for (String chunk : chunks(describe(request))) conn.send(frame("stream", chunk));
            conn.send(frame("end", ""));
        } catch (Exception e) {
            // the app closed the socket while the answer was streamed
        }
    }

    /** A job description (HTML) written from the title, the category and any text the app sent. */
    String describe(JsonNode request) {
        String title = CompanyJobs.text(request, "title");
        if (title.isBlank() || title.equals("null")) title = "this role";
        String category = CompanyJobs.text(request, "category");
        String notes = CompanyJobs.text(request, "message");
        Object domain;
        synchronized (store) { Map<String, Object> d = JobPostApi.detect(store, title, notes); domain = d == null ? null : d.get("domainName"); }
        StringBuilder html = new StringBuilder("<p><b>").append(title).append("</b></p>")
                .append("<p>We are looking for a ").append(title).append(" to join our team")
                .append(domain == null ? "" : " in " + domain).append(".</p><p><b>Responsibilities</b></p><ul>")
                .append("<li>Carry out the day-to-day work of a ").append(title).append("</li>")
                .append("<li>Work closely with the rest of the team</li></ul>");
        if (!notes.isBlank()) html.append("<p>").append(notes).append("</p>");
        if ("job".equals(category)) html.append("<p><b>What we offer</b></p><ul><li>A competitive salary</li><li>Training and growth</li></ul>");
        return html.toString();
    }

    private static List<String> chunks(String text) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 16) out.add(text.substring(i, Math.min(text.length(), i + 16)));
        return out;
    }

    private static String frame(String type, String message) throws Exception {
        return ApiServer.JSON.writeValueAsString(map("type", type, "sender", "bot", "message", message));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override
    public void onError(WebSocket conn, Exception ex) { }

    /** ws://127.0.0.1:PORT/job/ws */
    String url() { return "ws://127.0.0.1:" + getPort() + "/job/ws"; }
}
