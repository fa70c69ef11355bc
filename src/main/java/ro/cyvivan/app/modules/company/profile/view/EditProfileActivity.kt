/*
 * Runs the employer profile editor. It builds the view binding, sets up the benefit and picture
 * lists, and sets up location autocomplete. Every CompanyProfileViewModel LiveData emission is
 * sent to a newly built handler object that updates the screen. User actions such as saving,
 * tapping the logo and menu items go to the view model, which owns the profile state. Picker and
 * permission results also go to the view model. The "slug" extra, stored as the view model's
 * searchQuery, decides where back navigation goes.
 */
package ro.cyvivan.app.modules.company.profile.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.libraries.places.api.net.PlacesClient
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityCmpEditprofileBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.profile.adapter.GalleryAdapter
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileViewModel
import ro.cyvivan.stubs.places.StandInPlaces

class EditProfileActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    /**
     * Assigned in onCreate before any listener or handler can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCmpEditprofileBinding

    val viewModel: CompanyProfileViewModel by viewModels()

    override fun getToolbarMode(): Int = R.layout.toolbar

    /**
     * Launchers are registered as field initializers, so they exist before the activity is
     * started, as registerForActivityResult requires; each callback passes the activity and the
     * raw result to the view model.
     */
    internal val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.handleLogoPermissionResult(this, granted)
    }
    /**
     * OpenDocument returns a null uri when the user cancels, and handleLogoResult receives that
     * null unchanged.
     */
    internal val logoPickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        viewModel.handleLogoResult(this, uri)
    }
    internal val picturePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.handlePicturePermissionResult(this, granted)
        }
    internal val picturePickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            viewModel.handlePictureResult(this, uri)
        }
    /**
     * The whole ActivityResult, result code and data Intent, is handed over for the view model to
     * interpret.
     */
    internal val placePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.handlePlaceResult(this, result)
    }

    /**
     * No code in this class assigns these two adapters, so within it they stay null unless set
     * from outside.
     */
    var profileAdapter: GalleryAdapter? = null
    var filterAdapter: BenefitGroupAdapter? = null

    var placesClient: PlacesClient? = null
    /**
     * Set in onCreate before actvLocation gets it as its adapter.
     */
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter

    fun showMessage(message: String?) {
        // A null or empty message falls back to the generic error, so showMessage("") shows
        // msg_something_wrong.
        val text = if (message.isNullOrEmpty()) getString(R.string.msg_something_wrong) else message
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Holds the "slug" extra, or "" when absent. A non-empty value changes back navigation in
        // handleBackPress.
        viewModel.searchQuery = intent.getStringExtra("slug") ?: ""

        // The binding must exist before setContentView and before any binding field is touched
        // below.
        binding = ActivityCmpEditprofileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Places' own client, or its stand-in when the manifest asks for it.
        placesClient = StandInPlaces.createClient(this)

        title = getString(R.string.edit_profile)

        // The +0.5f rounds to the nearest pixel: at density 2.75, 2dp gives (5.5 + 0.5).toInt() =
        // 6 px.
        binding.rvBenefitFilterList.run {
            layoutManager = FlexboxLayoutManager(this@EditProfileActivity)
            // 2dp converted to pixels
            addItemDecoration(SpacesItemDecoration((2 * context.resources.displayMetrics.density + 0.5f).toInt()))
        }

        // At density 2.75 the 8dp gap is (22 + 0.5).toInt() = 22 px between horizontally scrolled
        // pictures.
        binding.rvPictures.run {
            layoutManager = LinearLayoutManager(this@EditProfileActivity, RecyclerView.HORIZONTAL, false)
            // 8dp converted to pixels
            addItemDecoration(SpacesItemDecoration((8 * context.resources.displayMetrics.density + 0.5f).toInt()))

            // Clears any fling listener, leaving the RecyclerView's default fling scrolling.
            onFlingListener = null
            // Declares that content changes may alter the list's size, so it is laid out again on
            // updates.
            setHasFixedSize(false)
        }

        // Observing with this activity ties each subscription to its lifecycle; every emission
        // builds a fresh handler, so no handler state carries over between emissions.
        viewModel.employersState.observe(this, { state ->
            EditProfileStateHandler(this).onState(state)
        })
        viewModel.employerData.observe(this, {
            EditProfileDataHandler(this).onEmployer(it)
        })
        viewModel.logoData.observe(this, {
            EditProfileDataHandler(this).onLogo(it)
        })
        viewModel.nameData.observe(this, {
            EditProfileDataHandler(this).onName(it)
        })
        viewModel.locationData.observe(this, {
            EditProfileDataHandler(this).onLocation(it)
        })
        viewModel.descriptionData.observe(this, {
            EditProfileDataHandler(this).onDescription(it)
        })
        viewModel.galleryData.observe(this, {
            EditProfileDataHandler(this).onGallery(it)
        })
        viewModel.applyMessageData.observe(this, {
            EditProfileDataHandler(this).onApplyMessage(it)
        })
        viewModel.applyMessageEnabledData.observe(this, {
            EditProfileDataHandler(this).onApplyMessageEnabled(it)
        })
        viewModel.benefitsData.observe(this, {
            EditProfileDataHandler(this).onBenefits(it)
        })
        viewModel.categoriesData.observe(this, {
            EditProfileDataHandler(this).onCategories(it)
        })
        viewModel.visibleCategoriesData.observe(this, {
            EditProfileDataHandler(this).onVisibleCategories(it)
        })
        viewModel.isMainData.observe(this, {
            EditProfileDataHandler(this).onIsMain(it)
        })
        // Validation, save, delete and upload outcomes all go to the validation handler instead of
        // the data handler.
        viewModel.validationState.observe(this, {
            EditProfileValidationHandler(this).onValidationState(it)
        })
        viewModel.saveResult.observe(this, {
            EditProfileValidationHandler(this).onSaveResult(it)
        })
        viewModel.deleteResult.observe(this, {
            EditProfileValidationHandler(this).onDeleteResult(it)
        })
        viewModel.uploadResult.observe(this, {
            EditProfileValidationHandler(this).onUploadResult(it)
        })

        binding.txtSaveProfile.setOnClickListener {
            viewModel.saveProfile()
        }

        binding.companyLogo.setOnClickListener {
            viewModel.onLogoClicked(this)
        }

        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(
            this, android.R.layout.simple_spinner_dropdown_item
        )

        binding.actvLocation.run {
            setAdapter(placesAutoCompleteAdapter)
            // The method reference creates its EditProfileDataHandler once, here, and reuses that
            // instance for every delayed text change.
            onTextChangedDelayed(listener = EditProfileDataHandler(this@EditProfileActivity)::onSearchQueryChanged)
        }

        // ItemClickHandler takes the field it serves, so the same class also handles etCompany
        // below.
        binding.actvLocation.onItemClickListener = ItemClickHandler(binding.actvLocation, this)

        viewModel.experienceData.observe(this, {
            EditProfileDataHandler(this).onCategoryName(it)
        })

        binding.etCompany.run {
            onTextChangedDelayed(listener = TextChangeHandler(binding.etCompany, this@EditProfileActivity)::onChange)
            onItemClickListener = ItemClickHandler(binding.etCompany, this@EditProfileActivity)
            // The focus listener receives both the activity and the company field itself.
            onFocusChangeListener = EmployerProfileFocusListener(this@EditProfileActivity, this)
        }

        // Saving progress is shown through the shared screen-state handler, scoped to the
        // edit-profile screen.
        viewModel.savingState.observe(this, { state ->
            ScreenStateHandler(this, ScreenScope.EditProfile).onValue(state)
        })

        // Occupied-position edits go to onCompanyName through one handler instance bound here.
        binding.etOccupiedPosition.onTextChangedDelayed(listener = EditProfileDataHandler(this)::onCompanyName)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from pickers and other screens, so the profile
        // tab is selected again each time.
        selectProfileTab()
    }

    override fun handleBackPress() {
        // When a slug arrived with the intent, back opens MyJobsActivity and finishes this screen
        // instead of returning to the previous one.
        if (viewModel.searchQuery.isNotEmpty()) {
            startActivity(Intent(this, MyJobsActivity::class.java))
            finish()
        } else {
            super.handleBackPress()
        }
    }

    /**
     * Visibility is computed when the menu is built: an existing employer with a null slug shows
     * add but hides the eye item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add, menu)

        menu.findItem(R.id.action_add)?.run {
            isVisible = viewModel.isExistingEmployer()
        }
        menu.findItem(R.id.action_eye)?.run {
            isVisible = viewModel.isExistingEmployer() && viewModel.employerData.value?.workplaceSlug.isNullOrEmpty().not()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                viewModel.prepareEmployerForEdit()
                return true
            }
            R.id.action_eye -> {
                val i = Intent(this@EditProfileActivity, ViewEmployerProfileActivity::class.java)
                // The eye item is hidden when the slug is empty, so the "" fallback only applies
                // if the slug changes after the menu was built.
                i.putExtra("slug", viewModel.employerData.value?.workplaceSlug ?: "")
                startActivity(i)
                return true
            }
        }

        // Items not handled here, such as toolbar home, fall through to the base activity.
        return super.onOptionsItemSelected(item)
    }
}
