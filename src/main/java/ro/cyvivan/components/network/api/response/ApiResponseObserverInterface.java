/*
 * Observer of API call progress, with integer codes for the start, finish and done events.
 */
package ro.cyvivan.components.network.api.response;

import java.util.Observer;

public interface ApiResponseObserverInterface extends Observer {
    int START = 1;
    int FINISH = 2;
    int DONE = 3;

    void onStart();

    void onFinish();

    void onDone();
}
