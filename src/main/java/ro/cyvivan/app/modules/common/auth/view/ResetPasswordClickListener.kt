/*
 * Handles clicks on ResetPasswordActivity's buttons in two kinds. Each kind checks required inputs
 * on the activity's view model and records each blank one in missingFields. If anything is
 * missing, it posts an ApiErrorResult carrying that list; otherwise it runs an AccountActionLambda
 * on viewModelScope with Dispatchers.IO. Kind 0 needs the name, email and password inputs, reports
 * through socialSignInResult and runs action 1. Any other kind needs only the name input, reports
 * through signUpResult, dispatches a reset_password_started event and runs action 2.
 */
package ro.cyvivan.app.modules.common.auth.view

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.common.auth.viewModel.AccountActionLambda
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiErrorResult

class ResetPasswordClickListener(
    val activity: ResetPasswordActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val result = with(activity.viewModel) {
                    // The flag starts true and any blank input clears it, so all checks still run
                    // and every missing field is listed, not just the first.
                    var result = true

                    missingFields.apply {
                        if (nameInput.value.isNullOrBlank()) {
                            result = false
                            // The contains check keeps duplicates out of missingFields over
                            // repeated clicks, since this method never clears the list.
                            if (!contains("username")) add("username")
                        }

                        if (emailInput.value.isNullOrBlank()) {
                            result = false
                            // A blank emailInput is recorded under the key "code".
                            if (!contains("code")) add("code")
                        }

                        if (passwordInput.value.isNullOrBlank()) {
                            result = false
                            if (!contains("password")) add("password")
                        }

                        if (!result) {
                            // postValue hands the value to the main thread, so observers get it
                            // after this click handler returns.
                            socialSignInResult.postValue(
                                ApiErrorResult(null, null, null, missingFields, 7)
                            )
                        }
                    }

                    result
                }

                // The action starts only when validation passes; otherwise the posted error is the
                // only effect.
                if (result) {
                    activity.viewModel.viewModelScope.launch(Dispatchers.IO) { AccountActionLambda(1, activity.viewModel)() }
                }
            }
            else -> {
                val result = with(activity.viewModel, {
                    var result = true

                    missingFields.apply {
                        if (nameInput.value.isNullOrBlank()) {
                            result = false
                            if (!contains("username")) add("username")
                        }

                        if (!result) {
                            signUpResult.postValue(
                                ApiErrorResult(null, null, null, missingFields, 7)
                            )
                        }
                    }

                    result
                })

                if (result) {
                    // The event goes out before the action is launched, so listeners receive it
                    // whatever the action's outcome.
                    EventBus.dispatch(Event("reset_password_started", null))

                    activity.viewModel.viewModelScope.launch(Dispatchers.IO) { AccountActionLambda(2, activity.viewModel)() }
                }
            }
        }
    }
}
