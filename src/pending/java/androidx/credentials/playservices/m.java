/*
 * Runnable that carries a credential callback and an exception, and when run passes both to one
 * static handler chosen by kind. Kind 0 goes to the provider implementation, 1 to the
 * create-restore-credential controller, 2 to the get-restore-credential controller, and any other
 * value to the digital-credential creation controller.
 */
package androidx.credentials.playservices;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

public final class m implements Runnable {
    public final int a;
    public final CredentialManagerCallback b;
    /**
     * Fixed at construction, so every run delivers the same exception to the handler.
     */
    public final Exception c;

    public m(CredentialManagerCallback callback, Exception exception, int kind) {
        a = kind;
        b = callback;
        c = exception;
    }

    @Override
    public final void run() {
        // The kind is not range-checked; for example, kind 7 takes the default branch just as 3
        // does.
        switch (a) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg(b, c);
                return;
            case 1:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$Fg0cuLMlKiGXI3HJF0PSASZ0whs(b, c);
                return;
            case 2:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$ih_X3NAClyuVfhni5ZajlfAFCzk(b, c);
                return;
            default:
                CreateDigitalCredentialController.$r8$lambda$09xW80s2drjns2SKSL7Qh_V2Pco(b, c);
                return;
        }
    }
}
