package ro.cyvivan.app.modules.company.profile.view

import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.company.profile.adapter.GalleryAdapter

/**
 * Puts the editor's data on its views: the employer picked (its fields into the view model), then
 * each field; and takes the fields' text back into the view model (the occupied position, the
 * location search, the description and apply message as typed, the switches).
 */
class EditProfileDataHandler(private val activity: EditProfileActivity) {
    private val viewModel get() = activity.viewModel
    private val binding get() = activity.binding

    fun onEmployer(employer: NewEmployer) {
        viewModel.nameData.value = employer.name
        viewModel.logoData.value = employer.logo
        viewModel.locationData.value = employer.locationName
        viewModel.descriptionData.value = employer.description
        viewModel.galleryData.value = ArrayList(employer.images.mapIndexed { index, image -> GalleryHelperClass(index, image) })
        viewModel.applyMessageData.value = employer.applyMessage
        viewModel.applyMessageEnabledData.value = employer.applyMessageEnabled
        viewModel.benefitsData.value = ArrayList(employer.benefits)
        viewModel.isMainData.value = employer.main
        viewModel.experienceOccupationData.value = employer.experienceOccupation
        viewModel.experienceData.value = employer.experienceOccupation.orEmpty()
        // The add and view actions depend on the employer.
        activity.invalidateOptionsMenu()
    }

    fun onLogo(logo: String) {
        Glide.with(activity).load(logo.ifEmpty { null }).into(binding.companyLogo)
    }

    fun onName(name: String) = show(binding.etCompany, name)

    fun onLocation(location: String) = show(binding.actvLocation, location)

    fun onDescription(description: String) = edit(binding.etDescription, description, viewModel.descriptionData)

    fun onApplyMessage(message: String) = edit(binding.etApplyMessage, message, viewModel.applyMessageData)

    fun onApplyMessageEnabled(enabled: Boolean) = binding.swApplyMessage.run {
        isChecked = enabled
        setOnCheckedChangeListener { _, checked -> viewModel.applyMessageEnabledData.value = checked }
    }

    fun onIsMain(main: Boolean) = binding.swMain.run {
        isChecked = main
        setOnCheckedChangeListener { _, checked -> viewModel.isMainData.value = checked }
    }

    /** The pictures, then the tile that adds one ("+"). */
    fun onGallery(gallery: ArrayList<GalleryHelperClass>) {
        val adapter = activity.profileAdapter ?: GalleryAdapter().also {
            activity.profileAdapter = it
            binding.rvPictures.adapter = it
        }
        adapter.submitList(gallery + GalleryHelperClass(-1, "+"))
    }

    /** Marks the employer's benefits in the benefit groups shown. */
    fun onBenefits(benefits: ArrayList<Int>) {
        viewModel.categoriesData.value?.forEach { group -> group.childList.forEach { it.selected = it.id in benefits } }
        activity.filterAdapter?.notifyDataSetChanged()
    }

    fun onCategories(categories: ArrayList<GeneralObject>) {
        onBenefits(viewModel.benefitsData.value ?: ArrayList())
        if (categories.isNotEmpty()) viewModel.updateVisibleCategories()
    }

    fun onVisibleCategories(categories: ArrayList<GeneralObject>) {
        val adapter = activity.filterAdapter ?: BenefitGroupAdapter().also {
            activity.filterAdapter = it
            // A chip's tap toggled its benefit: the picked ones of all groups are the employer's.
            it.itemClickListener = {
                val groups = viewModel.categoriesData.value.orEmpty()
                viewModel.benefitsData.value = groups.flatMapTo(ArrayList()) { group -> group.childList.filter { b -> b.selected }.map { b -> b.id } }
            }
            binding.rvBenefitFilterList.adapter = it
        }
        adapter.submitList(categories)
    }

    /** The occupied position as loaded. */
    fun onCategoryName(occupation: Any) = show(binding.etOccupiedPosition, occupation.toString())

    /** The occupied position as typed. */
    fun onCompanyName(occupation: String) {
        viewModel.experienceOccupationData.value = occupation
    }

    /** The location field's text, searched among the places. */
    fun onSearchQueryChanged(query: String) {
        val client = activity.placesClient ?: return
        PlacesAutocompleteHelper.getPlacesAutoComplete(client, PlacesSearchType.CITY, query) { places ->
            activity.placesAutoCompleteAdapter.clear()
            activity.placesAutoCompleteAdapter.addAll(places)
            if (binding.actvLocation.hasFocus() && places.isNotEmpty()) binding.actvLocation.showDropDown()
        }
    }

    private fun show(field: AutoCompleteTextView, text: String) {
        if (field.text.toString() != text) field.setText(text, false)
    }

    /** Shows the text; the field's edits go to [data] (its watcher added once). */
    private fun edit(field: EditText, text: String, data: MutableLiveData<String>) {
        if (field.text.toString() != text) field.setText(text)
        if (field.tag == null) {
            field.tag = data
            field.doAfterTextChanged { if (data.value != it.toString()) data.value = it.toString() }
        }
    }
}
