package ro.cyvivan.app.modules.common.auth.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import ro.cyvivan.components.network.api.ApiErrorResult;

/**
 * Holds the login form input and one LiveData per auth flow. LoginResultHandler and
 * ResetStateAction post into these fields.
 */
public final class LoginViewModel extends ViewModel {
    public final com.nimbusds.jose.shaded.gson.internal.AppRepository cache;
    public final MutableLiveData username;
    public final MutableLiveData password;
    public final ArrayList<String> missingFields;
    public String pendingEmail;
    public String pendingProvider;
    public String pendingToken;
    public final MutableLiveData clearState;
    public final MutableLiveData resetState;
    public final MutableLiveData emailLoginState;
    public final MutableLiveData signUpState;
    public final MutableLiveData googleLoginState;
    public final MutableLiveData facebookLoginState;
    public final MutableLiveData linkedinLoginState;
    public final MutableLiveData accountState;
    public final MutableLiveData passwordResetState;
    public String pendingSource;
    public final MutableLiveData usernameError = new MutableLiveData<>();
    public final MutableLiveData passwordError = new MutableLiveData<>();

    public LoginViewModel() {
        this.cache = new com.nimbusds.jose.shaded.gson.internal.AppRepository(25);
        this.username = new MutableLiveData<>("");
        this.password = new MutableLiveData<>("");
        this.missingFields = new ArrayList<>();
        this.pendingEmail = "";
        this.pendingProvider = "";
        this.pendingToken = "";
        this.clearState = new MutableLiveData<>();
        this.resetState = new MutableLiveData<>();
        this.emailLoginState = new MutableLiveData<>();
        this.signUpState = new MutableLiveData<>();
        this.googleLoginState = new MutableLiveData<>();
        this.facebookLoginState = new MutableLiveData<>();
        this.linkedinLoginState = new MutableLiveData<>();
        this.accountState = new MutableLiveData<>();
        this.passwordResetState = new MutableLiveData<>();
        this.pendingSource = "";
    }

    /**
     * Returns true only when both username and password are non-null and not blank. forLogin picks where
     * a failure goes: true posts to emailLoginState, false to signUpState. This method only adds
     * to missingFields, so a name added by an earlier failed call stays in it. The contains checks
     * keep each name at most once.
     */
    public final boolean validateCredentials(boolean forLogin) {
        boolean usernameValid;
        boolean valid = false;
        CharSequence usernameText = (CharSequence) this.username.getValue();
        if (usernameText == null || StringsKt.isBlank(usernameText)) {
            usernameValid = false;
            if (!this.missingFields.contains("username")) {
                this.missingFields.add("username");
            }
        } else {
            usernameValid = true;
        }
        CharSequence passwordText = (CharSequence) this.password.getValue();
        if (passwordText == null || StringsKt.isBlank(passwordText)) {
            if (!this.missingFields.contains("password")) {
                this.missingFields.add("password");
            }
        } else {
            // valid becomes true only if the username was also valid, so one blank field fails the
            // whole check.
            valid = usernameValid;
        }
        // Exactly one error is posted on failure, and nothing is posted on success.
        if (!valid) {
            if (forLogin) {
                this.emailLoginState.postValue(new ApiErrorResult(null, null, null, this.missingFields, 7));
                return valid;
            }
            this.signUpState.postValue(new ApiErrorResult(null, null, null, this.missingFields, 7));
        }
        return valid;
    }
}
