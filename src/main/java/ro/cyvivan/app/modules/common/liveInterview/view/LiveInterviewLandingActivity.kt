/*
 * Landing screen for live interviews that asks for permissions first and builds its content only
 * once they are granted. onCreate launches the permission request, and the result handler either
 * calls setupContent or finishes. setupContent registers LiveData observers and click listeners,
 * each backed by an indexed LiveInterviewClickHandler, and starts loading the interview action.
 * setupForm shows or hides form fields by role and account, then attaches further observers and
 * text listeners. openLiveInterview passes the view model's domain flags to LiveInterviewActivity
 * and closes this screen.
 */
package ro.cyvivan.app.modules.common.liveInterview.view

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.LiveInterviewLandingBinding
import ro.cyvivan.app.components.extensions.getEmojiByUnicode
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.location.LocationProviderCallback
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.UserInfoRead
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.LiveDataObserver
import ro.cyvivan.app.modules.common.liveInterview.viewModel.LiveInterviewViewModel
import ro.cyvivan.app.components.auth.Role as SecurityRole

class LiveInterviewLandingActivity : BaseActivity(), LocationProviderCallback {

    lateinit var binding: LiveInterviewLandingBinding

    val viewModel: LiveInterviewViewModel by viewModels()

    var userInfo: UserInfoRead = UserInfoRead()

    /**
     * Because of the lazy delegate, registration runs only when the value is first read. finish is
     * passed to the handler as its callback.
     */
    private val intentPermissionsLauncher = lazy {
        return@lazy registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResult ->
            grantResult.isIntentPermissionsResultHandler(this) { finish() }
        }
    }

    /**
     * The handler receives this same launcher so it can launch the request again, with triesPassed
     * starting at 0. Success runs setupContent and failure finishes the activity.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResult ->
        grantResult.locationSettingsPermissionsResultHandler(
            launcher = permissionLauncher,
            triesPassed = 0,
            onSuccess = { setupContent() },
            onFail = { finish() }
        )
    }

    /**
     * An empty result map also counts as all granted and leads to setupContent. Any single denial
     * finishes the activity.
     */
    private val retryPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResult ->
        if (grantResult.values.all { it }) setupContent() else finish()
    }

    /**
     * Hands the returned result and permissionLauncher to the denied handler, so the permission
     * request can be launched again after the other activity returns.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.activityResultsDeniedHandler(this, permissionLauncher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LiveInterviewLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.header_label_interview_live)

        // Nothing else is bound here. Content appears only from the permission result callbacks or
        // onLocationReceived.
        permissionLauncher.launch(PermissionsHelper.liveInterviewPermissions)
    }

    override fun onLocationReceived(location: Location?) {
        // A null location is passed to saveLocation as it is, and content is then built either
        // way.
        LocationHelper.saveLocation(location)
        setupContent()
    }

    fun openLiveInterview() {
        Intent(this, LiveInterviewActivity::class.java).apply {
            // Both flags are read from the view model at the moment of the call.
            putExtra("domain_changed", viewModel.domainChanged)
            putExtra("exclusive_domain_changed", viewModel.domainExclusiveChanged)
        }.run {
            startActivity(this)
            finish()
        }
    }

    private fun setupContent() {
        // Unauthenticated users get NEXT_URL set to "live_interview". For authenticated users it
        // is removed, so a value left from an earlier visit does not remain.
        if (!getSecurityPrincipal().user.isAuthenticated) {
            AppStorage.set("NEXT_URL", "live_interview")
        } else {
            AppStorage.remove("NEXT_URL")
        }

        // The string resource must contain two format placeholders, which are filled with
        // characters built from the two code points.
        binding.interviewDescription.text = String.format(
            getString(R.string.interview_live_description),
            0x1F44D.getEmojiByUnicode(),
            0x27A1.getEmojiByUnicode()
        )

        viewModel.loadLiveInterviewActionLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 0), 24))
        // The load runs on the IO dispatcher in viewModelScope, so it follows the view model's
        // lifetime rather than the activity's.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadLiveInterviewAction()
        }
        viewModel.landingStateLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 9), 24))
        viewModel.sessionStateLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 10), 24))

        binding.start.setSafeOnClickListener(LiveInterviewClickHandler(this, 11))

        binding.coachingStart.setSafeOnClickListener(LiveInterviewClickHandler(this, 12))
    }

    /**
     * Only the home button is handled. Any other item returns false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return false
    }

    /**
     * An unauthenticated user is sent to login before this activity finishes. An authenticated
     * user only finishes.
     */
    override fun navigateBack() {
        if (!getSecurityPrincipal().user.isAuthenticated) {
            redirectToLogin()
        }
        finish()
    }

    fun setLoadingVisible(visible: Boolean) = binding.coachingLayout.run { if (visible) show() else hide() }

    fun setProgressVisible(visible: Boolean) = binding.startLayout.run { if (visible) show() else hide() }

    fun setupForm(isViewVisible: Boolean) {
        if (isViewVisible) {
            binding.formLayout.show()
            binding.companyNameWrapper.run {
                // Company name is shown only for the COMPANY role.
                if (getSecurityPrincipal().user.hasRole(SecurityRole.COMPANY)) show() else hide()
            }
            binding.identifierWrapper.run {
                // The identifier field needs both the COMPANY role and a null accountId. Until
                // userInfo is replaced, the check uses the default UserInfoRead.
                if (getSecurityPrincipal().user.hasRole(SecurityRole.COMPANY) && userInfo.accountId == null) show() else hide()
            }

            // These observers and text listeners are attached only when the form is visible, and
            // each call attaches a new set.
            viewModel.domainLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 1), 24))
            viewModel.userInfoLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 2), 24))
            viewModel.incompleteFormLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 3), 24))
            viewModel.expirationDateLiveData.observe(this, LiveDataObserver(LiveInterviewClickHandler(this, 4), 24))
            binding.companyNameWrapper.editText?.onTextChanged(LiveInterviewClickHandler(this, 5))
            binding.identifier.onTextChanged(LiveInterviewClickHandler(this, 6))
            binding.firstName.onTextChanged(LiveInterviewClickHandler(this, 7))
        } else {
            binding.formLayout.hide()
        }

        // The domain input listener is set whether or not the form is shown.
        binding.domainInput.setSafeOnClickListener(LiveInterviewClickHandler(this, 8))
        // loadUserInfo runs in lifecycleScope in both branches and is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            viewModel.loadUserInfo()
        }
    }
}
