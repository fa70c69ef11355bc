// Stand-in (see FirebaseStorage): a failed storage operation.
package com.google.firebase.storage;

public final class StorageException extends Exception {
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
