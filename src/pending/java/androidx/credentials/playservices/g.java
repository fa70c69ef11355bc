/*
 * Runnable that holds one credential callback and a kind, and when run passes the callback to one
 * static handler selected by kind. Kinds 0 to 6 go to the provider implementation, 8 and 9 to the
 * public-key creation controller, and 10 to the get-credential controller. Any other value goes to
 * the signal-credential-state controller. The same callback is handed over on every run, since
 * both fields are final.
 */
package androidx.credentials.playservices;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

public final class g implements Runnable {
    /**
     * Fixed when built and never validated, so negative values or values above 10 take the default
     * branch.
     */
    public final int a;
    public final CredentialManagerCallback b;

    public g(CredentialManagerCallback callback, int kind) {
        a = kind;
        b = callback;
    }

    @Override
    public final void run() {
        // Branches differ only in the static method called; each receives the same single callback
        // b and returns right after.
        switch (a) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$5b_NZniORttBMkbFQZx_nT7Z9tM(b);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$VaWGKHMq8i7_ItapkC_lFK107fk(b);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$DfT1zIu2fR0eiSNwtnuBSJy7kq8(b);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$4jXvrTRoERmCISXRfwXYkLdVeEA(b);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$33t67ADGbdHQ3I8DmDG2pssxk8c(b);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$AHEPAGD45_gIS5fVQxoF8ULId_Y(b);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$CzTvhVIglA1BRk85Mc5RmIPn_9A(b);
                return;
            case 7:
                ((ResponseUtils.Companion) null).$r8$lambda$Bu7Ve_NkPtKJ_JSK5NOh4ur2G5U(b);
                return;
            case 8:
                CreatePublicKeyCredentialController.$r8$lambda$6M0KRaoH119jhRKh3psRrc4csUI(b);
                return;
            case 9:
                CreatePublicKeyCredentialController.$r8$lambda$_GN4umxeS5F6UHRnHcrIXy5uhhE(b);
                return;
            case 10:
                GetCredentialController.$r8$lambda$A5wmlNLcHNUTTt7tF_BpaFtIJOo(b);
                return;
            default:
                SignalCredentialStateController.$r8$lambda$iqP5xvfMWXofaHXV9xd1sTYiplA(b);
                return;
        }
    }
}
