// Stand-in (see FirebaseStorage): an upload under way, a Task whose result is its snapshot.
package com.google.firebase.storage;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Executor;

/**
 * Unlike Firebase's UploadTask, this one has no pause, resume, cancel or progress listeners: it
 * only completes once, with success or failure.
 */
public final class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();

    UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    void succeed(long bytes) {
        source.setResult(new TaskSnapshot(reference, bytes));
    }

    void fail(Exception e) {
        source.setException(e);
    }

    /** The state of an upload: where it went and how much was sent. */
    public static final class TaskSnapshot {
        private final StorageReference reference;
        private final long bytes;

        TaskSnapshot(StorageReference reference, long bytes) {
            this.reference = reference;
            this.bytes = bytes;
        }

        @NonNull
        public StorageReference getStorage() { return reference; }

        public long getBytesTransferred() { return bytes; }

        /**
         * The total is the count actually sent, so it always equals getBytesTransferred.
         * Firebase's reports the file's full size while the upload runs, or -1 when that size is
         * unknown.
         */
        public long getTotalByteCount() { return bytes; }
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Nullable @Override public TaskSnapshot getResult() { return task.getResult(); }
    @Nullable @Override public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> type) throws X { return task.getResult(type); }
    @Nullable @Override public Exception getException() { return task.getException(); }

    @NonNull @Override
    public Task<TaskSnapshot> addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> listener) { task.addOnSuccessListener(listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TaskSnapshot> listener) { task.addOnSuccessListener(executor, listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TaskSnapshot> listener) { task.addOnSuccessListener(activity, listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnFailureListener(@NonNull OnFailureListener listener) { task.addOnFailureListener(listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) { task.addOnFailureListener(executor, listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) { task.addOnFailureListener(activity, listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnCompleteListener(@NonNull com.google.android.gms.tasks.OnCompleteListener<TaskSnapshot> listener) { task.addOnCompleteListener(listener); return this; }
    @NonNull @Override
    public Task<TaskSnapshot> addOnCompleteListener(@NonNull Executor executor, @NonNull com.google.android.gms.tasks.OnCompleteListener<TaskSnapshot> listener) { task.addOnCompleteListener(executor, listener); return this; }
}
