package ro.cyvivan.app.modules.candidate.editCv.view

import android.content.Intent
import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.modules.common.camera.CameraActivity
import ro.cyvivan.components.eventmanager.EventBus
import java.util.Calendar
import java.util.Date

/**
 * A specialized [View.OnClickListener] for [EditCvActivity].
 *
 * It handles click events on UI elements of the Edit CV screen (`EditCvActivity`):
 * opening the date picker or the camera screen.
 *
 * The functionality for each listener is selected based on the [kind] parameter.
 *
 * @param activity The [EditCvActivity] instance that the listener is associated with.
 * @param kind An integer identifying the type of click handling logic to execute.
 */
class EditCvClickListener(val activity: EditCvActivity, val kind: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     * The specific action performed depends on the [kind] of listener.
     *
     * @param view The view that was clicked. This is the source view, often a button or other interactive element.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // With no stored birth date, the picker opens on today's date.
                val currentDate = activity.formViewModel.birthDate.value as Date?
                val calendar = Calendar.getInstance(DatePickerHelper.timeZoneUTC)
                if (currentDate != null) {
                    calendar.setTime(currentDate)
                }
                val selection = calendar.getTimeInMillis()
                // DateValidatorPointBackward.now() disables days after today.
                val builder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                // The preselection is already read, so the same calendar is reused to compute the
                // range from the current time.
                calendar.setTimeInMillis(System.currentTimeMillis())
                // Selectable range: from 90 to 15 years back from now
                calendar.add(Calendar.YEAR, -90)
                val minDate = calendar.getTimeInMillis()
                // Field 1 is Calendar.YEAR: -90 and then +75 ends 15 years back. If the current
                // year is N, the range runs from N-90 to N-15.
                calendar.add(Calendar.YEAR, 75)
                val maxDate = calendar.getTimeInMillis()
                builder.setStart(minDate)
                builder.setEnd(maxDate)
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(builder.build())
                    .setSelection(selection)
                    .build()
                // The callback receives this same calendar instance, which now holds the maximum
                // date.
                val callback = CallbackDispatcher(13, calendar, activity)
                picker.addOnPositiveButtonClickListener(DatePickedListener(callback, 0))
                picker.show(activity.getSupportFragmentManager(), "DatePicker")
            }
            else -> {
                // The event is posted before the camera screen is launched, on every click.
                EventBus.post("my_cv_picture_click")
                activity.cameraLauncher.launch(Intent(activity, CameraActivity::class.java))
            }
        }
    }
}
