/*
 * Hosts the screen where a user signs in with email and password, registers, signs in through
 * Google, Facebook or LinkedIn, or, when a job is passed in, uses an easy apply tab. onCreate
 * binds the layout's views by id, reads the starting tab and pending values from the launching
 * intent, wires the tabs and buttons, and subscribes to the view model's states. Each route ends
 * in a state that onRequestStateChanged handles: a success stores header info and calls
 * observeAuthState, while an error shows a toast. forwardToNavigation copies chosen extras from
 * the current intent into the next activity and finishes this one.
 */
package ro.cyvivan.app.modules.common.auth.view

import android.app.ComponentCaller
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.androidapp.databinding.ShimmerCardBinding
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.extensions.isValidGlideContext
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.api.AuthResponse
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.LoggedUserRead
import ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin.LinkedInConnectActivity
import ro.cyvivan.app.modules.common.auth.viewModel.*
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.auth.viewModel.LoginViewModel
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Every activity result launcher is registered from a property initializer or the init block, so
 * all are registered during construction, before the activity starts, as the result API requires.
 */
class AuthActivity : BaseNavActivity() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0 // Default tab index for "Sign In"
    }


    override fun getToolbarMode(): Int = 0

    lateinit var binding: ShimmerCardBinding
    /**
     * Scoped to the activity, so the same instance, with its LiveData and pending values, survives
     * a configuration change while the views are rebuilt.
     */
    val viewModel: LoginViewModel by viewModels()
    // deviceInfoLazy and appInfoLazy wait in src/pending (AuthActivity.kt there): nothing reads
    // them, and no file holds DeviceInfoHelper or AppInfoDto.
    // Google's sign-in asks for the account's email and a server code for the app's web client,
    // which the server signs in with (AuthActivityProvider 0 and 1).
    val googleSignInOptions = lazy { AuthActivityProvider(this, 0)() as GoogleSignInOptions }
    /**
     * Lazy, so the client is built only on first use; both the Google click and onDestroy read it.
     */
    val googleSignInClient: Lazy<GoogleSignInClient> =
        lazy { AuthActivityProvider(this, 1)() as GoogleSignInClient }

    /**
     * Forced only in onCreate, and only when the screen opens on the Sign In tab.
     */
    val credentialManager = lazy { AuthActivityProvider(this, 2)() as CustomCredentialManager }

    /**
     * 0 is Sign In, 1 is Sign Up and 2 is Easy apply; set from the selected_tab extra before the
     * tabs are built, then kept current by the tab listener.
     */
    var selectedTab: Int = DEFAULT_TAB_INDEX

    fun getLoginViewModel(): LoginViewModel = viewModel

    /**
     * The Facebook result goes straight to the view model, whose facebookLoginState then reaches
     * onRequestStateChanged.
     */
    val facebookLoginLauncher =
        registerForActivityResult(LoginManager.getInstance().FacebookLoginActivityResultContract()) { result ->
            viewModel.facebookLogin(result)
        }

    /**
     * The data intent is passed on whatever the result code, so a cancelled Google picker still
     * reaches googleLogin.
     */
    val sessionResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.googleLogin(result.data)
        }

    val profileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // With an access token the LinkedIn sign-in goes through the view model; a
                // successful result without the extra skips it and goes straight to
                // observeAuthState. Any other result code does nothing.
                result.data?.getStringExtra("LINKEDIN_ACCESS_TOKEN")?.let { viewModel.linkedinLogin(it) } ?: observeAuthState()
            }
        }

    /**
     * Starts the reset password screen; its result is ignored.
     */
    val settingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    init {
        // A successful result submits the email sign-in, with the same validation as the Sign In
        // button.
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) submitSignIn()
        }
    }

    /**
     * The permission answer is handed to a new AuthActivityResultHandler.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { AuthActivityResultHandler(this, 6).onActivityResult(it) }

    /**
     * The OpenDocument result is a Uri, null when the user cancels, and goes to a new
     * AuthActivityResultHandler like the permission answer.
     */
    val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { AuthActivityResultHandler(this, 0).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root becomes the content view only after every required
        // child is found.
        val root = layoutInflater.inflate(R.layout.activity_auth, null, false)
        // Each lookup throws a NullPointerException naming the missing id, so a layout lacking any
        // of these views fails at once in onCreate instead of on first use.
        val authOptionsLayout = ViewBindings.findChildViewById<View>(root, R.id.auth_options_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.auth_options_layout))
        // The three sign-in icons are searched within the options layout, not the whole root.
        val connectWithFb = ViewBindings.findChildViewById<ImageView>(authOptionsLayout, R.id.connect_with_fb)
            ?: throw NullPointerException("Missing required view with ID: " + authOptionsLayout.resources.getResourceName(R.id.connect_with_fb))
        val connectWithGoogle = ViewBindings.findChildViewById<ImageView>(authOptionsLayout, R.id.connect_with_google)
            ?: throw NullPointerException("Missing required view with ID: " + authOptionsLayout.resources.getResourceName(R.id.connect_with_google))
        val connectWithLinkedin = ViewBindings.findChildViewById<ImageView>(authOptionsLayout, R.id.connect_with_linkedin)
            ?: throw NullPointerException("Missing required view with ID: " + authOptionsLayout.resources.getResourceName(R.id.connect_with_linkedin))
        val authOptions = AddButtonBinding(
            authOptionsLayout as LinearLayout,
            connectWithFb,
            connectWithGoogle,
            connectWithLinkedin,
            17
        )
        val authTermsAndConditions = ViewBindings.findChildViewById<TextView>(root, R.id.auth_terms_and_conditions)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.auth_terms_and_conditions))
        // debug_mode is checked for but not passed to the binding.
        ViewBindings.findChildViewById<MaterialButton>(root, R.id.debug_mode)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.debug_mode))
        val easyApply = ViewBindings.findChildViewById<MaterialButton>(root, R.id.easy_apply)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.easy_apply))
        val easyApplyLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.easy_apply_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.easy_apply_layout))
        val easyApplyLogo = ViewBindings.findChildViewById<ImageView>(root, R.id.easy_apply_logo)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.easy_apply_logo))
        val isCompany = ViewBindings.findChildViewById<MaterialCheckBox>(root, R.id.isCompany)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.isCompany))
        val password = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.password)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.password))
        val resetPassword = ViewBindings.findChildViewById<TextView>(root, R.id.reset_password)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reset_password))
        val signIn = ViewBindings.findChildViewById<MaterialButton>(root, R.id.sign_in)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sign_in))
        val signInButtons = ViewBindings.findChildViewById<LinearLayout>(root, R.id.sign_in_buttons)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sign_in_buttons))
        val signInUpLayout = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.sign_in_up_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sign_in_up_layout))
        val signUp = ViewBindings.findChildViewById<MaterialButton>(root, R.id.sign_up)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sign_up))
        val signUpButtons = ViewBindings.findChildViewById<LinearLayout>(root, R.id.sign_up_buttons)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sign_up_buttons))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tabLayout))
        val username = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.username)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.username))

        // Arguments follow the binding's constructor order; the options binding is exposed as
        // authOptionsLayout.
        binding = ShimmerCardBinding(
            root as LinearLayout,
            authOptions,
            authTermsAndConditions,
            easyApply,
            easyApplyLayout,
            easyApplyLogo,
            isCompany,
            password,
            resetPassword,
            signIn,
            signInButtons,
            signInUpLayout,
            signUp,
            signUpButtons,
            tabLayout,
            username
        )
        setContentView(binding.root)

        // A missing extra leaves the view model's value as it is; a present extra with no string
        // becomes an empty string. A non-empty pendingEmail is what adds the easy apply tab below.
        if (intent.hasExtra("job_slug")){
            viewModel.pendingEmail = intent.getStringExtra("job_slug") ?: ""
        }
        // A non-empty pendingSource makes observeAuthState save a job search before navigating.
        if (intent.hasExtra("job_search_id")){
            viewModel.pendingSource = intent.getStringExtra("job_search_id") ?: ""
        }
        if (intent.hasExtra("selected_tab")) {
            // For example selected_tab = "easy_apply" gives 2, and any unknown value, such as
            // "login", gives 0.
            selectedTab = when (intent.getStringExtra("selected_tab")) {
                "sign_up" -> 1
                "easy_apply" -> 2
                else -> 0 // Default to "Sign In"
            }

        }
        // Both field errors clear whenever the view model signals clearState.
        viewModel.clearState.observe(this) {
            binding.username.error = null
            binding.password.error = null
        }
        viewModel.resetState.observe(this) {
            // true is the same mode submitSignIn uses; registration uses false.
            viewModel.validateCredentials(true)
        }
        // The form's answers also go through AuthActivityCallback (5 sign-in, 6 sign-up): errors
        // show on the fields there, a success keeps the session and offers the credential.
        viewModel.emailLoginState.observe(this) {
            // The callback runs first; an error stops there, so unlike the social sign-ins it gets
            // no toast from onRequestStateChanged.
            AuthActivityCallback(this, 5).invoke(it)
            if (it !is ApiErrorResult) onRequestStateChanged(it)
        }
        viewModel.signUpState.observe(this) {
            AuthActivityCallback(this, 6).invoke(it)
            if (it !is ApiErrorResult) onRequestStateChanged(it)
        }
        viewModel.facebookLoginState.observe(this) {
            // Social sign-in states, errors included, go straight to onRequestStateChanged.
            onRequestStateChanged(it)
        }
        viewModel.googleLoginState.observe(this) {
            onRequestStateChanged(it)
        }
        viewModel.linkedinLoginState.observe(this) {
            onRequestStateChanged(it)
        }
        // The easy apply's answer (ViewModelCoroutine 16) goes through AuthActivityCallback 10.
        viewModel.passwordResetState.observe(this) { message ->
            AuthActivityCallback(this, 10).invoke(message)
        }
        // mainViewModel's status is handled the same way, so its success also stores header info
        // and leaves the screen.
        mainViewModel.statusLiveData.observe(this) {
            onRequestStateChanged(it)
        }
        // The shared main view model's openApiState observer waits in src/pending (AuthActivity.kt
        // there): no file holds that view model, and nothing posts openApiState.
        // The email and password the view model holds (as a credential saved on the device fills
        // them) are shown in the form's fields (AuthActivityCallback 13 and 11).
        viewModel.username.observe(this) { AuthActivityCallback(this, 13).invoke(it) }
        viewModel.password.observe(this) { AuthActivityCallback(this, 11).invoke(it) }
        viewModel.usernameError.observe(this) {
            // A null error clears the field's error.
            binding.username.error = it as CharSequence?
        }
        viewModel.passwordError.observe(this) {
            binding.password.error = it as CharSequence?
        }


        binding.tabLayout.apply {
            // Tabs are added in position order, matching the listener's branches: 0 Sign In, 1
            // Sign Up, 2 Easy apply.
            val signInTab = binding.tabLayout.newTab()
            signInTab.text = getString(R.string.register_sign_in)
            // isSelected sets the TabLayout view's own selected flag, not which tab is selected;
            // each later assignment overwrites the earlier one.
            binding.tabLayout.isSelected = selectedTab == 0
            binding.tabLayout.addTab(signInTab)

            val signUpTab = binding.tabLayout.newTab()
            signUpTab.text = getString(R.string.register_sign_up)
            binding.tabLayout.isSelected = selectedTab == 1
            binding.tabLayout.addTab(signUpTab)

            // The easy apply tab only exists when a job was passed in
            if (viewModel.pendingEmail.isNotEmpty()){
                val easyApplyTab = binding.tabLayout.newTab()
                easyApplyTab.text = getString(R.string.label_auth_tab_easy_apply)
                binding.tabLayout.isSelected = true
                binding.tabLayout.addTab(easyApplyTab)
            }

            // The listener is added before the explicit selection below so that it runs for the
            // starting tab. TabLayout selects the first tab as it is added, so for a start of 0
            // that call reports a reselection, which does nothing, and the views keep the layout's
            // visibility; for 2 without a job, getTabAt gives null.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Handle tab selection
                    selectedTab = tab?.position ?: 0
                    // Branches 0 and 1 set every toggled view, while 2 only swaps the form for the
                    // easy apply layout and leaves the rest as the previous tab set them.
                    when (tab?.position) {
                        0 -> {
                            binding.signInUpLayout.isVisible = true
                            binding.easyApplyLayout.isVisible = false
                            binding.resetPassword.isVisible = true
                            binding.isCompany.isVisible = false
                            binding.authTermsAndConditions.isVisible = false
                            binding.signInButtons.isVisible = true
                            binding.signUpButtons.isVisible = false
                        }
                        1 -> {
                            binding.signInUpLayout.isVisible = true
                            binding.easyApplyLayout.isVisible = false
                            binding.resetPassword.isVisible = false
                            binding.isCompany.isVisible = true
                            binding.authTermsAndConditions.isVisible = true
                            binding.signInButtons.isVisible = false
                            binding.signUpButtons.isVisible = true
                        }

                        2 -> {
                            // Handle "Easy Apply" selection
                            binding.signInUpLayout.isVisible = false
                            binding.easyApplyLayout.isVisible = true
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) { /* Nothing to do */
                }

                override fun onTabReselected(tab: TabLayout.Tab?) { /* Nothing to do */
                }
            })

            // Reselect the right tab
            selectTab(getTabAt(selectedTab))
        }


        // Only the Google icon is made visible here; the others keep the layout's visibility.
        binding.authOptionsLayout.connectWithGoogle.show()
        binding.authOptionsLayout.connectWithGoogle.setSafeOnClickListener {
            // Reading value builds the Google client on the first click.
            sessionResultLauncher.launch(googleSignInClient.value.signInIntent)
        }
        binding.authOptionsLayout.connectWithFb.setSafeOnClickListener {
            // An empty permission list is passed to the Facebook contract.
            facebookLoginLauncher.launch(emptyList())
        }

        binding.authOptionsLayout.connectWithLinkedin.setSafeOnClickListener {
            profileResultLauncher.launch(Intent(this, LinkedInConnectActivity::class.java))
        }

        // Every change to the text is pushed to the view model.
        binding.username.editText?.onTextChanged { viewModel.setSignInUsername(it) }

        binding.password.editText?.apply {
            onTextChanged { viewModel.setSignInPassword(it) }
            // Any editor action on the password field, not only Done, submits the sign-in and
            // consumes the event.
            setOnEditorActionListener { _, _, _ ->
                submitSignIn()
                true
            }
        }

        binding.signIn.setSafeOnClickListener {
            submitSignIn()
        }

        binding.resetPassword.setSafeOnClickListener {
            settingsResultLauncher.launch(Intent(this, ResetPasswordActivity::class.java))
        }

        // Only if Sign In was selected
        if (selectedTab == 0) {
            // The credential manager is built on the main thread before the coroutine starts.
            val manager = credentialManager.value
            // Launched in the view model's scope, so it outlives a recreation of this activity.
            viewModel.viewModelScope.launch {
                viewModel.autoLogin(manager)
            }
        }

        binding.isCompany.buttonTintList = ColorStateList.valueOf(getColor(R.color.onSurfaceStrong))

        // A checked isCompany box registers with signUpJob set to true.
        binding.signUp.setSafeOnClickListener { startRegisterAction(signUpJob = binding.isCompany.isChecked) }

        binding.authTermsAndConditions.setSafeOnClickListener {
            startActivity(Intent(this, TermsAndConditionsActivity::class.java))
        }

        // Glide is asked to load only when the context check passes.
        if (isValidGlideContext()) {
            Glide.with(this).load(R.drawable.ic_micro_interview_to_be_defined).into(binding.easyApplyLogo)
        }

        // The Easy apply tab sends the job a CV file (AuthActivityCallback 4 opens the picker).
        binding.easyApply.setSafeOnClickListener { AuthActivityCallback(this, 4).invoke(null) }


    }

    /**
     * ZONE of CALLBACKS
     */
    fun onRequestStateChanged(requestStateWatcher: Any?) {
        // Only message and error results act; any other value, null included, is ignored.
        when (requestStateWatcher) {
            is ApiMessageResult -> {
                // Sign-in and sign-up answer a LoggedUserRead, whose header info is kept; Google's
                // answer is an AuthResponse, whose account makes the header info.
                val data = requestStateWatcher.data
                ((data as? LoggedUserRead)?.headerInfo ?: (data as? AuthResponse)?.let { HeaderInfo(it.account) }
                    ?: data as HeaderInfo?)?.let {
                    // Null data stores nothing but still goes on to observeAuthState.
                    authHelper.run {
                        // Stored first, then announced, so listeners read the new header info.
                        storage().updateHeaderInfo(it)
                        notifyHeaderInfoChanged()
                    }
                }
                observeAuthState()
            }
            is ApiErrorResult -> {
                // The first error message goes to showToast, which shows nothing for a null or
                // blank message.
                showToast(requestStateWatcher.error?.getFirstErrorMessage())
            }
            else -> { /* Nothing to do */
            }
        }
    }

    /**
     * Shows a Toast with the given message.
     * @param message the message to be displayed.
     */
    fun showToast(message: String?) {
        message?.takeIf { it.isNotBlank() }?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Observes the authentication state and navigates accordingly.
     */
    fun observeAuthState() {
        // With a pending source the job search is saved on the IO dispatcher and navigation waits
        // for accountState; without one, navigation happens at once.
        if (viewModel.pendingSource.isNotEmpty()) {
            with(viewModel) {
                if (pendingSource.isNotEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        saveJobSearch()
                    }
                }
            }
        } else {
            forwardToNavigation()
        }
        // Registered in both cases, so a later accountState change also forwards; each forward
        // finishes this activity.
        viewModel.accountState.observe(this) {
            forwardToNavigation()
        }
    }

    fun submitSignIn() {
        // Nothing is sent when validation fails.
        if (viewModel.validateCredentials(true)) {
            // emailLogin runs on the IO dispatcher; its result comes back through emailLoginState.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.emailLogin()
            }
        }
    }

    // Registration action
    fun startRegisterAction(signUpJob: Boolean) {
        // A blank stored referral code is sent as null.
        val referralCode = AppStorage.getString("JOB_REFERRAL_CODE")
        // false selects the registration checks, unlike submitSignIn's true.
        if (viewModel.validateCredentials(false)) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.registerNewAccount(
                    signUpJob,
                    referralCode.ifBlank { null })
            }
        }
    }

    fun forwardToNavigation() {
        // Only the named extras are copied, each only when present; for example an intent carrying
        // slug and placement yields a navigation intent with just those two.
        val navigationIntent = Intent(this, AuthNavigationActivity::class.java)
        if (intent.hasExtra("user_slug")) {
            navigationIntent.putExtra("user_slug", intent.getStringExtra("user_slug"))
        }
        if (intent.hasExtra("user_action")){
            navigationIntent.putExtra(
                "user_action",
                intent.getStringExtra("user_action")
            )
        }
        if (intent.hasExtra("slug")) {
            navigationIntent.putExtra("slug", intent.getStringExtra("slug"))
        }
        if (intent.hasExtra("trigger_action")){
            navigationIntent.putExtra(
                "trigger_action",
                intent.getStringExtra("trigger_action")
            )
        }

        if (intent.hasExtra("job_slug")){
            navigationIntent.putExtra(
                "job_slug",
                intent.getStringExtra("job_slug")
            )
        }

        if (intent.hasExtra("bottom_fab_action")){
            navigationIntent.putExtra(
                "bottom_fab_action",
                intent.getStringExtra("bottom_fab_action")
            )
        }

        if (intent.hasExtra("purchase_action")){
            navigationIntent.putExtra(
                "purchase_action",
                intent.getStringExtra("purchase_action")
            )
        }

        if (intent.hasExtra("job_action")){
            navigationIntent.putExtra(
                "job_action",
                intent.getStringExtra("job_action")
            )
        }

        if (intent.hasExtra("placement")){
            navigationIntent.putExtra(
                "placement",
                intent.getStringExtra("placement")
            )
        }
        // finish removes this screen, so Back from the next one does not return to the sign-in
        // form.
        startActivity(navigationIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading value builds the Google client even if it was never used, and access is revoked
        // on every destroy, recreation included.
        googleSignInClient.value.revokeAccess()
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        // Replacing intent makes forwardToNavigation copy the new extras; onCreate's readings of
        // job_slug, job_search_id and selected_tab are not repeated.
        this.intent = intent
    }
}
