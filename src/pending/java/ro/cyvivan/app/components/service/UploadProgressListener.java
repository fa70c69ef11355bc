package ro.cyvivan.app.components.service;

import com.google.firebase.storage.OnProgressListener;
import com.stripe.android.shoppay.ValueCallbackLambdas;

import kotlin.jvm.functions.Function1;

/**
 * Forwards storage upload progress to a callback. $id chooses which service dispatches it.
 */
public final class UploadProgressListener implements OnProgressListener {
    public final int $id;
    public final Function1 function;

    public UploadProgressListener(Function1 function1, int i) {
        this.$id = i;
        this.function = function1;
    }

    @Override
    public final void onProgress(Object obj) {
        // 0 goes to MainUploadService and any other id goes to UploadService. In both cases
        // function must be a ValueCallbackLambdas, or the cast throws.
        switch (this.$id) {
            case 0:
                MainUploadService.dispatchProgressEvent((ValueCallbackLambdas) this.function, obj);
                return;
            default:
                UploadService.dispatchProgressEvent((ValueCallbackLambdas) this.function, obj);
                return;
        }
    }
}
