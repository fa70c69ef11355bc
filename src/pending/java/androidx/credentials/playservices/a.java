/*
 * Packs an executor and a credential callback with an integer kind into one no-argument function.
 * invoke picks, by kind, which static helper of the provider implementation or its controllers
 * receives the pair, and returns that helper's result. All fields are final, so one instance can
 * be invoked repeatedly with the same pair.
 */
package androidx.credentials.playservices;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class a implements Function0 {
    /**
     * The constructor stores this selector without a range check, so any value outside 0 to 9
     * falls to the last branch.
     */
    public final int a;
    public final Executor b;
    public final CredentialManagerCallback c;

    public a(Executor executor, CredentialManagerCallback callback, int kind) {
        a = kind;
        b = executor;
        c = callback;
    }

    @Override
    public final Object invoke() {
        // Every branch passes b then c in the same order. Kinds 0 to 6 go to the provider
        // implementation, 8 and 9 to the public-key creation controller, and every other value,
        // negatives included, to the get-credential controller.
        switch (a) {
            case 0:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(b, c);
            case 1:
                return CredentialProviderPlayServicesImpl.$r8$lambda$QvOelUGELUhdbebsz0JNQi0EPSQ(b, c);
            case 2:
                return CredentialProviderPlayServicesImpl.$r8$lambda$MiksCaiwjpjIlIYDBOYHqFL7e0U(b, c);
            case 3:
                return CredentialProviderPlayServicesImpl.$r8$lambda$eVaj6yutp5b8RJaCjG_XQir2E_g(b, c);
            case 4:
                return CredentialProviderPlayServicesImpl.$r8$lambda$JZ7_F9FVJO3n2WcYQPDVrrhw_bM(b, c);
            case 5:
                return CredentialProviderPlayServicesImpl.$r8$lambda$NtY9OuW7eKpnH_d74UfVq3kORa4(b, c);
            case 6:
                return CredentialProviderPlayServicesImpl.$r8$lambda$9dU4ecS1lr3_qO62mrUUM7zGmhM(b, c);
            case 7:
                return ((ResponseUtils.Companion) null).$r8$lambda$WVfR8zP8KRUovgGI__JoJr82HRY(b, c);
            case 8:
                return CreatePublicKeyCredentialController.$r8$lambda$2dXEBSpVvPiss1fLB_Tru1342Gs(b, c);
            case 9:
                return CreatePublicKeyCredentialController.$r8$lambda$JzPp6u0vFxBT7amXBQo7hAjU7hk(b, c);
            default:
                return GetCredentialController.$r8$lambda$rE6XMHZGxZyRyYgvwQx1lvROGmw(b, c);
        }
    }
}
