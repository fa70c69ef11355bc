/*
 * Reacts to rating changes for JobApplyExperienceActivity. Every mode reaches the default case,
 * which casts the held activity, clears its rating error view and stores the whole-number rating
 * in the view model's rating LiveData. fromUser is ignored, so changes made in code trigger it as
 * well.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import android.widget.RatingBar;

import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyExperienceActivity;
import ro.cyvivan.components.view.widget.ErrorHelperLayout;

public final class ExperienceRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final int mode;
    public final BaseNavActivity activity;

    public ExperienceRatingListener(BaseNavActivity experienceActivity, int i) {
        this.mode = i;
        this.activity = experienceActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        BaseNavActivity baseNavActivity = this.activity;
        switch (this.mode) {
            // Mode 0 (ExperienceActivity) is in src/main/java (same path).
            default:
                // The activity is held as a BaseNavActivity, so any activity other than a
                // JobApplyExperienceActivity throws ClassCastException here.
                JobApplyExperienceActivity jobApplyExperienceActivity = (JobApplyExperienceActivity) baseNavActivity;
                int i2 = JobApplyExperienceActivity.DEFAULT_VALUE;
                ((ErrorHelperLayout) jobApplyExperienceActivity.getBinding().ratingErrorLayout).showErrorView(null);
                // The cast drops the fraction, so 4.5 stars are stored as 4.
                jobApplyExperienceActivity.getViewModel().rating.setValue((int) f);
                return;
        }
    }
}
