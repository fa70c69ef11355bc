/*
 * Handles a click on the education screen by opening a year picker. The picker is seeded from one
 * of two view model years, and both the year and the target title view are chosen by a fixed mode
 * given at construction.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import android.view.View;

public final class EducationClickListener implements View.OnClickListener {
    public final int mode;
    public final JobApplyEducationActivity activity;

    public EducationClickListener(JobApplyEducationActivity jobApplyEducationActivity, int mode) {
        this.mode = mode;
        this.activity = jobApplyEducationActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 reads the admission year; every other mode falls through to the default branch
        // and reads the graduation year.
        switch (this.mode) {
            case 0:
                Integer admissionYear = this.activity.getViewModel().getAdmissionYear().getValue();
                // A null year is passed on as 0, so with no admission year set the call becomes
                // showYearPicker(0, studyPeriodTo title view).
                int startYear = admissionYear != null ? admissionYear.intValue() : 0;
                JobApplyEducationActivity jobApplyEducationActivity = this.activity;
                                jobApplyEducationActivity.showYearPicker(startYear, jobApplyEducationActivity.getBinding().studyPeriodTo.titleView);
                break;
            default:
                Integer graduationYear = this.activity.getViewModel().getGraduationYear().getValue();
                int endYear = graduationYear != null ? graduationYear.intValue() : 0;
                JobApplyEducationActivity jobApplyEducationActivity2 = this.activity;
                                jobApplyEducationActivity2.showYearPicker(endYear, jobApplyEducationActivity2.getBinding().studyPeriodFrom.titleView);
                break;
        }
    }
}
