/*
 * Captures a cancellation signal, an executor and a callback. When invoked with a result, it casts
 * that result to ClearCredentialStateResponse and forwards all four to a static helper of the
 * provider implementation, returning that helper's result.
 */
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;

import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    public final CancellationSignal a;
    public final Executor b;
    public final CredentialManagerCallback c;

    public e(CancellationSignal signal, Executor executor, CredentialManagerCallback callback) {
        this.a = signal;
        this.b = executor;
        this.c = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        CredentialManagerCallback callback = this.c;
        ClearCredentialStateResponse response = (ClearCredentialStateResponse) obj;
        return CredentialProviderPlayServicesImpl.$r8$lambda$_0vlfD6MY_ldsWwXllSvmEfvq4E(a, b, callback, response);
    }
}
