package ro.cyvivan.app.modules.candidate.editCv.view;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher;


/**
 * Forwards the picked date to the callback given at construction, cast according to mode. Modes 0
 * and 5 expect a CallbackDispatcher, 1 to 4 take any function of the date, and any other mode expects a
 * DateSelectionCallback. A mismatched callback throws ClassCastException only when the positive
 * button is pressed.
 */
public final class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int mode;
    public final Function1 callback;

    public DatePickedListener(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        Function1 callback = this.callback;
        switch (this.mode) {
            // Modes 3 to 5 (the apply wizard's forms) wait in src/pending (same path) with their
            // screens.
            case 0:
                CallbackDispatcher dispatcher = (CallbackDispatcher) callback;
                // The selection is passed on unchanged, so its type is whatever the picker
                // produced.
                dispatcher.invoke(selection);
                return;
            case 1:
                callback.invoke(selection);
                return;
            case 2:
                callback.invoke(selection);
                return;
            default:
                // The wallet filter's dates (mode 6): its CallbackDispatcher, branch 17.
                ((ro.cyvivan.app.modules.candidate.editCv.viewmodel.CallbackDispatcher) callback).invoke(selection);
                return;
        }
    }
}
