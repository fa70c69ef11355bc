// Stand-in for Firebase Storage, a cloud file store whose SDK no registry here serves
// (com.google.firebase:firebase-storage). It has the members the app calls: a bucket's instance,
// its root reference, children, and file uploads. The files go over HTTP to a storage service at
// the address that useEmulator names (the stand-in server of stubs/api-server answers there);
// with none named, an upload fails, as it would with no network.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    private final String bucket;
    private volatile String origin;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The storage of a bucket, "gs://NAME" or "NAME"; one instance a bucket. */
    @NonNull
    public static synchronized FirebaseStorage getInstance(@NonNull String url) {
        String name = url.startsWith("gs://") ? url.substring(5) : url;
        while (name.endsWith("/")) name = name.substring(0, name.length() - 1);
        if (name.isEmpty()) throw new IllegalArgumentException("The storage bucket is not named: " + url);
        return INSTANCES.computeIfAbsent(name, FirebaseStorage::new);
    }

    /** The storage service this instance sends its files to: http://HOST:PORT/. */
    public void useEmulator(@NonNull String host, int port) {
        origin = "http://" + host + ":" + port + "/";
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    String bucket() {
        return bucket;
    }

    String origin() {
        return origin;
    }
}
