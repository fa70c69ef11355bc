/*
 * Reacts to the experience rating bar. In mode 0 the listener clears the rating error and stores
 * the new rating as a whole number in ExperienceActivity's view model. Any other mode has no case
 * here, so the change is ignored. fromUser is not checked, so changes made in code trigger it too.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import android.widget.RatingBar;

import ro.cyvivan.app.modules.BaseNavActivity;

public final class ExperienceRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final int mode;
    public final BaseNavActivity activity;

    public ExperienceRatingListener(BaseNavActivity experienceActivity, int mode) {
        this.mode = mode;
        this.activity = experienceActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        BaseNavActivity baseNavActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The activity is held as a BaseNavActivity and cast here, so mode 0 needs an
                // ExperienceActivity or throws ClassCastException.
                ExperienceActivity experienceActivity = (ExperienceActivity) baseNavActivity;
                experienceActivity.getBinding().expRatingErrorLayout.showErrorView(null);
                // The cast truncates the float, so a rating of 3.5 is stored as 3. The error view
                // is cleared first, so an earlier rating error disappears as soon as a rating is
                // given.
                experienceActivity.getViewModel().rating.setValue((int) rating);
                return;
            // The other mode (JobApplyExperienceActivity) waits in src/pending (same path) with its screen.
        }
    }
}
