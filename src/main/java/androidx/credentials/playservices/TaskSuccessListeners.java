package androidx.credentials.playservices;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import ro.cyvivan.app.modules.common.update.UpdateInfoCallback;

/**
 * Play-services success listener of the minified build: a selects the body, b is its target. Only
 * the app's kinds whose targets are built are written here (21 and 22, the update check); kinds 0
 * to 15 are copies of credentials, Firebase and Stripe library code, and the others (uploads,
 * Places, device id, the job and talent lists' callbacks) wait with the whole first-commit file in
 * src/pending/java (same path).
 */
public final class TaskSuccessListeners implements OnSuccessListener {
    public final int a;
    public final Object b;

    /**
     * Target comes first and kind second, unlike the failure listener d, where the kind sits
     * between the first and second objects.
     */
    public TaskSuccessListeners(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final void onSuccess(Object value) {
        int kind = a;
        Object target = b;
        switch (kind) {
            case 21:
                {
                    ((UpdateInfoCallback) target).invoke((AppUpdateInfo) value);
                    return;
                }
            case 22:
                {
                    ((UpdateInfoCallback) target).invoke((AppUpdateInfo) value);
                    return;
                }
            default:
                throw new IllegalStateException("kind " + kind + " is not in the build");
        }
    }
}
