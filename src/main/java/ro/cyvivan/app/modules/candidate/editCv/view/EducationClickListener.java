/*
 * Opens EducationActivity's year picker for one of the two year rows, with the mode fixed at
 * construction choosing which. Mode 0 reads admissionYear and targets the fromRow title. Any other
 * mode reads graduationYear and targets the toRow title. An unset year opens the picker at 0.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import android.view.View;


public final class EducationClickListener implements View.OnClickListener {
    public final int mode;
    public final EducationActivity activity;

    public EducationClickListener(EducationActivity educationActivity, int mode) {
        this.mode = mode;
        this.activity = educationActivity;
    }

    @Override
    public final void onClick(View view) {
        EducationActivity educationActivity = this.activity;
        // year is the fallback for an empty LiveData. In mode 0 it stays 0 and is passed only when
        // admissionYear is null.
        int year = 0;
        switch (this.mode) {
            case 0:
                Integer admissionYear = educationActivity.getViewModel().admissionYear.getValue();
                educationActivity.showPicker(admissionYear != null ? admissionYear.intValue() : year, educationActivity.getBinding().fromRow.titleView);
                return;
            default:
                Integer graduationYear = educationActivity.getViewModel().graduationYear.getValue();
                if (graduationYear != null) {
                    year = graduationYear.intValue();
                }
                // year starts at 0, so a null second selection also opens the picker at 0.
                educationActivity.showPicker(year, educationActivity.getBinding().toRow.titleView);
                return;
        }
    }
}
