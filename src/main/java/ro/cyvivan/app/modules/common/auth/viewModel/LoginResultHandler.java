/*
 * Turns a login or sign-up ApiResponse into an analytics event and a state posted on one of
 * LoginViewModel's LiveData, chosen by mode: 0 to 2 for the three social providers, 3 for email
 * login, any other value for email sign-up. Success is judged from the Response fixed at
 * construction, while the payload comes from the argument of invoke. On success it reads a user
 * id, dispatches an Event through EventBus.INSTANCE and then posts an ApiMessageResult; on failure
 * it posts an ApiErrorResult and dispatches nothing. Every branch returns Unit.INSTANCE, as a
 * Kotlin Function1 with no real result must.
 */
package ro.cyvivan.app.modules.common.auth.viewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.Account;
import ro.cyvivan.app.entity.AccountDetails;
import ro.cyvivan.app.entity.EventParams;
import ro.cyvivan.app.entity.api.AuthResponse;
import ro.cyvivan.app.entity.openapi.HeaderInfo;
import ro.cyvivan.app.entity.openapi.LoggedUserRead;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.components.eventmanager.EventBus;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class LoginResultHandler implements Function1 {
    public final int mode;
    public final Response response;
    public final LoginViewModel viewModel;

    /**
     * The response is fixed here, so every later invoke tests the same response.isSuccessful() whatever
     * ApiResponse it is given.
     */
    public LoginResultHandler(Response response, LoginViewModel viewModel, int mode) {
        this.mode = mode;
        this.response = response;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object responseArg) {
        // The fields are copied into locals; eventName starts as "login" and userId as 0, and the
        // branches only change them, so a response with no id still sends its event with user id
        // 0.
        int mode = this.mode;
        String eventName = "login";
        int userId = 0;
        LoginViewModel viewModel = this.viewModel;
        Response response = this.response;
        switch (mode) {
            case 0:
                {
                    // Facebook login or sign-up
                    MutableLiveData target = viewModel.facebookLoginState;
                    // A responseArg that is not an ApiResponse throws ClassCastException here,
                    // before any event or state goes out.
                    ApiResponse it = (ApiResponse) responseArg;
                    if (response.isSuccessful()) {
                        // 200 means an existing account, anything else a new one
                        Integer code = it.statusCode;
                        // Example: a statusCode of 201 or a missing statusCode gives "sign_up";
                        // only exactly 200 keeps "login".
                        if (code == null || code.intValue() != 200) {
                            eventName = "sign_up";
                        }
                        EventBus eventBus = EventBus.INSTANCE;
                        // The body is cast to LoggedUserRead, so a body of another type throws
                        // ClassCastException; a null body or a null header leaves userId at 0.
                        LoggedUserRead loggedUserRead = (LoggedUserRead) it.data;
                        if (loggedUserRead != null) {
                            HeaderInfo headerInfo = loggedUserRead.getHeaderInfo();
                            if (headerInfo != null) {
                                userId = headerInfo.getUserId();
                            }
                        }
                        EventParams params = new EventParams(userId, "facebook");
                        // The event goes out before the state is posted; postValue hands the value
                        // to the main thread later, and if several posts land before it runs,
                        // observers see only the last.
                        eventBus.dispatch(new Event(eventName, params));
                        Object body = it.data;
                        target.postValue(new ApiMessageResult(null, body, null, null, 13));
                    } else {
                        // Social failures carry no ApiError, unlike the email branches, so
                        // observers of this LiveData get no server error detail.
                        target.postValue(new ApiErrorResult(null, null, null, null, 15));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Google login or sign-up
                    MutableLiveData target = viewModel.googleLoginState;
                    ApiResponse it = (ApiResponse) responseArg;
                    if (response.isSuccessful()) {
                        Integer code = it.statusCode;
                        if (code == null || code.intValue() != 200) {
                            eventName = "sign_up";
                        }
                        EventBus eventBus = EventBus.INSTANCE;
                        // The Google branch reads AccountDetails instead of LoggedUserRead and
                        // takes the id from account.getId().
                        AccountDetails accountDetails = (AccountDetails) it.data;
                        if (accountDetails != null) {
                            Account account = accountDetails.getAccount();
                            if (account != null) {
                                userId = account.getId();
                            }
                        }
                        EventParams params = new EventParams(userId, "google");
                        eventBus.dispatch(new Event(eventName, params));
                        // Unlike every other branch, this posts the whole ApiResponse wrapped in
                        // AuthResponse rather than just it.data, so googleLoginState observers
                        // receive a different body type.
                        AuthResponse authResponse = new AuthResponse(it);
                        target.postValue(new ApiMessageResult(null, authResponse, null, null, 13));
                    } else {
                        target.postValue(new ApiErrorResult(null, null, null, null, 15));
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // LinkedIn login or sign-up
                    MutableLiveData target = viewModel.linkedinLoginState;
                    ApiResponse it = (ApiResponse) responseArg;
                    if (response.isSuccessful()) {
                        Integer code = it.statusCode;
                        if (code == null || code.intValue() != 200) {
                            eventName = "sign_up";
                        }
                        EventBus eventBus = EventBus.INSTANCE;
                        // Same path as the Facebook branch, differing only in the target LiveData
                        // and the "linkedin" source.
                        LoggedUserRead loggedUserRead = (LoggedUserRead) it.data;
                        if (loggedUserRead != null) {
                            HeaderInfo headerInfo = loggedUserRead.getHeaderInfo();
                            if (headerInfo != null) {
                                userId = headerInfo.getUserId();
                            }
                        }
                        EventParams params = new EventParams(userId, "linkedin");
                        eventBus.dispatch(new Event(eventName, params));
                        Object body = it.data;
                        target.postValue(new ApiMessageResult(null, body, null, null, 13));
                    } else {
                        target.postValue(new ApiErrorResult(null, null, null, null, 15));
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Email login
                    MutableLiveData target = viewModel.emailLoginState;
                    ApiResponse it = (ApiResponse) responseArg;
                    // Email login never inspects statusCode, so any successful response dispatches
                    // "login".
                    if (response.isSuccessful()) {
                        EventBus eventBus = EventBus.INSTANCE;
                        LoggedUserRead loggedUserRead = (LoggedUserRead) it.data;
                        if (loggedUserRead != null) {
                            HeaderInfo headerInfo = loggedUserRead.getHeaderInfo();
                            if (headerInfo != null) {
                                userId = headerInfo.getUserId();
                            }
                        }
                        EventParams params = new EventParams(userId, "email");
                        eventBus.dispatch(new Event("login", params));
                        Object body = it.data;
                        target.postValue(new ApiMessageResult(null, body, null, null, 13));
                    } else {
                        ApiError error = it.error;
                        // it.error from the failed response is passed on, so emailLoginState
                        // observers receive the server's error detail.
                        target.postValue(new ApiErrorResult(null, error, null, null, 13));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Email sign-up
                    MutableLiveData target = viewModel.signUpState;
                    // Any mode outside 0 to 3 lands here and, on success, always dispatches
                    // "sign_up" without a status check.
                    ApiResponse it = (ApiResponse) responseArg;
                    if (response.isSuccessful()) {
                        EventBus eventBus = EventBus.INSTANCE;
                        LoggedUserRead loggedUserRead = (LoggedUserRead) it.data;
                        if (loggedUserRead != null) {
                            HeaderInfo headerInfo = loggedUserRead.getHeaderInfo();
                            if (headerInfo != null) {
                                userId = headerInfo.getUserId();
                            }
                        }
                        EventParams params = new EventParams(userId, "email");
                        eventBus.dispatch(new Event("sign_up", params));
                        Object body = it.data;
                        target.postValue(new ApiMessageResult(null, body, null, null, 13));
                    } else {
                        ApiError error = it.error;
                        target.postValue(new ApiErrorResult(null, error, null, null, 13));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
