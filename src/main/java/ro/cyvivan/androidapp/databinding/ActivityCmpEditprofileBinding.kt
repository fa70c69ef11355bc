/*
 * Inflates activity_cmp_editprofile and binds the employer profile form: the logo, text and
 * autocomplete fields, two lists, two switches and the save text. Every view is looked up once
 * during construction through v, so an instance either holds all of them or construction throws.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.androidapp.R

/**
 * Binding of activity_cmp_editprofile (EditProfileActivity): the employer's logo, name, location,
 * occupied position, description, gallery, benefits, apply message and main flag, and the save
 * button.
 */
class ActivityCmpEditprofileBinding private constructor(private val rootView: ScrollView) : ViewBinding {
    /**
     * The found view is cast to the declared field type at each assignment. A view of the wrong
     * type in the layout therefore throws a ClassCastException during construction, and a missing
     * id throws a NullPointerException that names the resource.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val companyLogo: ImageView = v(R.id.company_logo)
    val etCompany: MaterialAutoCompleteTextView = v(R.id.et_company)
    val actvLocation: AutoCompleteTextView = v(R.id.actv_location)
    val etOccupiedPosition: AutoCompleteTextView = v(R.id.et_occupied_position)
    val etDescription: EditText = v(R.id.et_description)
    /**
     * rvPictures and rvBenefitFilterList are bare RecyclerViews. This binding sets no adapter or
     * layout manager on them.
     */
    val rvPictures: RecyclerView = v(R.id.rv_pictures)
    val rvBenefitFilterList: RecyclerView = v(R.id.rv_benefit_filter_list)
    val etApplyMessage: EditText = v(R.id.et_apply_message)
    val swApplyMessage: SwitchCompat = v(R.id.sw_apply_message)
    val swMain: SwitchCompat = v(R.id.sw_main)
    /**
     * The save action is bound as a TextView, not a Button, so only TextView methods are available
     * on it without a cast.
     */
    val txtSaveProfile: TextView = v(R.id.txt_save_profile)

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityCmpEditprofileBinding(inflater.inflate(R.layout.activity_cmp_editprofile, null, false) as ScrollView)
    }
}
