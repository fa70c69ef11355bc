/*
 * Failure listener that keeps a cancellation signal, an untyped owner, an executor and a
 * credential callback. On failure it passes them with the exception to a static handler chosen by
 * kind. Kind 0 casts the owner to the provider implementation, kind 1 to the public-key creation
 * controller, and any other kind to the digital-credential retrieval controller.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class k implements OnFailureListener {
    public final int a;
    public final CancellationSignal b;
    public final Object e;
    public final Executor c;
    public final CredentialManagerCallback d;

    /**
     * Typed shortcut that always builds kind 1. The owner is therefore already a public-key
     * creation controller, so the cast in that branch cannot fail.
     */
    public k(CancellationSignal signal, CreatePublicKeyCredentialController owner, Executor executor,
            CredentialManagerCallback callback) {
        a = 1;
        this.b = signal;
        this.e = owner;
        this.c = executor;
        this.d = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Kind 1 passes the signal before the owner, while kind 0 and the default pass the owner
        // first; each order must match its handler's parameters.
        switch (a) {
            case 0:
                {
                    CredentialProviderPlayServicesImpl owner = (CredentialProviderPlayServicesImpl) this.e;
                    Executor executor = this.c;
                    CredentialManagerCallback callback = this.d;
                    CredentialProviderPlayServicesImpl.$r8$lambda$ZiuN7M7j6nhSxISGIiu1ycEfVYw(owner, b, executor,
                            callback, exception);
                    return;
                }
            case 1:
                {
                    CreatePublicKeyCredentialController owner = (CreatePublicKeyCredentialController) this.e;
                    Executor executor = this.c;
                    CredentialManagerCallback callback = this.d;
                    CreatePublicKeyCredentialController.$r8$lambda$5eAfHzadQGveufyO3aKVWVJxnYA(b, owner, executor,
                            callback, exception);
                    return;
                }
            default:
                {
                    CredentialProviderGetDigitalCredentialController owner = (CredentialProviderGetDigitalCredentialController) this.e;
                    Executor executor = this.c;
                    CredentialManagerCallback callback = this.d;
                    CredentialProviderGetDigitalCredentialController.$r8$lambda$KpO3c7kfkTMjoR8R2Im41hJ_h0o(owner, b,
                            executor, callback, exception);
                    return;
                }
        }
    }

    /**
     * General form: the caller must pair the kind with an owner of the matching class. Otherwise
     * the cast throws ClassCastException, but only when a failure is reported.
     */
    public k(Object owner, CancellationSignal signal, Executor executor, CredentialManagerCallback callback,
            int kind) {
        a = kind;
        e = owner;
        b = signal;
        c = executor;
        d = callback;
    }
}
