/*
 * Single-method callback invoked when a timeout elapses.
 */
package ro.cyvivan.app.components.contract;

public interface OnTimeOutListener {
    void onTimeout();
}
