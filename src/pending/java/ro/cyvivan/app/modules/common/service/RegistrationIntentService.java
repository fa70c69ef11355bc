/*
 * Gets the GCM registration token and sends it to the app's server when it has never been sent or
 * has changed since the last successful send. The "SENT TOKEN TO SERVER" preference and the stored
 * regId hold that state, and both are written only after the server accepts the token. Any failure
 * while getting the token clears the flag, so the next run sends again. Every run ends with a
 * local "REGISTRATION COMPLETE" broadcast.
 */
package ro.cyvivan.app.modules.common.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.modules.CyviVanApp;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            InstanceID instanceID = InstanceID.getInstance(this);
            String regId = instanceID.getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            // If the flag is true and the new token equals the saved one, no request is made; a
            // false flag or a different token triggers a send. A null token with the flag true is
            // not sent.
            if( ((CyviVanApp)getApplication()).getPreferences().getBoolean("SENT TOKEN TO SERVER", false) == false || ( regId != null && regId.equals(((CyviVanApp)getApplication()).getRegId() ) == false ) ){
                sendRegistrationToServer(regId);
            }

        }
        catch (Exception e) {
            Log.e(TAG, "Failed to complete token refresh");
            ((CyviVanApp)getApplication()).saveWithApply("SENT TOKEN TO SERVER", false);
        }

        // The broadcast goes out whether or not getting the token succeeded, and it can go out
        // before the server call, which runs later, has answered.
        Intent registrationComplete = new Intent("REGISTRATION COMPLETE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    protected void sendRegistrationToServer(final String regId){

        // With no signed-in account the send is skipped and the flag stays as it was, so a later
        // run tries again.
        if( ((CyviVanApp)getApplication()).getAccountInfo() != null ){

            // The API call is posted to the main looper, so the request starts on the main thread;
            // on success the flag, the token and the app version are saved together.
            new Thread(){
                public void run(){
                    Handler h = new Handler(Looper.getMainLooper());
                    h.post( new Runnable() {
                        @Override
                        public void run() {

                            ((CyviVanApp) getApplication()).getApiClient().registerApp(regId, new CyviVanApiResponseHandler<Void>( getApplicationContext(), Void.class ) {

                                @Override
                                public void onSuccess(ApiResponseInterface<Void> apiResponse) {
                                    ((CyviVanApp) RegistrationIntentService.this.getApplication()).saveWithApply("SENT TOKEN TO SERVER", true );
                                    ((CyviVanApp) RegistrationIntentService.this.getApplication()).saveRegId(regId);
                                    ((CyviVanApp) RegistrationIntentService.this.getApplication()).saveWithApply("SP_APP_VERSION", ((CyviVanApp) RegistrationIntentService.this.getApplication()).getVersion() );
                                }
                            });

                        }
                    });
                }
            }.start();
        }

    }

}
