/*
 * Startup screen that sends a signed-in user onward or offers sign-in choices, and runs a fixed
 * chain of asynchronous steps first. onCreate sets up the Facebook and Google clients, handles a
 * deep link, may register the app, and starts a location fetch. The first onLocation call stores
 * coordinates, then refreshes the account (signed in) or goes straight to loadStaticData.
 * loadStaticData, then onStaticDataLoaded (remote config), ends in proceedToApp, which opens
 * UpdateActivity, calls afterSignIn, or shows the buttons. Google and Facebook sign-ins return
 * through onActivityResult and the Facebook callback, then end in afterSignIn.
 */
package ro.cyvivan.app.modules.common.auth;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Arrays;

import kotlin.Unit;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.dataprovider.LocationDataProvider;
import ro.cyvivan.app.components.helpers.DeepLinkHelper;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.JsonNodeApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseV1;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.modules.candidate.api.response.model.AccountResponse;
import ro.cyvivan.app.modules.common.update.UpdateActivity;

public class SplashActivity extends BaseAuthActivity implements LocationDataProvider.LocationCallback {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Set only by the account refresh response and read in proceedToApp; once true it stays true
     * for this activity instance.
     */
    private boolean updateNeeded;

    /**
     * Starts hidden in the layout flow that showSplashButtons expects: it is animated in only
     * while its visibility is GONE.
     */
    @BindView(R.id.splash_buttons)
    LinearLayout splashButtons;

    @BindView(R.id.connect_with_google)
    TextView connectWithGoogle;

    @BindView(R.id.connect_with_fb)
    TextView connectWithFacebook;

    @BindView(R.id.sign_up)
    TextView signUp;

    @BindView(R.id.sign_in)
    TextView signIn;

    /**
     * Receives the results forwarded from onActivityResult and delivers them to the Facebook
     * callback registered in onCreate.
     */
    private CallbackManager callbackManager;
    /**
     * Guards onLocation so the startup chain runs once, even if a location is delivered more than
     * once.
     */
    private boolean locationReceived = false;
    /**
     * Shared by Google sign-in and LocationServices; connected in onCreate and disconnected in
     * onDestroy.
     */
    private GoogleApiClient googleApiClient;
    private LocationDataProvider locationDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showSnackBarForPhone();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The ID token requested for server_client_id is what googleLogin later sends to the
        // backend.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.PLUS_LOGIN))
                .requestScopes(new Scope(Scopes.PLUS_ME))
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // When the caller sets this extra to true, the registerApp call below is skipped.
        boolean noUpdateLastAccess = getIntent().getBooleanExtra("EXTRA_DO_NOT_UPDATE_LAST_ACCESS", false);

        getApp().removeUnusedPreferences();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        callbackManager = CallbackManager.Factory.create();
        // Only a successful login with a non-empty token reaches the backend; cancel and error are
        // just logged, leaving the buttons in place.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        final String accessToken = loginResult.getAccessToken().getToken();
                        if (!TextUtils.isEmpty(accessToken)) {
                            doFacebookConnect(accessToken);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "LoginManager - onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "LoginManager - onError");
                    }
                });

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(LocationServices.API)
                .build();
        // Connecting is asynchronous; the location provider below is built on this same client.
        googleApiClient.connect();

        Uri data = getIntent().getData();

        // A deep link is published as an event and passed to DeepLinkHelper; the lambda ignores
        // its argument and returns Unit.INSTANCE, as the Kotlin callback type requires.
        if (data != null) {
            String url = data.toString();
            Log.d(TAG, "deep link: " + url);
            if (!TextUtils.isEmpty(url)) {
                getApp().publishEvent("deepLink", url);
                DeepLinkHelper.INSTANCE.processUrl(data, identified -> Unit.INSTANCE);
            }
        }

        // Registers only when the extra is absent or false and a registration id is stored (not
        // the empty string).
        if (!noUpdateLastAccess && !"".equals(getApp().getRegId())) {
            getApp().getApiClient().registerApp(getApp().getRegId(), new CyviVanApiResponseHandler<Void>(this, Void.class) {
                @Override
                public void onSuccess(ApiResponseInterface<Void> response) {
                    super.onSuccess(response);
                }
            });
        }

        getApp().translationsCleanup();

        // The initialized callback feeds the last known location into onLocation, which starts the
        // rest of the startup chain.
        locationDataProvider = new LocationDataProvider(googleApiClient);
        locationDataProvider.setLocationInitializedCallback(new LocationDataProvider.LocationInitializedCallback() {
            @Override
            public void onLocationInitialized() {
                onLocation(locationDataProvider.getLastLocation());
            }
        });
        locationDataProvider.fetchLastLocation();
    }

    @Override
    public void onLocation(Location location) {
        // Only the first call continues; a null location still continues but leaves the stored
        // latitude and longitude unchanged.
        if (!locationReceived) {
            locationReceived = true;
            if (location != null) {
                getApp().setLatitude(location.getLatitude());
                getApp().setLongitude(location.getLongitude());
            }

            // A stored account is refreshed from the server before static data; with no account,
            // static data is loaded directly.
            if (getApp().getAccountInfo() != null) {
                updateAccountInfo();
            } else {
                loadStaticData();
            }
        }
    }

    @Override
    protected int getAppBarLayoutResId() {
        return 0;
    }

    /**
     * Empty, so the call in onCreate shows nothing on this screen.
     */
    @Override
    protected void showSnackBarForPhone() {

    }

    /**
     * Refreshes the stored account and records whether an update is required. With account info in
     * the response it is stored and loadStaticData runs; without it the user is logged out and
     * this chain stops. A null response does nothing.
     */
    private void updateAccountInfo() {
        getApp().getApiClient().refreshAccountInfo(new CyviVanApiResponseHandler<Void>(this, Void.class) {

            @Override
            public void onResponse(ApiResponseInterface<Void> response) {
                if (response != null) {

                    if (((CyviVanApiResponseV1) response).isUpdateNeeded()) {
                        updateNeeded = true;
                    }
                    if (((CyviVanApiResponseV1) response).getAccountInfo() != null) {
                        getApp().setAccountInfo(((CyviVanApiResponseV1) response).getAccountInfo());
                        loadStaticData();
                    } else {
                        Log.d(TAG, "logout");
                        getApp().logout(SplashActivity.this);
                    }
                }
            }
        });
    }

    /**
     * On each resume with a stored account, the Facebook SDK login is logged out; the app's own
     * account info is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getApp().getAccountInfo() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects only a connected client.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the location provider can continue after the permission prompt.
        locationDataProvider.onRequestPermissionResult(requestCode);
    }

    /**
     * Static data is first read from preferences; needStaticData decides whether the ten lists are
     * fetched from the server. Both paths end in onStaticDataLoaded.
     */
    private void loadStaticData() {
        getApp().initializeStaticDataFromPreferences();
        if (getApp().needStaticData()) {
            getApp().getApiClient().loadStaticLists(new String[]{"prefixes", "domains", "genders", "positionType", "months", "studyType", "faculties", "langLevels", "languages", "deactivateAccountReasons"},
                    new JsonNodeApiResponseHandler(this) {

                        // Holds the response data so get() can read it while the setters below
                        // run.
                        private JsonNode jsonNode;

                        // Tries the app language, then "en", else null. Example: with language
                        // "ro" and "genders" holding "ro" and "en" entries, the "ro" entry is
                        // returned; with "de" and no "de" entry, "en" is used. toString() yields
                        // the node's JSON text, not a plain value.
                        private String get(String key) {
                            if (jsonNode != null && jsonNode.has(key)) {
                                if (jsonNode.get(key).has(getApp().getApplicationLanguage())) {
                                    return jsonNode.get(key).get(getApp().getApplicationLanguage()).toString();
                                }
                                if (jsonNode.get(key).has("en")) {
                                    return jsonNode.get(key).get("en").toString();
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onSuccess(ApiResponseInterface<JsonNode> response) {
                            // Each setter below receives JSON text, or null when the key or both
                            // languages are missing.
                            jsonNode = response.getData();

                            getApp().getStaticData().setPrefixes(get("prefixes"));
                            getApp().getStaticData().setCvDomains(get("domains"));

                            getApp().getStaticData().setGenders(get("genders"));
                            getApp().getStaticData().setPositionTypes(get("positionType"));
                            getApp().getStaticData().setMonths(get("months"));
                            getApp().getStaticData().setStudyTypes(get("studyType"));
                            getApp().getStaticData().setFaculties(get("faculties"));
                            getApp().getStaticData().setLanguages(get("languages"));
                            getApp().getStaticData().setLanguageLevels(get("langLevels"));
                            getApp().getStaticData().setDeactivateAccountReasons(get("deactivateAccountReasons"));
                            // Recorded only after every list is set, then the chain continues.
                            getApp().setLastTimeStaticData();

                            onStaticDataLoaded();
                        }
                    });
        } else {
            onStaticDataLoaded();
        }
    }

    private void onStaticDataLoaded() {
        // The 12-hour minimum interval applies to fetches made through these settings.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600 * 12)
                        .build()
        );
        // 3600 * 12 = 43200 seconds, so cached values younger than 12 hours are reused. Fetched
        // values take effect only after activate().
        FirebaseRemoteConfig.getInstance().fetch(3600 * 12).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // proceedToApp runs whether or not the fetch succeeded; on failure the values
                // activated earlier stay in force.
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig.getInstance().activate();
                }
                proceedToApp();
            }
        });
    }

    /**
     * Signed-in users go to UpdateActivity (closing this screen) when the refresh flagged an
     * update, otherwise to afterSignIn; anyone else gets the sign-in buttons.
     */
    private void proceedToApp() {
        if (getApp().getAccountInfo() != null) {
            if (updateNeeded) {
                Intent i = new Intent(this, UpdateActivity.class);
                startActivity(i);
                finish();
            } else {
                afterSignIn();
            }
        } else {
            initializeUI();
        }
    }

    /**
     * Wires the Facebook, email sign-up, email sign-in and Google buttons, each publishing a start
     * event, then reveals the button panel.
     */
    private void initializeUI() {
        connectWithFacebook.setText(getString(R.string.account_facebook_connect));
        connectWithFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp().publishEvent("facebookConnectStart");
                // The result comes back through onActivityResult, is forwarded to callbackManager
                // and reaches the callback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(SplashActivity.this, Arrays.asList("public_profile", "user_birthday", "user_education_history", "user_work_history"));
            }
        });

        signUp.setText(getString(R.string.account_sign_up_with_email));
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp().publishEvent("emailSignUpStart");
                Intent startSignUpIntent = new Intent(SplashActivity.this, SignUpActivity.class);
                // Passes the coordinates stored in onLocation to the sign-up screen.
                startSignUpIntent.putExtra("PREF_LATITUDE", getApp().getLatitude());
                startSignUpIntent.putExtra("PREF_LONGITUDE", getApp().getLongitude());
                startActivity(startSignUpIntent);
            }
        });

        signIn.setText(getString(R.string.msg_have_account));
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp().publishEvent("emailLoginStart");
                Intent startSignInIntent = new Intent(SplashActivity.this, SignInActivity.class);
                startActivity(startSignInIntent);
            }
        });

        connectWithGoogle.setText(getString(R.string.account_connect_google));
        connectWithGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp().publishEvent("googleConnectStart");
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // Request code 629 must match the check in onActivityResult for the sign-in result
                // to be handled.
                startActivityForResult(signInIntent, 629);
            }
        });

        showSplashButtons();
    }

    private void showSplashButtons() {
        // Skips the animation when the panel is already visible, so repeated calls do not replay
        // it.
        if (splashButtons.getVisibility() == View.GONE) {
            splashButtons.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
            splashButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the Google ID token, registration id and platform name to the backend, showing a
     * progress overlay for the request. On success it publishes a sign-up or connect event from
     * isNewAccount, calls afterSignIn, then signs out of the Google client, ignoring the result.
     */
    protected void googleLogin(String token) {
        getApp().getApiClient().googleConnect(token, getApp().getRegId(), "Android",
                new CyviVanApiResponseHandler<AccountResponse>(this, AccountResponse.class) {

                    @Override
                    public void onStart() {
                        ProgressOverlay.getInstance(SplashActivity.this).show();
                    }

                    @Override
                    public void onFinish() {
                        ProgressOverlay.getInstance(SplashActivity.this).hide();
                    }

                    @Override
                    public void onSuccess(ApiResponseInterface<AccountResponse> response) {
                        if (((AccountResponse) ((CyviVanApiResponseV1) response).getResponseData()).isNewAccount()) {
                            getApp().publishEvent("googleSignUp");
                        } else {
                            getApp().publishEvent("googleConnect");
                        }
                        afterSignIn();

                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {
                                // Nothing to do here
                            }
                        });
                    }
                });
    }

    /**
     * Every result goes to the location provider first. Results with extras go to the Facebook
     * callbackManager; others show the Facebook failure toast. Request 629 is then handled as
     * Google sign-in on its own, so a Google result also passes through the branch above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        locationDataProvider.onLocationStatusActivityResult(requestCode, resultCode);
        if (data != null && data.getExtras() != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            Toast.makeText(this, getString(R.string.msg_facebook_connect_failed), Toast.LENGTH_LONG).show();
        }
        if (requestCode == 629) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.d("GOOGLE ACCOUNT", result.isSuccess() + "  " + result.getStatus());
            // A successful result with an account yields the ID token for googleLogin; any other
            // outcome signs the Google client out.
            if (result.isSuccess() && result.getSignInAccount() != null) {
                GoogleSignInAccount acct = result.getSignInAccount();
                String token = acct.getIdToken();
                googleLogin(token);
            } else {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        // Nothing to do here
                    }
                });
            }
        }
    }

    /**
     * Same flow as googleLogin, using the Facebook access token, with no sign-out step afterwards.
     */
    private void doFacebookConnect(String accessToken) {
        getApp().getApiClient().facebookConnect(accessToken, getApp().getRegId(), new CyviVanApiResponseHandler<AccountResponse>(this, AccountResponse.class) {

            @Override
            public void onStart() {
                ProgressOverlay.getInstance(SplashActivity.this).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(SplashActivity.this).hide();
            }

            @Override
            public void onSuccess(ApiResponseInterface<AccountResponse> response) {
                if (((AccountResponse) ((CyviVanApiResponseV1) response).getResponseData()).isNewAccount()) {
                    getApp().publishEvent("facebookSignUp");
                } else {
                    getApp().publishEvent("facebookConnect");
                }
                afterSignIn();
            }
        });
    }
}
