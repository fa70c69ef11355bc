package ro.cyvivan.app.testing

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.CredentialManager
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's credential service under Robolectric answers nothing; this stands for a device with
 * no password provider: saving a credential fails at once, and clearing the sign-in state (which
 * holds nothing) succeeds at once, as they would there.
 */
@Implements(CredentialManager::class)
class NoPasswordStoreShadow {
    @Implementation
    fun createCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialException(CreateCredentialException.TYPE_NO_CREATE_OPTIONS)) }
    }

    @Implementation
    fun clearCredentialState(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: OutcomeReceiver<Void, ClearCredentialStateException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
