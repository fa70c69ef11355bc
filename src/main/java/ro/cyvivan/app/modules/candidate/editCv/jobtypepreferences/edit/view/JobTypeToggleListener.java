/*
 * Click handler shared by the job-type preference toggles, where the mode fixed at construction
 * picks one preference LiveData in the activity's view model and the value to write. Modes come in
 * pairs, one pair per preference: partTime, remote, onCompanyPremises, abroad, contractWork,
 * fieldTrip, then fullTime. On each click the handler fetches the view model and sets that
 * LiveData to true or false.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view;

import android.view.View;

public final class JobTypeToggleListener implements View.OnClickListener {
    /**
     * Values 0 to 12 each have their own case. Every other value, whether 13, larger or negative,
     * clears fullTime.
     */
    public final int mode;
    public final EditJobTypePreferencesActivity activity;

    public JobTypeToggleListener(EditJobTypePreferencesActivity editJobTypePreferencesActivity, int mode) {
        this.mode = mode;
        this.activity = editJobTypePreferencesActivity;
    }

    @Override
    public final void onClick(View view) {
        EditJobTypePreferencesActivity editJobTypePreferencesActivity = this.activity;
        // In each pair the even mode sets the preference to true and the next odd mode sets it to
        // false. For example, mode 4 sets onCompanyPremises true and mode 5 sets it false.
        // setValue notifies observers at once and must run on the main thread, where click
        // callbacks arrive.
        switch (this.mode) {
            case 0:
                editJobTypePreferencesActivity.getViewModel().partTime.setValue(Boolean.TRUE);
                return;
            case 1:
                editJobTypePreferencesActivity.getViewModel().partTime.setValue(Boolean.FALSE);
                return;
            case 2:
                editJobTypePreferencesActivity.getViewModel().remote.setValue(Boolean.TRUE);
                return;
            case 3:
                editJobTypePreferencesActivity.getViewModel().remote.setValue(Boolean.FALSE);
                return;
            case 4:
                editJobTypePreferencesActivity.getViewModel().onCompanyPremises.setValue(Boolean.TRUE);
                return;
            case 5:
                editJobTypePreferencesActivity.getViewModel().onCompanyPremises.setValue(Boolean.FALSE);
                return;
            case 6:
                editJobTypePreferencesActivity.getViewModel().abroad.setValue(Boolean.TRUE);
                return;
            case 7:
                editJobTypePreferencesActivity.getViewModel().abroad.setValue(Boolean.FALSE);
                return;
            case 8:
                editJobTypePreferencesActivity.getViewModel().contractWork.setValue(Boolean.TRUE);
                return;
            case 9:
                editJobTypePreferencesActivity.getViewModel().contractWork.setValue(Boolean.FALSE);
                return;
            case 10:
                editJobTypePreferencesActivity.getViewModel().fieldTrip.setValue(Boolean.TRUE);
                return;
            case 11:
                editJobTypePreferencesActivity.getViewModel().fieldTrip.setValue(Boolean.FALSE);
                return;
            case 12:
                editJobTypePreferencesActivity.getViewModel().fullTime.setValue(Boolean.TRUE);
                return;
            // This case is the false half of the fullTime pair (mode 13), but it also catches any
            // value outside 0 to 12.
            default:
                editJobTypePreferencesActivity.getViewModel().fullTime.setValue(Boolean.FALSE);
                return;
        }
    }
}
