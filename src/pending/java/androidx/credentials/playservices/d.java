/*
 * Failure listener for Play-services tasks that holds three untyped references and a kind. When
 * the task fails, it hands the references and the exception to one static handler chosen by kind.
 * Kinds 0 to 3 read the references as a cancellation signal, an executor and a credential
 * callback, in that order. Any other kind reads them as an upload service and two strings for the
 * upload failure handler.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

import ro.cyvivan.app.components.service.UploadService;

public final class d implements OnFailureListener {
    /**
     * The kind decides both the handler and how b, c and d are cast. It must match the objects
     * given to the constructor, or the cast throws ClassCastException when the failure arrives
     * rather than when the listener is built.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public d(Object first, int kind, Object second, Object third) {
        a = kind;
        b = first;
        c = second;
        d = third;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (a) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$tIQ_94nlPLWxMFpmDORzVOSqrss((CancellationSignal) b,
                        (Executor) c, (CredentialManagerCallback) d, exception);
                return;
            case 1:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$13dZI6bjchbi94h8xynN_tTwxIw((CancellationSignal) b,
                        (Executor) c, (CredentialManagerCallback) d, exception);
                return;
            case 2:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$TqbbeTb9fc__EvbSQeWDK5KUSzM((CancellationSignal) b,
                        (Executor) c, (CredentialManagerCallback) d, exception);
                return;
            case 3:
                CreateDigitalCredentialController.$r8$lambda$EWhdZulNUUkiVmVw1_uydYPTkF4((CancellationSignal) b,
                        (Executor) c, (CredentialManagerCallback) d, exception);
                return;
            default:
                UploadService.onUploadFailure((UploadService) b, (String) c, (String) d, exception);
                return;
        }
    }
}
