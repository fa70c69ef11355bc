/*
 * Tracks network connectivity from system broadcasts and shows or hides an indefinite Snackbar to
 * match. Each broadcast is reduced to a single state, and the receiver acts only when that state
 * differs from the last one seen. On a drop it shows the Snackbar, with an action that opens
 * system settings. On recovery it dismisses the Snackbar and discards it. Both paths then notify
 * an optional listener.
 */
package ro.cyvivan.components.network.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

import ro.cyvivan.androidapp.R;

public class NetworkStateReceiver extends BroadcastReceiver {

    public static final String TAG = NetworkStateReceiver.class.getSimpleName();
    /**
     * Static, so every receiver instance shares it; starting at CONNECTED means a first broadcast
     * that reads as connected triggers nothing.
     */
    private static NetworkInfo.State lastState = NetworkInfo.State.CONNECTED;
    private OnNetworkStateChangedListener networkStateChangedListener;
    private Snackbar snackBar;

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo.State currentState;
        if (intent.hasExtra(ConnectivityManager.EXTRA_NETWORK_INFO)) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            currentState = info.getState();
        }
        else {
            // Without a NetworkInfo extra, only the no-connectivity flag is read; a missing flag
            // defaults to false and so counts as CONNECTED.
            Boolean noConnectivity = intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
            currentState = noConnectivity ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED;
        }
        // Repeated broadcasts with the same state, such as CONNECTED after CONNECTED, are ignored,
        // so the Snackbar and listener fire once per transition.
        if (lastState != currentState) {
            lastState = currentState;
            // Only DISCONNECTED counts as down; every other NetworkInfo state, such as CONNECTING,
            // takes the connected path.
            if (NetworkInfo.State.DISCONNECTED.equals(currentState)) {
                onDisconnected(context);
            } else {
                onConnected();
            }
        }
    }

    /**
     * The context must be an Activity, because it is cast to find the content view that hosts the
     * Snackbar.
     */
    public void onDisconnected(final Context context) {
        // The Snackbar is built once and reused until onConnected nulls it, so the next drop
        // builds a fresh one.
        if ( snackBar == null ) {
            snackBar = Snackbar.make(((Activity)context).findViewById(android.R.id.content), R.string.msg_network_error, Snackbar.LENGTH_INDEFINITE)
                    .setText(R.string.msg_network_error)
                    .setAction(R.string.settings, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Settings.ACTION_SETTINGS);
                            context.startActivity(i);
                        }
                    });
        }
        snackBar.show();

        if (networkStateChangedListener != null) {
            networkStateChangedListener.onNetworkDisconnected();
        }
    }

    public void onConnected() {
        if (snackBar != null) {
            snackBar.dismiss();
            snackBar = null;
        }
        if (networkStateChangedListener != null) {
            networkStateChangedListener.onNetworkConnected();
        }
    }

    /**
     * Unlike onConnected, this keeps the Snackbar reference, so a later drop shows the same
     * instance again.
     */
    public void dismiss() {
        if (snackBar != null) {
            snackBar.dismiss();
        }
    }

    public void setNetworkStateChangedListener(OnNetworkStateChangedListener networkStateChangedListener) {
        this.networkStateChangedListener = networkStateChangedListener;
    }

    public interface OnNetworkStateChangedListener {
        public void onNetworkConnected();
        public void onNetworkDisconnected();
    }
}
