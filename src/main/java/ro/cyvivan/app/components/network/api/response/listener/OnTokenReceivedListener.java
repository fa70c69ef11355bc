/*
 * Callback that is given a token string once it is obtained.
 */
package ro.cyvivan.app.components.network.api.response.listener;

public interface OnTokenReceivedListener {
    public void onTokenReceived(String value);
}
