// Stand-in (see FirebaseStorage): a path in a bucket.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at a path below this one ("a/b" under "x" is "x/a/b"). */
    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Uploads the content at a URI (a file or a content provider's) to this path, on its own thread. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        UploadTask task = new UploadTask(this);
        new Thread(() -> {
            try {
                task.succeed(upload(uri));
            } catch (Exception e) {
                task.fail(new StorageException("The file was not uploaded to " + getPath() + ": " + e.getMessage(), e));
            }
        }, "storage-upload").start();
        return task;
    }

    /**
     * The file goes as one plain POST, with no retries and no progress reports, unlike Firebase's
     * SDK, which retries failed uploads and reports progress as bytes go.
     */
    private long upload(Uri uri) throws Exception {
        String origin = storage.origin();
        if (origin == null) throw new IllegalStateException("no storage service is set (useEmulator)");
        Context context = FirebaseApp.getInstance().getApplicationContext();
        URL url = new URL(origin + "v0/b/" + storage.bucket() + "/o?name=" + URLEncoder.encode(path, StandardCharsets.UTF_8.name()));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        String type = context.getContentResolver().getType(uri);
        http.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
        long sent = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = http.getOutputStream()) {
            if (in == null) throw new IllegalArgumentException("nothing can be read at " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; sent += n) out.write(buffer, 0, n);
        }
        int status = http.getResponseCode();
        http.disconnect();
        if (status / 100 != 2) throw new IllegalStateException("the storage service answered " + status);
        return sent;
    }
}
