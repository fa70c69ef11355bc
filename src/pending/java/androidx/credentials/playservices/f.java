/*
 * Failure listener that keeps two untyped references, a cancellation signal, an executor and a
 * credential callback. On failure it forwards them with the exception to one of three static
 * handlers chosen by kind. Kind 0 serves a clear-credential-state request on the provider
 * implementation, kind 1 a password creation on its controller, and any other kind a
 * get-credential request. The first constructor always builds kind 0; the second takes the kind
 * from its caller.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class f implements OnFailureListener {
    public final int a;
    /**
     * The roles of these two fields depend on the kind. For kinds 0 and 1, e is the owner and f
     * the request; in the default branch, e is the GetCredentialRequest and f the controller.
     */
    public final Object e;
    public final Object f;
    public final CancellationSignal d;
    public final Executor c;
    public final CredentialManagerCallback b;

    public f(CredentialProviderPlayServicesImpl owner, ClearCredentialStateRequest request, CancellationSignal signal,
            Executor executor, CredentialManagerCallback callback) {
        a = 0;
        this.e = owner;
        f = request;
        this.d = signal;
        this.c = executor;
        this.b = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Each branch passes the captured values in its own handler's order. Kind 0 puts the
        // signal before the executor and callback, while kind 1 and the default pass callback,
        // executor and then signal.
        switch (a) {
            case 0:
                {
                    CredentialProviderPlayServicesImpl owner = (CredentialProviderPlayServicesImpl) this.e;
                    ClearCredentialStateRequest request = (ClearCredentialStateRequest) f;
                    Executor executor = this.c;
                    CredentialManagerCallback callback = this.b;
                    CredentialProviderPlayServicesImpl.$r8$lambda$xkC7fgGfodJKtmFaQIa3aFn5f5k(owner, request, this.d,
                            executor, callback, exception);
                    return;
                }
            case 1:
                {
                    CreatePasswordCredentialController controller = (CreatePasswordCredentialController) this.e;
                    CreatePasswordRequest request = (CreatePasswordRequest) f;
                    Executor executor = this.c;
                    CancellationSignal signal = this.d;
                    CreatePasswordCredentialController.$r8$lambda$SEpUh_c8eTMDMYxewKGgD95FbXo(controller, request,
                            this.b, executor, signal, exception);
                    return;
                }
            default:
                {
                    GetCredentialRequest request = (GetCredentialRequest) this.e;
                    GetCredentialController controller = (GetCredentialController) f;
                    Executor executor = this.c;
                    CancellationSignal signal = this.d;
                    GetCredentialController.$r8$lambda$TQX2ZrS59LpBRnV6cJA_BHM6Wp8(request, controller, this.b,
                            executor, signal, exception);
                    return;
                }
        }
    }

    public f(Object owner, Object request, CredentialManagerCallback callback, Executor executor,
            CancellationSignal signal, int kind) {
        a = kind;
        e = owner;
        f = request;
        b = callback;
        c = executor;
        d = signal;
    }
}
