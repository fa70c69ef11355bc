/*
 * Forwards a Material date picker's confirmed selection to the callback given at construction,
 * with the mode choosing how the callback is cast first. Modes 3 and 4 cast it to m0, and mode 5
 * casts it to CallbackDispatcher. Each then passes the selection unchanged to invoke. Any other
 * mode has no case here, and the click does nothing.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher;
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.DateSelectionCallback;
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity;
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyExperienceActivity;
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity;

public final class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int mode;
    public final Function1 callback;

    /**
     * The callback is stored without a type check, so the mode must agree with the callback's
     * class.
     */
    public DatePickedListener(Function1 function1, int i) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        Function1 function1 = this.callback;
        switch (this.mode) {
            // Modes 0 (EditCvActivity), 1 (EducationActivity) and 2 (ExperienceActivity) are in src/main/java (same path).
            case 3:
                // A callback of another class makes this cast throw ClassCastException, and only
                // when the positive button is pressed, not when the listener is built.
                androidx.compose.foundation.text.m0 handler3 = (androidx.compose.foundation.text.m0) function1;
                int i4 = JobApplyEducationActivity.DEFAULT_VALUE;
                handler3.invoke(obj);
                return;
            case 4:
                androidx.compose.foundation.text.m0 handler4 = (androidx.compose.foundation.text.m0) function1;
                int i5 = JobApplyExperienceActivity.DEFAULT_VALUE;
                handler4.invoke(obj);
                return;
            case 5:
                // Mode 5 needs a CallbackDispatcher, and any other callback class throws
                // ClassCastException at click time.
                CallbackDispatcher dispatcher2 = (CallbackDispatcher) function1;
                int i6 = JobApplyPersonalDataActivity.INITIAL_STATE;
                dispatcher2.invoke(obj);
                return;
            // The default (the wallet filter's dates, DateSelectionCallback being its CallbackDispatcher) is
            // in src/main (same path).
        }
    }
}
