/*
 * Gives AuthActivity's views readable names on the merged binding classes. Each property casts one
 * generic field of ShimmerCardBinding or AddButtonBinding to the widget type that field holds in
 * that variant, and a second set of names points back at the first.
 */
package ro.cyvivan.app.modules.common.auth.view

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.androidapp.databinding.ShimmerCardBinding

// AuthActivity's views in the merged binding classes: variant 0 of ShimmerCardBinding holds the
// activity_auth views, variant 17 of AddButtonBinding the social buttons (see their constructors).

val ShimmerCardBinding.authOptionsLayout get() = companyLogo as AddButtonBinding
/**
 * Each cast runs on every read and throws ClassCastException if the field holds another widget
 * type. These getters therefore work only on the auth variant of the binding.
 */
val ShimmerCardBinding.authTermsAndConditions get() = companyName as TextView
val ShimmerCardBinding.easyApply get() = divider as MaterialButton
val ShimmerCardBinding.easyApplyLayout get() = amongFirstApplicantText as LinearLayout
val ShimmerCardBinding.easyApplyLogo get() = location as ImageView
val ShimmerCardBinding.isCompany get() = miniInterview as MaterialCheckBox
val ShimmerCardBinding.password get() = premiumBadge as TextInputLayout
val ShimmerCardBinding.resetPassword get() = companyRating as TextView
val ShimmerCardBinding.signIn get() = firstApplicantText as MaterialButton
val ShimmerCardBinding.signInButtons get() = applicationInfo as LinearLayout
val ShimmerCardBinding.signInUpLayout get() = salary as NestedScrollView
val ShimmerCardBinding.signUp get() = likeButton as MaterialButton
val ShimmerCardBinding.signUpButtons get() = applyButton as LinearLayout
val ShimmerCardBinding.tabLayout get() = title as TabLayout
val ShimmerCardBinding.username get() = removeButton as TextInputLayout
// The same fields and tabs under the names AuthActivityCallback gives them.
val ShimmerCardBinding.AuthSignInEmailField get() = username
/**
 * These aliases add no cast of their own. They read through username, password and tabLayout, so
 * changing those getters changes these too.
 */
val ShimmerCardBinding.AuthSignInPasswordField get() = password
val ShimmerCardBinding.AuthTabs get() = tabLayout

/**
 * These read the social-button binding that authOptionsLayout returns, so a call looks like
 * binding.authOptionsLayout.connectWithFb.
 */
val AddButtonBinding.connectWithFb get() = logo as ImageView
val AddButtonBinding.connectWithGoogle get() = root as ImageView
val AddButtonBinding.connectWithLinkedin get() = content as ImageView
