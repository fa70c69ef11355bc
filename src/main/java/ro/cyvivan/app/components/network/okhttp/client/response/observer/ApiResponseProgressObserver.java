/*
 * Turns numeric progress notifications from an observed response handler into lifecycle calls:
 * update reads an Integer and calls onStart, onFinish or onDone, which subclasses can override.
 * The activity given to the constructor is kept so that callbacks can be moved onto its UI thread
 * with runOnUiThread.
 */
package ro.cyvivan.app.components.network.okhttp.client.response.observer;

import android.app.Activity;

import java.util.Observable;

import ro.cyvivan.components.network.api.response.ApiResponseObserverInterface;

public class ApiResponseProgressObserver implements ApiResponseObserverInterface {

    /** The activity */
    private Activity context;

    /**
     * Basic constructor
     *
     * @param context
     */
    public ApiResponseProgressObserver(final Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    /** {@inheritDoc} */
    public final void update(Observable o, Object arg) {
        // Any other argument, such as a parsed response or an error collection sent to the same
        // observers, is ignored here, and an Integer outside 1 to 3 matches no case and does
        // nothing.
        if(arg != null && arg instanceof Integer) {
            // 1 = started, 2 = finished, 3 = done
            switch ((Integer)arg) {
                case 1:
                    onStart();
                    break;
                case 2:
                    onFinish();
                    break;
                case 3:
                    onDone();
                    break;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }

        });
    }

    /** {@inheritDoc} */
    @Override
    public void onFinish() {

    }

    public void onDone() {
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }

        });
    }

}
