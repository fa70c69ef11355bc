package ro.cyvivan.app.modules.common.auth.view

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityResetPasswordBinding
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.auth.viewModel.ResetPasswordViewModel
import ro.cyvivan.components.eventmanager.EventBus

/**
 * Password reset screen. The request's answer shows on the screen with the new-password field; the
 * same button then sends the new password with the request's confirmation token, signs in with it
 * and goes on as after a sign-in. Back leads to AuthActivity.
 */
class ResetPasswordActivity : BaseNavActivity() {
    val viewModel by viewModels<ResetPasswordViewModel>()

    lateinit var binding: ActivityResetPasswordBinding

    /** The device's credential store, offered the new password once the reset signs in. */
    val lazyHelper = lazy { CustomCredentialManager(this) }

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.auth_reset_password)

        EventBus.post("apps_reset_pass")

        viewModel.nameInput.observe(this) { ResetPasswordHandler(this, 1)(it) }

        viewModel.passwordInput.observe(this) { ResetPasswordHandler(this, 2)(it) }

        binding.userName.editText?.onTextChanged {
            ResetPasswordHandler(this, 3)(it)
        }

        binding.newPassword.editText?.onTextChanged {
            ResetPasswordHandler(this, 4)(it)
        }

        // Only the user name field stays visible; the new password field is hidden.
        binding.newPassword.hide()

        viewModel.signUpResult.observe(this) { ResetPasswordHandler(this, 5)(it) }

        binding.resetPassword.setOnClickListener(ResetPasswordClickListener(this, 1))

        // The reset signed in and the credential store answered: go on as after any sign-in.
        viewModel.clearState.observe(this) {
            navigateToActivity(AuthNavigationActivity::class.java, true)
        }
    }

    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    /**
     * Back always opens AuthActivity instead of returning to the previous screen.
     */
    override fun handleBackPress() {
        navigateToActivity(AuthActivity::class.java, true)
    }

    override fun showGenericError() {
        val message = getString(R.string.msg_network_error)
        // An empty resource string shows no toast.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }
}
