package ro.cyvivan.app.components.network.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;

/**
 * BroadcastReceiver for network connectivity changes
 */
public class NetworkStateReceiver extends BroadcastReceiver
{
    public static final String TAG = NetworkStateReceiver.class.getSimpleName();
    
    // dialog used to ask the user to enable the network connectivity
    private Dialog                     mDialog;
    // network state changed listener
    private OnNetworkStateChangedListener networkStateChangedListener;

    /**
     * Each broadcast dismisses any previous dialog and builds a new one, so at most one dialog is
     * held.
     */
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        if( mDialog != null )
        {
            mDialog.dismiss();
        }

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user cannot cancel the dialog. It goes away only on a later broadcast or through
        // dismiss().
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_no_network);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // A missing EXTRA_NO_CONNECTIVITY value counts as connected. The intent must carry extras.
        boolean isDisconnected = intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
        if( isDisconnected )
        {
            Log.d(TAG, "There's no network connectivity");
            mDialog.show();

            //show the no network message
            ((TextView)mDialog.findViewById(R.id.no_network)).setText(mDialog.getContext().getString(R.string.msg_no_net));
            // The button opens the system settings screen rather than retrying a request.
            mDialog.findViewById(R.id.btn_network_retry).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(i);
                }
            });
            //notify listener of disconnection
            if( networkStateChangedListener != null )
            {
                networkStateChangedListener.onNetworkDisconnected();
            }
        }
        else
        {
            // The dialog just built is never shown in this branch; it is dismissed and the
            // reference dropped.
            if( mDialog != null )
            {
                mDialog.dismiss();
                mDialog = null;
            }

            if( networkStateChangedListener != null )
            {
                networkStateChangedListener.onNetworkConnected();
            }
        }
    }

    /**
     * Sets the network state change listener
     * @param listener listener to notify
     */
    public void setNetworkStateChangedListener(OnNetworkStateChangedListener listener)
    {
        this.networkStateChangedListener = listener;
    }

    /**
     * Dismisses the dialog
     */
    public void dismiss()
    {
        // The reference is kept, so the next broadcast dismisses it again before replacing it.
        if( mDialog != null )
        {
            mDialog.dismiss();
        }
    }

    /**
     * interface to notify listeners of network changes state
     */
    public interface OnNetworkStateChangedListener
    {
        /**
         * called when the application has network
         */
        void onNetworkConnected();

        /**
         * called when the application does not have network
         */
        void onNetworkDisconnected();
    }
}
