/*
 * Handles clicks for three controls of an EducationFilterActivity, chosen by a selector fixed at
 * construction. Two of them reset a graduation year bound to 0 through the view model; the third
 * empties the specialization text field and the specialization held in the saved filters and
 * LiveData.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view;

import android.view.View;


import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel;

public final class EducationFilterClickListener implements View.OnClickListener {
    /**
     * 0 resets the start bound and 1 the end bound; any other value, such as 2 or -1, runs the
     * specialization reset.
     */
    public final int kind;
    public final EducationFilterActivity activity;

    public EducationFilterClickListener(EducationFilterActivity educationFilterActivity, int kind) {
        this.kind = kind;
        this.activity = educationFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        EducationFilterActivity educationFilterActivity = this.activity;
        switch (this.kind) {
            case 0:
                educationFilterActivity.getViewModel().updateGraduateStart(0);
                return;
            case 1:
                educationFilterActivity.getViewModel().updateGraduateEnd(0);
                return;
            default:
                // Clear the specialization field and the stored specialization
                educationFilterActivity.getBinding().specialisation.getText().clear();
                GraduationViewModel viewModel = educationFilterActivity.getViewModel();
                // The saved filter changes synchronously, whereas postValue delivers the same
                // empty string to observers later on the main thread.
                viewModel.getSavedFilters().setSpecialization("");
                viewModel.getSpecializationLiveData().postValue("");
                return;
        }
    }
}
