/*
 * Callback through which an updated EditCv is handed to a listener.
 */
package ro.cyvivan.app.modules.company.cv.callback;

import ro.cyvivan.app.models.candidate.EditCv;

public interface OnDataChangedListener {
    void onDataChange(EditCv cv);
}
