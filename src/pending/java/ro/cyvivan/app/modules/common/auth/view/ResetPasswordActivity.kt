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
 * Password reset screen. Both success and back lead to AuthActivity as the target.
 */
class ResetPasswordActivity : BaseNavActivity() {
    private val viewModel by viewModels<SignUpViewModel2>()

    private lateinit var binding: ActivityResetPasswordBinding

    private val eventBus by lazy { EventBus() }

    override val toolbarLayout: Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.auth_reset_password)

        eventBus.post("apps_reset_pass")

        viewModel.nameInput.observe(this) {
        }

        viewModel.passwordInput.observe(this) {
        }

        binding.userName.editText?.onTextChanged {
            viewModel.onNameEdit()
        }

        binding.newPassword.editText?.onTextChanged {
            viewModel.onPasswordEdit()
        }

        // Only the user name field stays visible; the new password field is hidden.
        binding.newPassword.hide()

        // Null and false results are ignored. Only true leaves the screen.
        viewModel.signUpResult.observe(this) { result ->
            result?.let {
                if (it) {
                    navigateToActivity(AuthActivity::class.java, true)
                }
            }
        }

        binding.resetPassword.setOnClickListener {
            viewModel.resetPassword()
        }

        viewModel.clearState.observe(this) {
        }
    }

    override fun isBottomNavigationEnabled(): Boolean {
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
