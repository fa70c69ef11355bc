// The file store that stands in for Firebase Storage (stubs/firebase-storage uploads here):
// files kept by bucket and path, uploaded whole, read back (at absolute addresses) and removed.
package ro.cyvivan.stubs;

import com.fasterxml.jackson.annotation.JsonValue;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import ro.cyvivan.stubs.ApiServer.ApiException;
import ro.cyvivan.stubs.ApiServer.Reply;

public final class StorageApi {
    private StorageApi() { }

    /** The stored files: "bucket/path" to their bytes and content type. */
    public static final class Files {
        public final Map<String, byte[]> bytes = new LinkedHashMap<>();
        public final Map<String, String> types = new LinkedHashMap<>();

        /** Whether a file of that path is stored, in any bucket. */
        public boolean has(String path) {
            return bytes.keySet().stream().anyMatch(k -> k.endsWith("/" + path));
        }

        /** Where a stored path is read from ("v0/b/{bucket}/o/{path}"), or null when it is not stored. */
        public Address url(String path) {
            for (String key : bytes.keySet()) {
                if (key.endsWith("/" + path)) {
                    return address(key.substring(0, key.length() - path.length() - 1), path);
                }
            }
            return null;
        }

        /** Keeps a file under "bucket/path". */
        public void put(String bucket, String path, byte[] file, String type) {
            bytes.put(bucket + "/" + path, file);
            types.put(bucket + "/" + path, type);
        }

        public void remove(String path) {
            bytes.keySet().removeIf(k -> k.endsWith("/" + path));
            types.keySet().removeIf(k -> k.endsWith("/" + path));
        }
    }

    /** A stored file's address: absolute, on the address of the request it is answered to (ApiServer.BASE). */
    public record Address(String path) {
        @JsonValue
        @Override
        public String toString() { return java.util.Objects.requireNonNullElse(ApiServer.BASE.get(), "") + path; }
    }

    static Address address(String bucket, String path) {
        return new Address("v0/b/" + bucket + "/o/" + URLEncoder.encode(path, StandardCharsets.UTF_8));
    }

    public static Files data(Store store) { return store.part(Files.class, Files::new); }

    static void register(ApiServer s) {
        s.on("POST", "v0/b/{bucket}/o", r -> {
            String name = r.q("name");
            if (name == null || name.isBlank() || r.raw.length == 0) throw new ApiException(400, "A file and its name are required.");
            data(r.store).put(r.param("bucket"), name, r.raw, r.contentType);
            return Store.map("bucket", r.param("bucket"), "name", name, "size", r.raw.length, "contentType", r.contentType);
        });
        s.on("GET", "v0/b/{bucket}/o/{name}", r -> {
            String key = r.param("bucket") + "/" + r.param("name");
            byte[] file = data(r.store).bytes.get(key);
            if (file == null) throw new ApiException(404, "Object not found.");
            return new Reply(200, file, data(r.store).types.get(key));
        });
    }
}
