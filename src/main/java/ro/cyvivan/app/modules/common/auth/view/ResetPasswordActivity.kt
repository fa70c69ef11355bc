package ro.cyvivan.app.modules.common.auth.view

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityResetPasswordBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.auth.viewModel.SignUpViewModel2
import ro.cyvivan.components.eventmanager.EventBus

/**
 * Password reset screen: the request's answer shows on the screen; back leads to AuthActivity.
 */
class ResetPasswordActivity : BaseNavActivity() {
    val viewModel by viewModels<SignUpViewModel2>()

    lateinit var binding: ActivityResetPasswordBinding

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

        viewModel.clearState.observe(this) {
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
