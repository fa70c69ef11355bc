/*
 * Deferred function that carries an exception, an executor and a credential callback so that a
 * static handler, chosen by kind, can deal with a failure later. invoke returns whatever that
 * handler returns. Kind 0 targets the provider implementation, 1 the create-restore-credential
 * controller, 2 the get-restore-credential controller, and any other kind the digital-credential
 * creation controller.
 */
package androidx.credentials.playservices;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class h implements Function0 {
    public final int a;
    /**
     * All three references are final and set once, so every invoke passes the same exception.
     */
    public final Exception d;
    public final Executor b;
    public final CredentialManagerCallback c;

    /**
     * Always builds kind 0; the four-argument constructor below is needed for every other kind.
     */
    public h(Exception exception, Executor executor, CredentialManagerCallback callback) {
        a = 0;
        this.d = exception;
        this.b = executor;
        this.c = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the exception first, while every other branch passes executor, callback
        // and then exception, matching each handler's parameter list.
        switch (a) {
            case 0:
                {
                    Executor executor = this.b;
                    CredentialManagerCallback callback = this.c;
                    return CredentialProviderPlayServicesImpl.$r8$lambda$ZTOmcSIYlhRw0U7DeRTc4rOhVj0(this.d, executor,
                            callback);
                }
            case 1:
                {
                    CredentialManagerCallback callback = this.c;
                    Exception exception = this.d;
                    return CredentialProviderCreateRestoreCredentialController.$r8$lambda$zpwR_bI_yeldhlG7ygJcF2M8QvI(this.b,
                            callback, exception);
                }
            case 2:
                {
                    CredentialManagerCallback callback = this.c;
                    Exception exception = this.d;
                    return CredentialProviderGetRestoreCredentialController.$r8$lambda$BbJmZGGCaHaOn3mv1V4ahkmTNzg(this.b,
                            callback, exception);
                }
            default:
                {
                    CredentialManagerCallback callback = this.c;
                    Exception exception = this.d;
                    return CreateDigitalCredentialController.$r8$lambda$Ly__WZ_kcxZdO_AS1BlFXaLWV_s(this.b, callback,
                            exception);
                }
        }
    }

    /**
     * Stores the given kind without a range check, so anything other than 0, 1 or 2 ends in the
     * default branch.
     */
    public h(Executor executor, CredentialManagerCallback callback, Exception exception, int kind) {
        a = kind;
        b = executor;
        c = callback;
        d = exception;
    }
}
