/*
 * Holds the password-reset and sign-up form as LiveData inputs that start as "", plus a
 * missingFields list and four result LiveData with no initial value. ResultForwarder posts raw
 * ApiResponses into socialSignInResult, resetState and signUpResult, and ClearStateAction posts
 * into clearState.
 */
package ro.cyvivan.app.modules.common.auth.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class ResetPasswordViewModel extends ViewModel {
    public final com.nimbusds.jose.shaded.gson.internal.AppRepository cache;
    public final MutableLiveData<String> emailInput;
    public final MutableLiveData<String> nameInput;
    public final MutableLiveData<String> passwordInput;
    public final ArrayList<String> missingFields;
    public final MutableLiveData signUpResult;
    public final MutableLiveData resetState;
    public final MutableLiveData clearState;
    public final MutableLiveData socialSignInResult;
    /**
     * The reset request's confirmation token, which the password change sends; it is the form's
     * "code" input, so both names hold one value.
     */
    public final MutableLiveData<String> resetPassToken;

    public ResetPasswordViewModel() {
        this.cache = new com.nimbusds.jose.shaded.gson.internal.AppRepository(25);
        this.emailInput = new MutableLiveData<>("");
        // This must come after emailInput is assigned; reading the field earlier would copy null.
        // Example: after the user types into emailInput, resetPassToken.getValue() returns that
        // same text.
        this.resetPassToken = this.emailInput;
        this.nameInput = new MutableLiveData<>("");
        this.passwordInput = new MutableLiveData<>("");
        this.missingFields = new ArrayList<>();
        this.signUpResult = new MutableLiveData<>();
        this.resetState = new MutableLiveData<>();
        this.clearState = new MutableLiveData<>();
        this.socialSignInResult = new MutableLiveData<>();
    }
}
