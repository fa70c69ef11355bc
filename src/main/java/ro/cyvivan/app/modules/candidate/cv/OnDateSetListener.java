/*
 * Callback that the year-month dialog fires when its OK button confirms a date.
 */
package ro.cyvivan.app.modules.candidate.cv;

public interface OnDateSetListener {
    void onDateSet();
}
